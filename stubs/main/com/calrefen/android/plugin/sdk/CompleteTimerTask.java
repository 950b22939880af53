// Stands in for the ad SDK's survey timer task.
package com.calrefen.android.plugin.sdk;

import java.util.TimerTask;

class CompleteTimerTask extends TimerTask {
	private final SurveyController controller;

	CompleteTimerTask(SurveyController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.onCompleteTimerExpired();
	}
}
