// Stands in for the ad SDK's adapter interface: the app side of the plugin, which receives its events.
package com.calrefen.android.plugin.sdk;

import android.content.Context;

import com.calrefen.android.sdk.YuMeAdBlockType;
import com.calrefen.android.sdk.YuMeAdEvent;
import com.calrefen.android.sdk.YuMeParentViewInfo;

public interface YuMePluginAdapterInterface {
	Context YuMePluginAdapter_GetApplicationContext();
	Context YuMePluginAdapter_GetActivityContext();
	YuMeParentViewInfo YuMePluginAdapter_GetParentViewInfo();
	void YuMePluginAdapter_RefreshBanner();
	void YuMePluginAdapter_EventListener(YuMeAdBlockType adBlockType, YuMeAdEvent adEvent, String eventInfo);
}
