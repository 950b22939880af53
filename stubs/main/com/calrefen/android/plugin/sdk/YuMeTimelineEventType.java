// Stands in for the ad SDK's timeline event types.
package com.calrefen.android.plugin.sdk;

public enum YuMeTimelineEventType {
	NONE, PLAYBACK_PERCENTAGE, ABSOLUTE_TIME_IN_SECONDS
}
