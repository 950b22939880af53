// Stands in for the ad SDK's play types.
package com.calrefen.android.sdk;

public enum YuMePlayType {
	CLICK_TO_PLAY, AUTO_PLAY
}
