// Stands in for the ad SDK's core; with no network it only keeps its initialized state.
package com.calrefen.android.sdk;

public class SdkCore {
	private boolean initialized = false;
	private final AdRequestState adRequestState = new AdRequestState(this);
	private final MediationHandler mediationHandler = new MediationHandler();

	public void initialize(YuMeAdParams adParams, YuMeAppInterface app, YuMeVideoPlayerInterface player, YuMeAdSlotType slotType, YuMeSDKBannerHandler bannerHandler) {
		initialized = true;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public boolean isRefreshAllowed() {
		return initialized;
	}

	public void stopAd() {
	}

	public void release() throws YuMeException {
		initialized = false;
	}

	public AdRequestState getAdRequestState() {
		return adRequestState;
	}

	public MediationHandler getMediationHandler() {
		return mediationHandler;
	}
}
