// Stands in for the ad SDK's banner providers.
package com.calrefen.android.sdk.banner;

public enum YuMeBannerProvider {
	DFP
}
