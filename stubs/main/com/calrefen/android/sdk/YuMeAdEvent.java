// Stands in for the ad SDK's ad events reported to the adapter.
package com.calrefen.android.sdk;

public enum YuMeAdEvent {
	AD_READY, AD_PLAYING, AD_COMPLETED, AD_ABSENT, AD_ERROR, AD_STOPPED, AD_CLICKED,
	BANNER_PRESENT, BANNER_ABSENT, BANNER_PLAYING, BANNER_ERROR, BANNER_COMPLETED
}
