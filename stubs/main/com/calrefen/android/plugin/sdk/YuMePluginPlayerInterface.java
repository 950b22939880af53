// Stands in for the ad SDK's interface of the plugin towards the player.
package com.calrefen.android.plugin.sdk;

import android.content.Context;

import com.calrefen.android.sdk.YuMeCallbackStatus;

public interface YuMePluginPlayerInterface {
	void YuMePluginPlayer_PlaybackFinished(YuMePlaybackStatus playbackStatus, boolean bActive) throws YuMePluginException;
	Context YuMePluginPlayer_GetActivityContext();
	Context YuMePluginPlayer_GetApplicationContext();
	boolean YuMePluginPlayer_IsHAAccelerationSupportedByDevice();
	int YuMePluginPlayer_GetDuration() throws YuMePluginException;
	int YuMePluginPlayer_GetCurrentPosition() throws YuMePluginException;
	void YuMePluginPlayer_PlayerEventOccured(YuMePlayerEventType eventType) throws YuMePluginException;
	void YuMePluginPlayer_ClickEventOccured(int eRelX) throws YuMePluginException;
	void YuMePluginPlayer_SwipeEventOccured(int eRelX) throws YuMePluginException;
	void YuMePluginPlayer_PlayMRAIDVideo(String url) throws YuMePluginException;
	void YuMePluginPlayer_TransitionEffectShown() throws YuMePluginException;
	void YuMePluginPlayer_UserActionViewClosed() throws YuMePluginException;
	void YuMePluginPlayer_TimelineEventOccured(YuMeTimelineEventType eTimelineEventType, int videoPosition) throws YuMePluginException;
	void YuMePluginPlayer_SetBaseAssetDuration(int nPositionSec) throws YuMePluginException;
	void YuMePluginPlayer_SetPlayerInfo(YuMePlayerInfo playerInfo) throws YuMePluginException;
	String YuMePluginPlayer_GetUserAgent() throws YuMePluginException;
	YuMeCallbackStatus YuMePluginPlayer_GetVideoResolution(int[] aWidthHeight) throws YuMePluginException;
	YuMeCallbackStatus YuMePluginPlayer_HandleResizeEvent() throws YuMePluginException;
	void YuMePluginPlayer_SetSurveyStatus(YuMeSurveyStatus status) throws YuMePluginException;
}
