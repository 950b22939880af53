// Stands in for the ad SDK's ad GUID entry.
package com.calrefen.android.plugin.sdk;

import com.calrefen.android.sdk.YuMeAdBlockType;

class AdGuidEntry {
	private YuMeAdBlockType slotType;
	private String guid;

	YuMeAdBlockType getSlotType() {
		return slotType;
	}

	String getGuid() {
		return guid;
	}
}
