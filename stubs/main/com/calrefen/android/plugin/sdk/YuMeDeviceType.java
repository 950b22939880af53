// Stands in for the ad SDK's device types.
package com.calrefen.android.plugin.sdk;

public enum YuMeDeviceType {
	TELEVISION
}
