// Stands in for the ad SDK's handler of player callbacks; with no media it only passes on the player
// info.
package com.calrefen.android.plugin.sdk;

import com.calrefen.android.sdk.YuMeVideoPlaybackStatus;

final class PlayerHandler {
	private final PlayerHandle handle;

	PlayerHandler(PlayerHandle handle) {
		this.handle = handle;
	}

	void onVideoPlaybackStatus(YuMeVideoPlaybackStatus status) {
	}

	void onPlaybackFinished(YuMePlaybackStatus status) {
	}

	void onPlayerEvent(YuMePlayerEventType eventType) {
	}

	void onClickEvent(int x) {
	}

	void onSwipeEvent(int x) {
	}

	void setTransitionEffectShown(boolean shown) {
	}

	void onUserActionViewClosed() {
	}

	void onTimelineEvent(YuMeTimelineEventType eventType, int position) {
	}

	void setBaseAssetDuration(int seconds) {
	}

	void setPlayerInfo(YuMePlayerInfo playerInfo) {
		handle.playerManager.playerInfo = playerInfo;
	}

	void setSurveyStatus(YuMeSurveyStatus status) {
	}

	void onSurveyPlaylistComplete(String surveyId, String surveyType) {
	}
}
