// Stands in for the ad SDK's video asset states.
package com.calrefen.android.plugin.player;

enum VideoState {
	PAUSED
}
