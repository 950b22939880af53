// Stands in for the ad SDK's overlay UI task that dismisses the overlay.
package com.calrefen.android.plugin.player;

final class DismissTask implements Runnable {
	private final OverlayActivity activity;

	DismissTask(OverlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
