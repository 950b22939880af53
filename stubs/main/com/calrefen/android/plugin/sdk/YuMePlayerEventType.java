// Stands in for the ad SDK's player event types.
package com.calrefen.android.plugin.sdk;

public enum YuMePlayerEventType {
}
