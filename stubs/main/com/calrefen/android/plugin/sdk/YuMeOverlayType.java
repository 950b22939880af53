// Stands in for the ad SDK's overlay types.
package com.calrefen.android.plugin.sdk;

public enum YuMeOverlayType {
	NONE
}
