// Stands in for the ad SDK's video asset; it plays no media.
package com.calrefen.android.plugin.player;

import android.widget.FrameLayout;

final class VideoAsset {
	VideoState state;

	VideoAsset(AssetView view, PlayController controller, FrameLayout container, int duration) {
	}

	void play() {
	}

	void stop() {
	}

	void pause() {
	}

	void resume() {
	}
}
