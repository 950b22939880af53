// Stands in for the ad SDK's survey completion listener.
package com.calrefen.android.plugin.sdk;

interface SurveyListener {
	void onSurveyCompleted(String tagId, AdContent adContent);
}
