// Stands in for the ad SDK's version.
package com.calrefen.android.plugin.sdk;

class SdkVersion {
	static String getVersion() {
		return "1.0";
	}
}
