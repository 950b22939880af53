// Stands in for the ad SDK's banner refresh timer task.
package com.calrefen.android.sdk;

import java.util.TimerTask;

public class BannerRefreshTask extends TimerTask {
	private final YuMeSDKBannerHandler handler;

	public BannerRefreshTask(YuMeSDKBannerHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.onAdRefreshTimerEnded();
	}
}
