// Stands in for the ad SDK's tracker; with no network nothing is sent.
package com.calrefen.android.plugin.sdk;

final class Tracker {
	void track(TrackingEvent event, TrackingRegistry current, TrackingRegistry trackingInfo) {
	}
}
