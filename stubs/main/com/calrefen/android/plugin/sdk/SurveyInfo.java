// Stands in for the ad SDK's survey info of an ad.
package com.calrefen.android.plugin.sdk;

class SurveyInfo {
	String url, tagId;
	int shownInterval, interactionInterval, completeInterval, surveyTimeout;
}
