// Stands in for the ad SDK's overlay UI task; it draws nothing.
package com.calrefen.android.plugin.player;

import android.widget.FrameLayout;


final class OverlayTask implements Runnable {
	OverlayTask(OverlayActivity activity, FrameLayout overlay) {
	}

	@Override
	public void run() {
	}
}
