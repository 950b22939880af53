// Stands in for the ad SDK's overlay UI task; it draws nothing.
package com.calrefen.android.plugin.player;

final class ActivityTask implements Runnable {
	ActivityTask(OverlayActivity activity) {
	}

	@Override
	public void run() {
	}
}
