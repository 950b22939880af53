// Stands in for the ad SDK's survey plugin interface.
package com.calrefen.android.plugin.sdk;

import org.json.JSONObject;

interface YuMeSurveyInterface {
	void YuMeSurvey_SetSurveyInfoList(String url, String tagId) throws YuMeSurveyException;
	YuMeSurveyInfo YuMeSurvey_GetSurveyInfo(String tagId) throws YuMeSurveyException;
	JSONObject YuMeSurvey_GetClientDataJSONObj() throws YuMeSurveyException;
	void YuMeSurvey_GetSurvey(String url, String tagId, JSONObject postData, int requestTimeout, int surveyTimeout) throws YuMeSurveyException;
}
