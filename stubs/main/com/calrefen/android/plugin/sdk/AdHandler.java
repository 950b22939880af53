// Stands in for the ad SDK's ad handler.
package com.calrefen.android.plugin.sdk;

interface AdHandler {
	void prepareForSurvey();
}
