// Stands in for the ad SDK's ad request state of the core.
package com.calrefen.android.sdk;

public class AdRequestState {
	private final SdkCore core;

	AdRequestState(SdkCore core) {
		this.core = core;
	}

	public String getErrorMessage(YuMeAdBlockType adBlockType) {
		return core.isInitialized() ? null : "YuMe SDK is not Initialized.";
	}
}
