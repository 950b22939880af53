// Stands in for the ad SDK's interface of the SDK video player towards the plugin.
package com.calrefen.android.sdk;

import android.content.Context;

public interface YuMeSDKVideoPlayerInterface {
	void YuMeSDKVideoPlayer_PlaybackStatus(YuMeVideoPlaybackStatus playbackStatus, String message) throws YuMeException;
	Context YuMeSDKVideoPlayer_GetActivityContext();
	Context YuMeSDKVideoPlayer_GetApplicationContext();
}
