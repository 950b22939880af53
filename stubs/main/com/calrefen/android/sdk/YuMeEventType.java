// Stands in for the ad SDK's events passed on to the player.
package com.calrefen.android.sdk;

public enum YuMeEventType {
	PARENT_VIEW_RESIZED
}
