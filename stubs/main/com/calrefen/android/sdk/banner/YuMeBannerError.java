// Stands in for the ad SDK's banner errors.
package com.calrefen.android.sdk.banner;

public enum YuMeBannerError {
	AD_REQUEST_FAILED, NOT_INITIALIZED
}
