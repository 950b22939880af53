// Stands in for the ad SDK's parsed ad.
package com.calrefen.android.plugin.sdk;

import java.util.Map;

class AdContent {
	boolean imageAd, mraidAd, extensionAd;
	AssetContainer assets;
	AdExtensions extensions;
	Placement placement;
	TrackingRegistry trackingInfo;
	String selectedUrl;
	Map surveys;
	int requestTimeout;
}
