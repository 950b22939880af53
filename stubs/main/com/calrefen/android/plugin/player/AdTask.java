// Stands in for the ad SDK's overlay UI task; it draws nothing.
package com.calrefen.android.plugin.player;

final class AdTask implements Runnable {
	AdTask(OverlayActivity activity, AssetView assetView) {
	}

	@Override
	public void run() {
	}
}
