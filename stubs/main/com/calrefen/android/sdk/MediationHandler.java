// Stands in for the ad SDK's mediation handler; with no mediation SDKs it takes no action.
package com.calrefen.android.sdk;

import java.util.ArrayList;

public class MediationHandler {
	public void handleStreamingMediationPlaylistErrorResponse(YuMeAdBlockType adBlockType) {
	}

	public void handleParseException() {
	}

	public void handleMediationAdSources(YuMeAdBlockType adBlockType, ArrayList adSources, ArrayList adSourceParams, ArrayList adSourceAttributes, ArrayList adSourceExtras) {
	}

	public void handleNonMediationPlaylist(YuMeAdBlockType adBlockType, String playlist) {
	}
}
