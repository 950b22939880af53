// Stands in for the ad SDK's connection types.
package com.calrefen.android.plugin.sdk;

public enum YuMeConnectionType {
	NONE, WIFI, CELLULAR
}
