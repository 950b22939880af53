// Stands in for the ad SDK's position and size of the view that holds the ad.
package com.calrefen.android.sdk;

public class YuMeParentViewInfo {
	public int left, top, width, height, statusBarAndTitleBarHeight;
}
