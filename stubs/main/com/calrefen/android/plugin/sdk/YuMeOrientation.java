// Stands in for the ad SDK's asset orientations.
package com.calrefen.android.plugin.sdk;

public enum YuMeOrientation {
	PORTRAIT_ONLY, LANDSCAPE_ONLY, PORTRAIT_LANDSCAPE
}
