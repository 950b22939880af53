// Stands in for the ad SDK's player playback states.
package com.calrefen.android.plugin.sdk;

public enum YuMePlaybackStatus {
}
