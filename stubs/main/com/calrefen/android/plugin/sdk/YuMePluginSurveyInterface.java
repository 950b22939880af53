// Stands in for the ad SDK's interface of the plugin towards the survey plugin.
package com.calrefen.android.plugin.sdk;

import org.json.JSONObject;

public interface YuMePluginSurveyInterface {
	void YuMePluginSurvey_GetSurvey(String surveyId, String surveyType, JSONObject clientSurveyDataObj, boolean enableCaching, int expiryInSecs) throws YuMePluginException;
	void YuMePluginSurvey_OnSurveyPlaylistComplete(String surveyId, String surveyType, int surveyState, boolean result) throws YuMePluginException;
}
