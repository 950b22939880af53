// Stands in for the ad SDK's player manager.
package com.calrefen.android.plugin.sdk;

import com.calrefen.android.sdk.YuMeVideoAdFormat;

import java.util.Arrays;
import java.util.List;

final class PlayerManager {
	YuMePlayerInfo playerInfo;

	List<String> getDefaultVideoTypes() {
		return Arrays.asList(YuMeVideoAdFormat.VIDEO_MP4.getValue(), YuMeVideoAdFormat.VIDEO_3GPP.getValue());
	}
}
