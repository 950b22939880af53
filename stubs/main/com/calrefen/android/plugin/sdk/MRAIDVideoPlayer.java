// Stands in for the ad SDK's MRAID video player; it plays no media.
package com.calrefen.android.plugin.sdk;

final class MRAIDVideoPlayer {
	MRAIDVideoPlayer(String url, PlayerHandle handle) {
	}
}
