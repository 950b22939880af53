// Stands in for the ad SDK's survey info of the survey plugin.
package com.calrefen.android.plugin.sdk;

class YuMeSurveyInfo {
	String surveyUrl;
	int surveyPos;
}
