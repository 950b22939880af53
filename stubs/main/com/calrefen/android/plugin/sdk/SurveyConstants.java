// Stands in for the ad SDK's survey constants.
package com.calrefen.android.plugin.sdk;

class SurveyConstants {
	static final String PREPARE_SURVEY_TAG = "prepare";
}
