// Stands in for the ad SDK's ad slot kinds: a banner view or the video ad view.
package com.calrefen.android.sdk;

public enum YuMeAdSlotType {
	VIDEO, BANNER
}
