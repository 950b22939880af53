// Stands in for the ad SDK's survey timer task.
package com.calrefen.android.plugin.sdk;

import java.util.TimerTask;

class InteractionTimerTask extends TimerTask {
	private final SurveyController controller;

	InteractionTimerTask(SurveyController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.onInteractionTimerExpired();
	}
}
