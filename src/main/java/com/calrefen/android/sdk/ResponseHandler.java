/*
 * Forwards streaming playlist responses to the core's mediation handler. A success builds a new
 * MediationPlaylistParser for each response; an error is reported with the block type from the
 * last success.
 */
package com.calrefen.android.sdk;

import com.galsario.log.Logger;

public class ResponseHandler {
	
	private final Logger logger = Logger.getInstance();
	/**
	 * Updated only on success, so an error reported before any success carries NONE.
	 */
	private YuMeAdBlockType adBlockType = YuMeAdBlockType.NONE;
	private SdkCore core;
	public ResponseHandler(SdkCore core)
	{
		this.core = core;
	}
	
	public void handleStreamingPlaylistErrorResponse() {
		logger.info("Mediation : handleStreamingMediationPlaylistErrorResponse");
		core.getMediationHandler().handleStreamingMediationPlaylistErrorResponse(adBlockType);
	}

	public void handleStreamingPlaylistSuccessResponse(String strPlaylist, YuMeAdBlockType adBlockType) {
		logger.info("Mediation : handleStreamingMediationPlaylistSuccessResponse adBlockType " + adBlockType );
		this.adBlockType = adBlockType;
		MediationPlaylistParser parser = new MediationPlaylistParser(this.adBlockType, core.getMediationHandler());
		parser.parseMediationPlaylist(strPlaylist);
	}

	
}
