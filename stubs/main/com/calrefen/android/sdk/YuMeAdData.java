// Stands in for the ad SDK's data of an ad to start.
package com.calrefen.android.sdk;

public class YuMeAdData {
	public YuMeAdBlockType adBlockType;
}
