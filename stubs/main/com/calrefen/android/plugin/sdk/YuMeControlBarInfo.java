// Stands in for the ad SDK's control bar info.
package com.calrefen.android.plugin.sdk;

public class YuMeControlBarInfo {
}
