// Stands in for the ad SDK's timeline event.
package com.calrefen.android.plugin.sdk;

public class YuMeTimelineEvent {
	public YuMeTimelineEventType eEventType;
	public int value, eventId;
}
