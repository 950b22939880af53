// Stands in for the ad SDK's overlay UI task; it draws nothing.
package com.calrefen.android.plugin.player;

final class EventTask implements Runnable {
	EventTask(OverlayActivity activity) {
	}

	@Override
	public void run() {
	}
}
