// Stands in for the ad SDK's overlay UI task that dismisses the overlay.
package com.calrefen.android.plugin.player;

final class ShowTask implements Runnable {
	private final OverlayActivity activity;

	ShowTask(OverlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
