// Stands in for the ad SDK's plugin configuration check.
package com.calrefen.android.sdk;

public class ConfigValidator {
	public static boolean isValidConfig(String config) {
		return config != null && config.trim().startsWith("<");
	}
}
