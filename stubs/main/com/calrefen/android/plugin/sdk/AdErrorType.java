// Stands in for the ad SDK's ad error types, whose code is their position.
package com.calrefen.android.plugin.sdk;

enum AdErrorType {
	NONE, CREATIVE_ABSENT;

	int getCode() {
		return ordinal();
	}
}
