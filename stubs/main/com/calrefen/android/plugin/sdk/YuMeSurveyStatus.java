// Stands in for the ad SDK's survey states.
package com.calrefen.android.plugin.sdk;

public enum YuMeSurveyStatus {
	SURVEY_SHOWN, SURVEY_COMPLETE, SURVEY_ERROR, SURVEY_USER_EVENT
}
