// Stands in for the ad SDK's user agent provider.
package com.calrefen.android.plugin.sdk;

final class UserAgentProvider {
	String getUserAgent() {
		return System.getProperty("http.agent");
	}
}
