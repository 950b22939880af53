// Stands in for the ad SDK's event notifier, which hands ad events to the adapter.
package com.calrefen.android.plugin.sdk;

import com.calrefen.android.sdk.YuMeAdEvent;

final class EventNotifier {
	private final PlayerHandle handle;

	EventNotifier(PlayerHandle handle) {
		this.handle = handle;
	}

	void notifyEvent(YuMeAdEvent event, String eventInfo) {
		handle.plugin.adapter.YuMePluginAdapter_EventListener(handle.adBlockType, event, eventInfo);
	}
}
