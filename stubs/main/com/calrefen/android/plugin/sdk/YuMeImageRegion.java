// Stands in for the ad SDK's image regions.
package com.calrefen.android.plugin.sdk;

public enum YuMeImageRegion {
	BOTTOM_LEFT
}
