// Stands in for the ad SDK's tracking events.
package com.calrefen.android.plugin.sdk;

enum TrackingEvent {
	ZERO, TWENTYFIVE, FIFTY, SEVENTYFIVE, HUNDRED, IMPRESSION, ERROR, SURVEY, CLICK, CREATIVEVIEW, EXPAND,
	COLLAPSE, FULLSCREEN, CLOSE
}
