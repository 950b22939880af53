// Stands in for the ad SDK's string helpers.
package com.calrefen.android.plugin.sdk;

final class StringUtils {
	static boolean isValid(String s) {
		return s != null && s.trim().length() > 0;
	}

	static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}

	static String toDisplayString(String s) {
		return String.valueOf(s);
	}
}
