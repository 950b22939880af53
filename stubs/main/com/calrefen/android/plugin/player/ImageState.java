// Stands in for the ad SDK's image asset states.
package com.calrefen.android.plugin.player;

enum ImageState {
	PAUSED
}
