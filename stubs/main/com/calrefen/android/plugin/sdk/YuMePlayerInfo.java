// Stands in for the ad SDK's player info.
package com.calrefen.android.plugin.sdk;

public class YuMePlayerInfo {
	public int width, height;
	public String version;
}
