// Stands in for the ad SDK's media files of an ad.
package com.calrefen.android.plugin.sdk;

import java.util.ArrayList;

class AssetContainer {
	private final ArrayList mediaFiles = new ArrayList();

	ArrayList getMediaFiles() {
		return mediaFiles;
	}
}
