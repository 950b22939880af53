// Stands in for the ad SDK's VAST playlist loader; it parses nothing, so no ad is built.
package com.calrefen.android.plugin.sdk;

import com.calrefen.android.sdk.YuMeAdBlockType;

final class PlaylistLoader {
	PlaylistLoader() {
	}

	PlaylistLoader(PlayerHandle handle) {
	}

	void parse(String playlist, YuMeAdBlockType adBlockType, boolean prefetch) {
	}
}
