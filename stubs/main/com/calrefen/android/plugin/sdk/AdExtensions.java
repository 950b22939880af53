// Stands in for the ad SDK's extension slots of an ad.
package com.calrefen.android.plugin.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class AdExtensions {
	private final HashMap slots = new HashMap();
	private final ArrayList slotIds = new ArrayList();

	Map getSlots() {
		return slots;
	}

	ArrayList getSlotIds() {
		return slotIds;
	}
}
