// Stands in for the ad SDK's banner playlist callbacks.
package com.calrefen.android.plugin.sdk;

import java.util.ArrayList;

interface YuMeBannerHandlerInterface {
	void didBannerResponseFailed();
	void didBannerResponseReceived(String banner);
	boolean isValidPlaylistResponseReceived(AdContent adContent);
	boolean isRequiredBannerAssetPresent(AdContent adContent);
	void handleParsedBannerPlaylist(ArrayList mediaFiles);
}
