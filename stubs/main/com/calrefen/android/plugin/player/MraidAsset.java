// Stands in for the ad SDK's MRAID asset; it loads no media.
package com.calrefen.android.plugin.player;

import android.widget.FrameLayout;

final class MraidAsset {
	MraidAsset(AssetView view, PlayController controller, FrameLayout container) {
	}

	boolean load() {
		return false;
	}

	void show() {
	}

	void hide() {
	}
}
