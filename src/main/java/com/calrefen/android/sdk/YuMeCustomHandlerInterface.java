/*
 * Contract through which the SDK drives an external ad SDK chosen by a mediation playlist. It
 * covers setting up and showing an ad for a block type and adjusting ad parameters. It also
 * forwards events, back-key presses and a video player handle, and controls downloads, cache,
 * cookies and prefetch. The remaining methods report version, ad parameters, client data and
 * capabilities. Most failures are signalled with YuMeCustomHandlerException.
 */
package com.calrefen.android.sdk;

import org.json.JSONObject;

/**
 * This interface is used by YuMeSDK to interact with custom ad SDK out of Vast playlist
 * (mediation case).. 
 */
public interface YuMeCustomHandlerInterface {

	/**
	* @param adBlockType										: type of adblock intialed
	*/

	public void YuMeCustomHandler_InitAd(YuMeAdBlockType adBlockType) throws YuMeCustomHandlerException;
	
	/**
	 * @param params 										: List of parameters which SDK wants to add/remove/override 
	 */
	public void YuMeCustomHandler_ModifyAdParams(YuMeAdParams params) throws YuMeCustomHandlerException;
	
	/**
	* @param adBlockType 										: Type of adblock intialed
	*/

	public void YuMeCustomHandler_PlayAd(YuMeAdBlockType adBlockType) throws YuMeCustomHandlerException;
	
	
	public void YuMeCustomHandler_ShowAd(YuMeAdBlockType adBlockType) throws YuMeCustomHandlerException;
	
	public void YuMeCustomHandler_BackKeyPressed() throws YuMeCustomHandlerException;

	/**
	 * Declares YuMeAdapterHandlerException rather than YuMeCustomHandlerException, so callers must
	 * catch that type here.
	 */
	public void YuMeCustomHandler_HandleEvent(YuMeEventType event) throws YuMeAdapterHandlerException;

	/**
	 * Also declares YuMeAdapterHandlerException; the handle is the player interface through which
	 * the custom SDK's player is driven.
	 */
	public void YuMeCustomHandler_SetVideoPlayerHandle(YuMeVideoPlayerInterface videoPlayerHandle) throws YuMeAdapterHandlerException;

	/**
	* Custom controller will get download request and at any point custom controller can ask status of download/player
	*/
	public YuMeDownloadStatus YuMeCustomHandler_GetDownloadStatus() throws YuMeCustomHandlerException;
	
	public float YuMeCustomHandler_GetDownloadedPercentage() throws YuMeCustomHandlerException;
	
	public void YuMeCustomHandler_PauseDownload() throws YuMeCustomHandlerException;
	
	public void YuMeCustomHandler_ResumeDownload() throws YuMeCustomHandlerException;
	
	public void YuMeCustomHandler_AbortDownload() throws YuMeCustomHandlerException;
	
	public void YuMeCustomHandler_SetCacheEnabled(boolean enable) throws YuMeCustomHandlerException;
	
	public boolean YuMeCustomHandler_IsCacheEnabled() throws YuMeCustomHandlerException;
	
	public void YuMeCustomHandler_ClearCache() throws YuMeCustomHandlerException;
	
	public void YuMeCustomHandler_ClearCookies() throws YuMeCustomHandlerException;
	
	public boolean YuMeCustomHandler_IsAutoPrefetchEnabled() throws YuMeCustomHandlerException;
	
	public void YuMeCustomHandler_SetAutoPrefetch(boolean enable) throws YuMeCustomHandlerException;

	
	/**
	 * @return														: version of the adapter
	 */
	public String YuMeCustomHandler_GetVersion() throws YuMeCustomHandlerException;

	/**
	 * Declares no checked exception, so an implementation can report a failure only through its
	 * return value or an unchecked exception.
	 */
	public JSONObject YuMeCustomHandler_GetClientDataJSONObj();
	
	public boolean YuMeCustomHandler_CanRefreshBannerAd() throws YuMeCustomHandlerException;

	public YuMeAdParams YuMeCustomHandler_GetAdParams() throws YuMeCustomHandlerException;
	
	public void YuMeCustomHandler_SetControlBarToggle(boolean toggleRequest) throws YuMeCustomHandlerException;

	/**
	 * Declares no checked exception, unlike the neighbouring capability queries.
	 */
	public boolean YuMeCustomHandler_IsSurveySupported();
	

}
