// Stands in for the ad SDK's ad placement.
package com.calrefen.android.plugin.sdk;

class Placement {
	private String name;

	String getName() {
		return name;
	}
}
