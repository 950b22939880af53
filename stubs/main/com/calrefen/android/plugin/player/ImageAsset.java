// Stands in for the ad SDK's image asset; it loads no media.
package com.calrefen.android.plugin.player;

import android.widget.FrameLayout;

final class ImageAsset {
	ImageState state;

	ImageAsset(AssetView view, PlayController controller, FrameLayout container) {
	}

	boolean loadImage(String url) {
		return false;
	}

	void show() {
	}

	void hide() {
	}

	void pause() {
	}

	void resume() {
	}
}
