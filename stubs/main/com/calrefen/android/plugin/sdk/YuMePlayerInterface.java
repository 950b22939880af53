// Stands in for the ad SDK's player interface towards the SDK.
package com.calrefen.android.plugin.sdk;

interface YuMePlayerInterface {
	YuMePlayerInfo YuMePlayer_GetPlayerInfo();
	void YuMePlayer_ShowSurvey(String url);
	void YuMePlayer_CloseSurvey();
}
