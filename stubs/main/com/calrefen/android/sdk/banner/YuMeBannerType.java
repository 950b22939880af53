// Stands in for the ad SDK's banner types.
package com.calrefen.android.sdk.banner;

public enum YuMeBannerType {
	INLINE, INTERSTITIAL
}
