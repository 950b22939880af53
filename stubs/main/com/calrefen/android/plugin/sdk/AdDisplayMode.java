// Stands in for the ad SDK's ad display modes.
package com.calrefen.android.plugin.sdk;

enum AdDisplayMode {
	NONE
}
