// Stands in for the ad SDK's MRAID content loader; with no network no content arrives.
package com.calrefen.android.plugin.sdk;

final class MraidContentLoader {
	void load(String url, boolean cache, YuMePluginBannerHandler handler) {
		// The url and cache flag are ignored; the handler gets a null playlist and -1 before load
		// returns, with no fetch.
		handler.onMRAIDPlaylistComplete(null, -1);
	}
}
