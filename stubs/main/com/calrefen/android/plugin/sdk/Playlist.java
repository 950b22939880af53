// Stands in for the ad SDK's playlist of media to fetch.
package com.calrefen.android.plugin.sdk;

import java.util.ArrayList;

class Playlist {
	private final ArrayList entries = new ArrayList();
	private AdContent adContent;

	ArrayList getEntries() {
		return entries;
	}

	void addEntry(PlaylistEntry entry) {
		entries.add(entry);
	}

	AdContent getAdContent() {
		return adContent;
	}
}
