// Stands in for the ad SDK's overlay UI task; it draws nothing.
package com.calrefen.android.plugin.player;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;


final class ControlsTask implements Runnable {
	ControlsTask(OverlayActivity activity, RelativeLayout controls, FrameLayout overlay) {
	}

	@Override
	public void run() {
	}
}
