// Stands in for the ad SDK's tracker events.
package com.calrefen.android.plugin.sdk;

enum TrackerEvent {
	CREATIVE_ABSENT
}
