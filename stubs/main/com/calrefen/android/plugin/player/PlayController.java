// Stands in for the ad SDK's player controller; it plays no media.
package com.calrefen.android.plugin.player;

import android.app.Activity;
import android.widget.FrameLayout;

final class PlayController {
	static OverlayActivity overlayActivity;
	static FrameLayout overlayLayout;
	boolean surveyActive;

	static Activity getActivity() {
		return overlayActivity;
	}

	static void beginOrientationChange() {
	}

	int getPlayerWidth() {
		return overlayLayout != null ? overlayLayout.getWidth() : 0;
	}

	int getPlayerHeight() {
		return overlayLayout != null ? overlayLayout.getHeight() : 0;
	}

	void setOrientation(int orientation) {
		if (overlayActivity != null) overlayActivity.setRequestedOrientation(orientation);
	}

	void resetPlayback() {
	}

	void clearSurvey() {
	}

	void resumePlayback() {
	}
}
