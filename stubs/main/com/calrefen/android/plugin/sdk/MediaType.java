// Stands in for the ad SDK's playlist media types.
package com.calrefen.android.plugin.sdk;

enum MediaType {
	VIDEO, IMAGE
}
