// Stands in for the ad SDK's timer overlay manager; it shows no timers.
package com.calrefen.android.plugin.player;

import android.widget.FrameLayout;

final class TimerManager {
	OverlayTimer activeTimer;

	TimerManager(AssetView view, PlayController controller, FrameLayout container) {
	}

	void start() {
	}

	void stop() {
	}

	void updateLayout(boolean animate) {
	}
}
