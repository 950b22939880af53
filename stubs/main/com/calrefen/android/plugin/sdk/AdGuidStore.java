// Stands in for the ad SDK's store of served ad GUIDs.
package com.calrefen.android.plugin.sdk;

import java.util.ArrayList;

final class AdGuidStore {
	private final ArrayList entries = new ArrayList();

	ArrayList getEntries() {
		return entries;
	}
}
