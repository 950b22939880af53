// Stands in for the ad SDK's player side of the plugin.
package com.calrefen.android.plugin.player;

import com.calrefen.android.plugin.sdk.YuMePluginPlayerInterface;

final class YuMePlayerInterfaceImpl {
	static YuMePluginPlayerInterface pluginInterface;
	static PlayController playController;
}
