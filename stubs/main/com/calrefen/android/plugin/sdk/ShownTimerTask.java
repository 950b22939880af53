// Stands in for the ad SDK's survey timer task.
package com.calrefen.android.plugin.sdk;

import java.util.TimerTask;

class ShownTimerTask extends TimerTask {
	private final SurveyController controller;

	ShownTimerTask(SurveyController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.onShownTimerExpired();
	}
}
