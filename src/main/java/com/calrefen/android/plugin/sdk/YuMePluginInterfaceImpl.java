/*
 * Acts as the one object through which the app, the publisher's player, the SDK's own player and
 * the BSP layer all reach a single PlayerHandle, stored in pluginInternal. YuMePlugin_Init or
 * YuMePlugin_BannerInit creates that handle, and YuMePlugin_DeInit drops it so a new session can
 * start. Nearly every method first checks that the handle exists and is initialized, then forwards
 * to its playerHandler, bspHandler, videoPlayer, bannerHandler or its own methods. The app-facing
 * YuMePlugin_* methods mostly use checkInitialized, which logs and returns a default. Player,
 * SDK-player, BSP and survey callbacks throw instead. Application and activity contexts come from
 * the adapter the first time they are asked for and are then cached for later callers.
 */
package com.calrefen.android.plugin.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.calrefen.android.sdk.YuMeAdBlockType;
import com.calrefen.android.sdk.YuMeAdData;
import com.calrefen.android.sdk.YuMeAdParams;
import com.calrefen.android.sdk.YuMeAdSlotType;
import com.calrefen.android.sdk.YuMeCallbackStatus;
import com.calrefen.android.sdk.YuMeDownloadStatus;
import com.calrefen.android.sdk.YuMeEventType;
import com.calrefen.android.sdk.YuMeException;
import com.calrefen.android.sdk.YuMePlayerException;
import com.calrefen.android.sdk.YuMeSDKVideoPlayerInterface;
import com.calrefen.android.sdk.YuMeVideoPlaybackStatus;
import com.calrefen.android.sdk.YuMeVideoPlayerInterface;
import com.calrefen.android.sdk.banner.YuMeAdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.galsario.log.Logger;

/**
 * One instance serves as the callback target for all five interfaces, and PlayerHandle is built
 * with this instance, so the app, the player and BSP calls all act on the same handle, adapter and
 * context cache.
 */
public class YuMePluginInterfaceImpl implements YuMePluginInterface, YuMePluginPlayerInterface, YuMeSDKVideoPlayerInterface, YuMePluginBSPInterface, YuMePluginSurveyInterface
{
	/**
	 * Shared by every instance and used both for progress logging and inside throwPluginException
	 * before each throw.
	 */
	private static Logger logger = Logger.getInstance();
	/**
	 * Filled lazily by getApplicationContext and getActivityContext and reset to null by
	 * YuMePlugin_DeInit; the SDK, player and BSP context getters read from these too.
	 */
	Context applicationContext = null;
	Context activityContext = null;

	/**
	 * Null before the first Init and after DeInit; every initialization check reads both this
	 * reference and its initialized flag.
	 */
	private PlayerHandle pluginInternal = null;
	/**
	 * Source of both contexts; set by initPluginInternal or YuMePlugin_BannerInit and not cleared
	 * by DeInit.
	 */
	YuMePluginAdapterInterface adapter = null;

	/**
	 * The checks run in order: already initialized, then null adParam, then null adapter. Each one
	 * throws, so a rejected call changes neither the adapter nor the handle.
	 */
	private void initPluginInternal(YuMeAdParams adParam, YuMePluginAdapterInterface adapter) throws YuMePluginException
	{

		// Only a handle whose initialized flag is true blocks a new Init; a handle left with the
		// flag false is simply replaced.
		if(pluginInternal != null && pluginInternal.initialized == true)
			throwPluginException("YuMePlugin_Init(): YuMe SDK is already Initialized.");

		if (adParam == null)
			throwPluginException("YuMePlugin_Init(): Invalid Ad Param object.");

		if (adapter == null)
			throwPluginException("YuMePlugin_Init(): Invalid YuMePluginAdapterInterface object.");

		// The adapter is stored before the handle is built and initialized, so the context getters
		// have a source from that point on.
		this.adapter = adapter;

		logger.debug("initPluginInternal called " + this.adapter);
		// The handle is given this instance, which is how it reaches the adapter-backed context
		// getters and the other callbacks here.
		pluginInternal = new PlayerHandle(this);

		// The field already refers to the new handle when init runs, so if init throws, whether
		// later calls pass their checks depends on the handle's initialized flag.
		pluginInternal.init(adParam);
	}

	/**
	 * Builds the message from the caller's name, for example "YuMePlugin_PlayAd" gives
	 * "YuMePlugin_PlayAd(): YuMe Plugin is not Initialized.", and throws and catches it right
	 * away. The error is logged and its stack trace printed, but nothing propagates, so the caller
	 * can return its own default.
	 */
	private boolean checkInitialized(String caller)
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
		{
			String msg = caller + "(): YuMe Plugin is not Initialized.";
			try
			{
				throwPluginException(msg);
			}
			catch (YuMePluginException e)
			{
				e.printStackTrace();
			}
			return false;
		}
		return true;
	}

	/**
	 * It always logs and then throws, so no statement after a call to it in the same branch runs.
	 */
	private static void throwPluginException(String msg) throws YuMePluginException
	{
		logger.error(msg);
		throw new YuMePluginException(msg);
	}

	final Context getApplicationContext()
	{
		// The first non-null context from the adapter is cached until DeInit. A null result
		// is not cached, so the adapter is asked again next time.
		if (applicationContext == null)
		{
			// Before any Init or BannerInit there is no adapter, so this logs and returns null.
			if(adapter == null)
			{
				logger.error("getApplicationContextFromApp(): appSdkInterface is NULL.");
			}
			else
			{
				applicationContext = adapter.YuMePluginAdapter_GetApplicationContext();

				if (applicationContext == null)
					logger.error("getApplicationContextFromApp(): Invalid Application Context received from App.");
			}
		}

		return applicationContext;
	}

	/**
	 * Works like getApplicationContext: the first non-null value is cached until DeInit, while a
	 * null answer is not cached, so the adapter is asked again on the next call.
	 */
	final Context getActivityContext()
	{
		if (activityContext == null)
		{
			if(adapter == null)
			{
				logger.error("getActivityContextFromApp(): appInterface is NULL.");
			}
			else
			{
				activityContext = adapter.YuMePluginAdapter_GetActivityContext();

				if (activityContext == null)
					logger.error("getActivityContextFromApp(): Invalid Activity Context received from App.");
			}
		}

		return activityContext;
	}

	// Interface exposed to SDK
	@Override
	public void YuMeSDKVideoPlayer_PlaybackStatus(YuMeVideoPlaybackStatus playbackStatus, String message) throws YuMeException
	{
		// The SDK-side interface reports a missing or uninitialized handle as YuMeException, not
		// YuMePluginException.
		if(pluginInternal == null || pluginInternal.initialized == false)
		{
			logger.error("YuMeSDKVideoPlayer_PlaybackStatus(): YuMe SDK is not Initialized.");
			throw new YuMeException("YuMeSDKVideoPlayer_PlaybackStatus(): YuMe SDK is not Initialized.");
		}

		// The SDK player's status goes straight to the handle's player handler; the message
		// argument is not forwarded.
		pluginInternal.playerHandler.onVideoPlaybackStatus(playbackStatus);
	}

	@Override
	public Context YuMeSDKVideoPlayer_GetActivityContext()
	{
		// The SDK and player context getters share the same cache as getActivityContext, so all of
		// them see the same object within one session.
		return getActivityContext();
	}

	@Override
	public Context YuMeSDKVideoPlayer_GetApplicationContext()
	{
		return getApplicationContext();
	}



	// Interface exposed to the player
	@Override
	public void YuMePluginPlayer_PlaybackFinished(YuMePlaybackStatus playbackStatus, boolean bActive) throws YuMePluginException
	{
		// From here on, the methods called by the player throw YuMePluginException when the plugin
		// is not initialized, instead of returning a default.
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_PlaybackFinished(): YuMe SDK is not Initialized.");

		pluginInternal.playerHandler.onPlaybackFinished(playbackStatus);
	}

	@Override
	public Context YuMePluginPlayer_GetActivityContext()
	{
		return getActivityContext();
	}

	@Override
	public Context YuMePluginPlayer_GetApplicationContext()
	{
		return getApplicationContext();
	}

	@Override
	public boolean YuMePluginPlayer_IsHAAccelerationSupportedByDevice()
	{
		// Unlike the other player queries, this one returns false rather than throwing when the
		// plugin is not initialized.
		if(pluginInternal == null || pluginInternal.initialized == false)
			return false;

		return pluginInternal.isHardwareAccelerationSupported();
	}

	@Override
	public int YuMePluginPlayer_GetDuration() throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_GetDuration(): YuMe SDK is not Initialized.");

		// -1 is returned when the video player throws; the exception is printed and not passed on
		// to the caller.
		int videoDuration = -1;
		try
		{
			videoDuration = pluginInternal.videoPlayer.YuMeVideoPlayer_GetDuration();
			logger.info("YuMePluginPlayer_GetDuration(): videoDuration: " + videoDuration);
		}
		catch (YuMePlayerException e)
		{
			e.printStackTrace();
			return videoDuration;
		}

		return videoDuration;
	}

	@Override
	public int YuMePluginPlayer_GetCurrentPosition() throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_GetCurrentPosition(): YuMe SDK is not Initialized.");

		// Same contract as YuMePluginPlayer_GetDuration: a failing player call yields -1.
		int position = -1;
		try
		{
			position = pluginInternal.videoPlayer.YuMeVideoPlayer_GetCurrentPosition();
		}
		catch (YuMePlayerException e)
		{
			e.printStackTrace();
		}

		return position;
	}

	@Override
	public void YuMePluginPlayer_PlayerEventOccured(YuMePlayerEventType eventType) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_PlayerEventOccured(): YuMe SDK is not Initialized.");

		pluginInternal.playerHandler.onPlayerEvent(eventType);
	}

	@Override
	public void YuMePluginPlayer_ClickEventOccured(int eRelX) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_ClickEventOccured(): YuMe SDK is not Initialized.");

		pluginInternal.playerHandler.onClickEvent(eRelX);
	}

	@Override
	public void YuMePluginPlayer_SwipeEventOccured(int eRelX) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_SwipeEventOccured(): YuMe SDK is not Initialized.");

		pluginInternal.playerHandler.onSwipeEvent(eRelX);
	}

	@Override
	public void YuMePluginPlayer_PlayMRAIDVideo(String url) throws YuMePluginException
	{
		if (pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_PlayMRAIDVideo(): YuMe SDK is not Initialized.");

		// Each call builds a new MRAIDVideoPlayer for the URL and overwrites the handle's previous
		// reference.
		pluginInternal.mraidVideoPlayer = new MRAIDVideoPlayer(url, pluginInternal);
	}

	@Override
	public void YuMePluginPlayer_TransitionEffectShown() throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_TransitionEffectShown(): YuMe SDK is not Initialized.");

		// Only sets the flag to true.
		pluginInternal.playerHandler.setTransitionEffectShown(true);
	}

	@Override
	public void YuMePluginPlayer_UserActionViewClosed() throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_UserActionViewClosed(): YuMe SDK is not Initialized.");

		pluginInternal.playerHandler.onUserActionViewClosed();
	}

	@Override
	public void YuMePluginPlayer_TimelineEventOccured(YuMeTimelineEventType eTimelineEventType, int videoPosition) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_TimelineEventOccured(): YuMe SDK is not Initialized.");

		pluginInternal.playerHandler.onTimelineEvent(eTimelineEventType, videoPosition);
	}

	@Override
	public void YuMePluginPlayer_SetBaseAssetDuration(int nPositionSec) throws YuMePluginException {
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_SetBaseAssetDuration(): YuMe SDK is not Initialized.");
		pluginInternal.playerHandler.setBaseAssetDuration(nPositionSec);
	}

	@Override
	public void YuMePluginPlayer_SetPlayerInfo(YuMePlayerInfo playerInfo) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_SetPlayerInfo(): YuMe SDK is not Initialized.");

		pluginInternal.playerHandler.setPlayerInfo(playerInfo);
	}

	@Override
	public String YuMePluginPlayer_GetUserAgent() throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			 throwPluginException("YuMePluginPlayer_GetUserAgent(): YuMe SDK is not Initialized.");

		// The user agent comes from the handle's provider, not from the video player.
		return (pluginInternal.userAgentProvider.getUserAgent());
	}

	@Override
	public YuMeCallbackStatus YuMePluginPlayer_GetVideoResolution(int[] aWidthHeight) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			 throwPluginException("YuMePluginPlayer_GetVideoResolution(): YuMe SDK is not Initialized.");

		try
		{
			// The caller's array is handed to the player; because only a status is returned, any
			// width and height reach the caller through that array.
			pluginInternal.videoPlayer.YuMeVideoPlayer_GetVideoResolution(aWidthHeight);
		}
		catch (YuMePlayerException e)
		{
			e.printStackTrace();
			// A player failure is reported as ERROR rather than thrown, so callers must check the
			// status.
			return YuMeCallbackStatus.ERROR;
		}

		return YuMeCallbackStatus.OK;
	}

	@Override
	public YuMeCallbackStatus YuMePluginPlayer_HandleResizeEvent() throws YuMePluginException
	{
		if (pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_HandleResizeEvent(): YuMe SDK is not Initialized.");

		try
		{
			// A resize is passed on as the PARENT_VIEW_RESIZED event of the video player; a player
			// failure becomes an ERROR status.
			pluginInternal.videoPlayer.YuMeVideoPlayer_HandleEvent(YuMeEventType.PARENT_VIEW_RESIZED);
		}
		catch (YuMePlayerException e)
		{
			e.printStackTrace();
			return YuMeCallbackStatus.ERROR;
		}
		

		return YuMeCallbackStatus.OK;
	}

	@Override
	public void YuMePluginPlayer_SetSurveyStatus(YuMeSurveyStatus status) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginPlayer_SetSurveyStatus(): YuMe SDK is not Initialized.");

		pluginInternal.playerHandler.setSurveyStatus(status);
	}

	// Interface exposed to BSP
	@Override
	public void YuMePluginBSP_GetPlaylistComplete(int eStatus, int count,String playlist, long timeTakenToFetchPlaylist) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_GetPlaylistComplete(): YuMe SDK is not Initialized.");

		// Status, count and playlist text go to the BSP handler; the fetch time is not passed on.
		pluginInternal.bspHandler.onPlaylistComplete(eStatus, count, playlist);
	}

	@Override
	public Context YuMePluginBSP_GetActivityContext()
	{
		// if banner view is used for AdSlot

		if(pluginInternal != null && pluginInternal.adSlotType.equals(YuMeAdSlotType.BANNER))
		{
			return pluginInternal.bannerContext;
		}
		else // if AdView is used for AdSlot
		{
			return getActivityContext();
		}
	}

	@Override
	public Context YuMePluginBSP_GetApplicationContext()
	{
		// if banner view is used for AdSlot
	   
		if (pluginInternal != null && pluginInternal.adSlotType.equals(YuMeAdSlotType.BANNER))
		{ 
			// Derived from the banner context on every call rather than cached, and read without
			// an initialized check, so bannerContext must be set whenever the slot type is BANNER.
			return pluginInternal.bannerContext.getApplicationContext();
		}
		else // if AdView is used for AdSlot
		{
			return getApplicationContext();
		}
	}

	@Override
	public void YuMePluginBSP_SendTrackerComplete(int status, int trackerType) throws YuMePluginException
	{
		if (pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SendTrackerComplete(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.onSendTrackerComplete(status, trackerType);
	}

	@Override
	public void YuMePluginBSP_GetMRAIDPlaylistComplete(int status, int count, String playlist, long timeTakenToFetchPlaylist) throws YuMePluginException
	{
		logger.info("YuMePluginBSP_GetMRAIDPlaylistComplete(): Invoked.");

		if (pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_GetMRAIDPlaylistComplete(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.onMraidPlaylistComplete(status, count, playlist);

		logger.info("YuMePluginBSP_GetMRAIDPlaylistComplete(): Successful.");
	}

	@Override
	public void YuMePluginBSP_OnAdvertisingIdInfoReceived(int count) throws YuMePluginException
	{
		logger.info("YuMePluginBSP_OnAdvertisingIdInfoReceived(): Invoked.");

		if (pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_OnAdvertisingIdInfoReceived(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.onAdvertisingIdInfoReceived(count);

		logger.info("YuMePluginBSP_OnAdvertisingIdInfoReceived(): Successful.");
	}

	@Override
	public String YuMePluginBSP_GetVersion()
	{
		// Needs no initialized handle; returns the same string as YuMePlugin_GetVersion.
		return SdkVersion.getVersion();
	}

	@Override
	public void YuMePluginBSP_SetDeviceDisplayWidth(int deviceDisplayWidth) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetDeviceDisplayWidth(): YuMe SDK is not Initialized.");

		// Writes straight into the device info object that the BSP handler returns; the height,
		// location and identity setters below follow the same pattern.
		pluginInternal.bspHandler.getDeviceInfo().displayWidth = deviceDisplayWidth;
	}

	@Override
	public void YuMePluginBSP_SetDeviceDisplayHeight(int deviceDisplayHeight) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetDeviceDisplayHeight(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.getDeviceInfo().displayHeight = deviceDisplayHeight;
	}

	@Override
	public void YuMePluginBSP_SetDeviceOrientation(String deviceOrientation) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetDeviceOrientation(): YuMe SDK is not Initialized.");

	}

	@Override
	public void YuMePluginBSP_SetFreeRAMSizeMB(float ramSizeMB) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetFreeRAMSizeMB(): YuMe SDK is not Initialized.");

	}

	@Override
	public void YuMePluginBSP_SetFreeStorageSizeMB(float storageSizeMB) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetFreeStorageSizeMB(): YuMe SDK is not Initialized.");

	}

	@Override
	public void YuMePluginBSP_SetMaxPersistentStorageMB(float storageSizeMB) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetMaxPersistentStorageMB(): YuMe SDK is not Initialized.");

		BspHandler bspHandler = pluginInternal.bspHandler;
		// Storage info is created on the first call, so earlier values held in it stay in place
		// when this is called again.
		if (bspHandler.storageInfo == null) bspHandler.storageInfo = new StorageInfo();
		bspHandler.storageInfo.maxPersistentStorageMB = storageSizeMB;
	}

	@Override
	public void YuMePluginBSP_SetLongitude(String longitude) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetLongitude(): YuMe SDK is not Initialized.");

	}

	@Override
	public void YuMePluginBSP_SetLatitude(String latitude) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetLatitude(): YuMe SDK is not Initialized.");

	}

	@Override
	public void YuMePluginBSP_SetPostalCode(String postalCode) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetPostalCode(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.getDeviceInfo().postalCode = postalCode;
	}

	@Override
	public void YuMePluginBSP_SetCity(String city) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetCity(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.getDeviceInfo().city = city;
	}

	@Override
	public void YuMePluginBSP_SetCountryCode(String countryCode) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetCountryCode(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.getDeviceInfo().countryCode = countryCode;
	}

	@Override
	public void YuMePluginBSP_SetDeviceUUID(String deviceID) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetDeviceUUID(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.getDeviceInfo().uuid = deviceID;
	}

	@Override
	public void YuMePluginBSP_SetState(String state) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetState(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.getDeviceInfo().state = state;
	}

	@Override
	public void YuMePluginBSP_SetConnectionType(YuMeConnectionType conType) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetConnectionType(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.getConnectionInfo().connectionType = conType;
	}

	@Override
	public void YuMePluginBSP_SetSupportedConnectionTypes(List supportedConnectionTypes) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetSupportedConnectionTypes(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.getDeviceInfo().supportedConnectionTypes = supportedConnectionTypes;
	}

	@Override
	public void YuMePluginBSP_SetLineSpeedKbps(int lineSpeed) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetLineSpeedKbps(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.getConnectionInfo().lineSpeedKbps = lineSpeed;
	}

	@Override
	public void YuMePluginBSP_SetPublicIPAddress(String pubIp, String backupIp) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetPublicIPAddress(): YuMe SDK is not Initialized.");

		// If the handler has no connection info, nothing is stored and no error is raised.
		ConnectionInfo connectionInfo = pluginInternal.bspHandler.getConnectionInfo();
		if(connectionInfo != null)
		{
			// The list is cleared or created on every call, so afterwards it holds exactly two
			// entries, primary first and backup second; null arguments are added as they are.
			if(connectionInfo.publicIpAddresses == null)
				connectionInfo.publicIpAddresses = new ArrayList<String>();
			else 
				connectionInfo.publicIpAddresses.clear();

			connectionInfo.publicIpAddresses.add(pubIp);
			connectionInfo.publicIpAddresses.add(backupIp);
		}

	}

	@Override
	public void YuMePluginBSP_SetServiceProvider(String serviceProvider) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetServiceProvider(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.getDeviceInfo().serviceProvider = serviceProvider;
	}

	@Override
	public void YuMePluginBSP_SetDeviceType(YuMeDeviceType yuMeDeviceType) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetDeviceType(): YuMe SDK is not Initialized.");

		pluginInternal.bspHandler.getDeviceInfo().eType = yuMeDeviceType;
	}

	@Override
	public void YuMePluginBSP_SetDeviceInfo(YuMeDeviceInfo yuMeDeviceInfo) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_SetDeviceInfo(): YuMe SDK is not Initialized.");

		// The handler's deviceInfo is replaced by the caller's object outright, and nothing is
		// merged from the previous one.
		BspHandler bspHandler = pluginInternal.bspHandler;
		if(bspHandler.deviceInfo != null) 
			bspHandler.deviceInfo = null;
		bspHandler.deviceInfo = yuMeDeviceInfo;
	}

	@Override
	public void YuMePluginSurvey_GetSurvey(String surveyId, String surveyType, JSONObject clientSurveyDataObj,boolean enableCaching, int expiryInSecs) throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginSurvey_GetSurvey(): YuMe SDK is not Initialized.");

		// The survey request with its caching flag and expiry in seconds is handed to the BSP
		// handler.
		pluginInternal.bspHandler.getSurvey(surveyId, surveyType, clientSurveyDataObj,enableCaching, expiryInSecs);
	}

	@Override
	public void YuMePluginBSP_GetSurveyPlaylistComplete(int responseCode, int count, String response,long timeTakenToFetchSurvey) throws YuMePluginException
	{
		logger.info("YuMePluginBSP_GetSurveyPlaylistComplete(): Invoked.");

		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginBSP_GetSurveyPlaylistComplete(): YuMe SDK is not Initialized.");

		// The BSP survey response goes to the BSP handler, while
		// YuMePluginSurvey_OnSurveyPlaylistComplete below reports to the player handler.
		pluginInternal.bspHandler.onSurveyPlaylistComplete(responseCode, count, response);

		logger.info("YuMePluginBSP_GetSurveyPlaylistComplete(): Successful.");
	}

	@Override
	public void YuMePluginSurvey_OnSurveyPlaylistComplete(String surveyId, String surveyType, int surveyState, boolean result)throws YuMePluginException
	{
		if(pluginInternal == null || pluginInternal.initialized == false)
			throwPluginException("YuMePluginSurvey_OnSurveyPlaylistComplete(): YuMe SDK is not Initialized.");

		// Only the survey id and type reach the player handler.
		pluginInternal.playerHandler.onSurveyPlaylistComplete(surveyId, surveyType);
	}

	// Interface exposed to App
	@Override
	public void YuMePlugin_BackKeyPressed()
	{
		logger.info("YuMePlugin_BackKeyPressed(): Invoked.");

		// App-facing calls use checkInitialized, so calling them before Init only logs; nothing is
		// thrown.
		if(checkInitialized("YuMePlugin_BackKeyPressed") == false)
			return;

		pluginInternal.onBackKeyPressed();

		logger.info("YuMePlugin_BackKeyPressed(): Successful.");
	}

	@Override
	public void YuMePlugin_DeInit() throws YuMePluginException
	{
		logger.info("YuMePlugin_DeInit(): Invoked.");

		// Deinitializing when the plugin is not initialized returns quietly, even though the
		// method may throw.
		if(checkInitialized("YuMePlugin_DeInit") == false)
			return;

		// The handle is torn down before the references to it and to the contexts are dropped.
		pluginInternal.deInit();

		// Clearing the handle makes every later checkInitialized call fail and lets
		// YuMePlugin_Init or YuMePlugin_BannerInit build a fresh handle. The cached contexts go
		// too, so the next session asks its own adapter again.
		pluginInternal = null;
		applicationContext = null;
		activityContext = null;

		logger.info("YuMePlugin_DeInit(): Successful.");
	}



	@Override
	public void YuMePlugin_Init(YuMeAdParams adParam, YuMePluginAdapterInterface adapter) throws YuMePluginException
	{
		logger.info("YuMePlugin_Init(): Invoked.");

		initPluginInternal(adParam, adapter);

		logger.info("YuMePlugin_Init(): Successful.");
	}

	@Override
	public void YuMePlugin_Init(YuMeAdParams adParam, YuMePluginAdapterInterface adapter, YuMeVideoPlayerInterface videoPlayerInterface) throws YuMePluginException
	{
		logger.info("YuMePlugin_Init(): Invoked.");

		// A null player is rejected before initPluginInternal runs, so a failed call leaves the
		// adapter and handle untouched.
		if (videoPlayerInterface == null)
			throwPluginException("YuMePlugin_Init(): Invalid YuMeVideoPlayerInterface object.");

		initPluginInternal(adParam, adapter);
		// The publisher's player is attached only after init has succeeded, since
		// initPluginInternal throws on every failure.
		pluginInternal.setVideoPlayerHandle(videoPlayerInterface);

		logger.info("YuMePlugin_Init(): Successful.");
	}

	@Override
	public YuMeDownloadStatus YuMePlugin_GetDownloadStatus() throws YuMePluginException
	{
		if(checkInitialized("YuMePlugin_GetDownloadStatus") == false)
			return YuMeDownloadStatus.NONE;

		return (pluginInternal.getDownloadStatus());
	}

	@Override
	public float YuMePlugin_GetDownloadedPercentage() throws YuMePluginException
	{
		if(checkInitialized("YuMePlugin_GetDownloadedPercentage") == false)
			return 0.0f;

		float downloadedPercentage = pluginInternal.getDownloadedPercentage();
		logger.info("YuMePlugin_GetDownloadedPercentage(): Successful, Downloaded %: " + downloadedPercentage);

		return (downloadedPercentage);
	}

	@Override
	public int YuMePlugin_GetVASTErrorCode()
	{
		// Returns -1 when not initialized and 0 otherwise, without asking the handle.
		if(checkInitialized("YuMePlugin_GetVASTErrorCode") == false)
			return -1;

		return 0;
	}

	@Override
	public void YuMePlugin_AbortDownload() throws YuMePluginException
	{
		if(checkInitialized("YuMePlugin_AbortDownload") == false)
			return;

		pluginInternal.abortDownload();
	}

	@Override
	public void YuMePlugin_PauseDownload() throws YuMePluginException
	{
		if(checkInitialized("YuMePlugin_PauseDownload") == false)
			return;

		pluginInternal.pauseDownload();
	}

	@Override
	public void YuMePlugin_ResumeDownload() throws YuMePluginException
	{
		if(checkInitialized("YuMePlugin_ResumeDownload") == false)
			return;

		pluginInternal.resumeDownload();
	}

	@Override
	public void YuMePlugin_SetControlBarToggle(boolean toggle) throws YuMePluginException
	{
		if(checkInitialized("YuMePlugin_SetControlBarToggle") == false)
			return;

		pluginInternal.setControlBarToggle(toggle);
	}




	@Override
	public void YuMePlugin_InitAd(YuMeAdBlockType adBlockType) throws YuMePluginException
	{
		logger.info("********** YuMePlugin_InitAd(): Invoked with AdBlock: " + adBlockType + " **********");

		if(checkInitialized("YuMePlugin_InitAd") == false)
			return;

		// The ad block type goes to the handle unchecked, and a null value is passed along as is.
		pluginInternal.initAd(adBlockType);

		logger.info("YuMePlugin_InitAd(): Successful.");
	}

	@Override
	public void YuMePlugin_ModifyAdParams(YuMeAdParams yumeAdparamsObj) throws YuMePluginException
	{
		logger.info("YuMePlugin_ModifyAdParams(): Invoked.");

		if(checkInitialized("YuMePlugin_ModifyAdParams") == false)
			return;

		pluginInternal.modifyAdParams(yumeAdparamsObj);

		logger.info("YuMePlugin_ModifyAdParams(): Successful.");
	}

	@Override
	public void YuMePlugin_PlayAd(YuMeAdBlockType adBlockType) throws YuMePluginException
	{
		logger.info("********** YuMePlugin_PlayAd(): Invoked with AdBlock: " + adBlockType + " **********");

		if(checkInitialized("YuMePlugin_PlayAd") == false)
			return;

		pluginInternal.playAd(adBlockType);

		logger.info("YuMePlugin_PlayAd(): Successful.");
	}

	@Override
	public void YuMePlugin_ShowAd(YuMeAdBlockType adBlockType) throws YuMePluginException
	{
		logger.info("********** YuMePlugin_ShowAd(): Invoked with AdBlock: " + adBlockType + " **********");

		if(checkInitialized("YuMePlugin_ShowAd") == false)
			return;

		pluginInternal.showAd(adBlockType);

		logger.info("YuMePlugin_ShowAd(): Successful.");
	}

	@Override
	public void YuMePlugin_StopAd() throws YuMePluginException
	{
		logger.info("YuMePlugin_StopAd(): Invoked.");

		if(checkInitialized("YuMePlugin_StopAd") == false)
			return;

		pluginInternal.stopAd();

		logger.info("YuMePlugin_StopAd(): Successful.");
	}

	@Override
	public void YuMePlugin_StartAd(YuMeAdData adData) throws YuMePluginException
	{
		// The log line reads adData.adBlockType before the initialization check, so adData must
		// not be null even when the plugin is not initialized.
		logger.info("********** YuMePlugin_StartAd(): Invoked with AdBlock: " + adData.adBlockType + " **********");

		if(checkInitialized("YuMePlugin_StartAd") == false)
			return;

		pluginInternal.startAd(adData);

		logger.info("YuMePlugin_StartAd(): Successful.");
	}

	@Override
	public boolean YuMePlugin_IsCacheEnabled() throws YuMePluginException
	{
		if(checkInitialized("YuMePlugin_IsCacheEnabled") == false)
			return false;

		return (pluginInternal.isCacheEnabled());
	}

	@Override
	public void YuMePlugin_SetCacheEnabled(boolean caching) throws YuMePluginException
	{
		if(checkInitialized("YuMePlugin_SetCacheEnabled") == false)
			return;

		pluginInternal.setCacheEnabled(caching);
	}

	@Override
	public boolean YuMePlugin_IsAutoPrefetchEnabled() throws YuMePluginException
	{
		if(checkInitialized("YuMePlugin_IsAutoPrefetchEnabled") == false)
			return false;

		return (pluginInternal.isAutoPrefetchEnabled());
	}

	@Override
	public void YuMePlugin_SetAutoPrefetch(boolean prefetch) throws YuMePluginException
	{
		if (checkInitialized("YuMePlugin_SetAutoPrefetch") == false)
			return;

		pluginInternal.setAutoPrefetch(prefetch);
	}

	@Override
	public void YuMePlugin_ClearCache() throws YuMePluginException
	{
		logger.info("YuMePlugin_ClearCache(): Invoked.");

		if(checkInitialized("YuMePlugin_ClearCache") == false)
			return;

		pluginInternal.clearCache();

		logger.info("YuMePlugin_ClearCache(): Successful.");
	}

	@Override
	public void YuMePlugin_ClearCookies() throws YuMePluginException
	{
		logger.info("YuMePlugin_ClearCookies(): Invoked.");

		if(checkInitialized("YuMePlugin_ClearCookies") == false)
			return;

		pluginInternal.clearCookies();

		logger.info("YuMePlugin_ClearCookies(): Successful.");
	}

	@Override
	public void YuMePlugin_SetParentView(FrameLayout parentView) throws YuMePluginException
	{
		logger.info("YuMePlugin_SetParentView(): Invoked.");

		if (checkInitialized("YuMePlugin_SetParentView") == false)
			return;

		// The view is passed to the handle with no null check here.
		pluginInternal.setParentView(parentView);

		logger.info("YuMePlugin_SetParentView(): Successful.");
	}

	@Override
	public boolean YuMePlugin_CanRefreshBannerAd() throws YuMePluginException
	{
		logger.info("YuMePlugin_CanRefreshBannerAd(): Invoked.");
		logger.debug("Banner Refresh : YuMePlugin_CanRefreshBannerAd Invoked (inside YuMePluginInterfaceImpl.java) ");
		boolean bCanRefresh = false;
		// Unlike the checkInitialized methods, this one throws when the plugin is not initialized.
		// When it is initialized, it answers true only for a banner slot that has a banner handler
		// and whose handler allows a refresh.
		if(pluginInternal != null && pluginInternal.initialized == true)
		{
			// The banner handler is called only for a banner slot, and only when it is non-null;
			// otherwise the answer stays false.
			if (pluginInternal.adSlotType.equals(YuMeAdSlotType.BANNER) && pluginInternal.bannerHandler != null)
			{
				pluginInternal.logger.debug("Banner Refresh : canRefreshBannerAd Invoked (inside YuMePluginInternal.java) ");
				bCanRefresh = pluginInternal.bannerHandler.canRefreshBannerAd();
			}
		}
		else
		{
			logger.debug("Banner Refresh : YuMePlugin_CanRefreshBannerAd Invoked (inside YuMePluginInterfaceImpl.java) inside throw");
			throwPluginException("YuMePlugin_CanRefreshBannerAd(): YuMe Plugin is not Initialized.");
		}
		return bCanRefresh;
	}
	@Override
	public boolean YuMePlugin_BannerInit(YuMeAdView adView,int adIndex, YuMePluginAdapterInterface adapter) throws YuMePluginException
	{
		// Unlike YuMePlugin_Init, a failed banner setup is reported as false rather than as an
		// exception.
		boolean success = false;

		logger.info("YuMePlugin_BannerInit(): Invoked.");

		// Throws when a fully initialized handle already exists, so an app must deinitialize
		// before switching between Init and BannerInit.
		if(pluginInternal != null && pluginInternal.initialized == true)
		{
			throwPluginException("YuMe Plugin is already Initialized.");
		}
		else
		{
			if (adView == null)
			{
				throwPluginException("YuMePlugin_BannerInit():Invalid Banner View handle.");
			}
			else
			{
				// The adapter is replaced only once the call is accepted.
				this.adapter = adapter;
				// The new handle is stored before initBanner runs, so it stays in place even when
				// initBanner returns false.
				pluginInternal = new PlayerHandle(this);
				if(pluginInternal.initBanner(adView, adIndex) == false)
				{
					logger.error("YuMePlugin_BannerInit(): Initialization Failed, Banner View: "+adView);
				}
				else
				{
					success =  true;
					logger.info("YuMePlugin_BannerInit(): Successful.");
				}
			}
		}

		return (success);
	}

	@Override
	public boolean YuMePlugin_BannerDeInit() throws YuMePluginException
	{
		logger.info("YuMePlugin_BannerDeInit(): Invoked.");
		// Throws when the plugin is not initialized; otherwise it reports true without touching
		// the handle.
		boolean success = true;

		if(pluginInternal != null && pluginInternal.initialized == true)
		{

		}
		else
		{
			throwPluginException("YuMePlugin_BannerDeInit(): YuMe Plugin is not Initialized.");
			success = false;
		}
		return success;
	}

	@Override	
	public boolean YuMePlugin_IsSurveySupported() throws YuMePluginException
	{
		logger.info("YuMePlugin_IsSurveySupported(): Invoked.");

		if(checkInitialized("YuMePlugin_IsSurveySupported") == false)
			return false;

		return pluginInternal.isSurveySupported();
	}

	@Override
	public JSONObject YuMePlugin_GetClientDataJSONObj()
	{
		logger.info("YuMePlugin_GetClientDataJSONObj(): Invoked.");

		// Returns null when not initialized, and also passes on whatever the handle returns.
		if(checkInitialized("YuMePlugin_GetClientDataJSONObj") == false)
			return null;

		return pluginInternal.getClientDataJSONObj();
	}

	@Override
	public void YuMePlugin_HandleEvent(YuMeEventType eventType) throws YuMePluginException
	{
		logger.debug("YuMePlugin_HandleEvent(): Invoked, Event Type: " + eventType);

		if (checkInitialized("YuMePlugin_HandleEvent") == false)
			return;

		// Events from the app go through the handle's own handleEvent, not directly to the video
		// player as in YuMePluginPlayer_HandleResizeEvent.
		pluginInternal.handleEvent(eventType);
	}

	@Override
	public void YuMePlugin_SetVideoPlayerHandle(YuMeVideoPlayerInterface videoPlayerHandle) throws YuMePluginException
	{
		logger.info("YuMePlugin_SetVideoPlayerHandle(): Invoked.");

		if(checkInitialized("YuMePlugin_SetVideoPlayerHandle") == false)
			return;

		// The checks run in order: first the quiet initialization check, then a throw for a null
		// player, then a throw when the handle uses the SDK's own player. A publisher player can
		// be attached only when usingSdkPlayer is false.
		if (videoPlayerHandle == null)
		{
			throwPluginException("YuMePlugin_SetVideoPlayerHandle(): Invalid Video Player Handle.");
			return;
		}

		if (pluginInternal != null)
		{
			if(pluginInternal.usingSdkPlayer == false)
				pluginInternal.setVideoPlayerHandle(videoPlayerHandle);
			else
				throwPluginException("YuMePlugin_SetVideoPlayerHandle(): YuMe SDK is not using Publisher Player.");
		}

		logger.info("YuMePlugin_SetVideoPlayerHandle(): Successful.");
	}

	@Override
	public YuMeAdParams YuMePlugin_GetAdParams() throws YuMePluginException
	{
		logger.info("YuMePlugin_GetAdParams(): Invoked.");

		// A null result means either "not initialized" or whatever the handle returns.
		if(checkInitialized("YuMePlugin_GetAdParams") == false)
			return null;

		YuMeAdParams adParams = pluginInternal.getAdParams();
		logger.info("YuMePlugin_GetAdParams(): Successful.");

		return adParams;
	}

	@Override
	public String YuMePlugin_GetVersion()
	{
		// Needs no initialization, so an app can read the version before calling Init.
		String version = SdkVersion.getVersion();
		logger.info("YuMe Plugin SDK Version: " + version);
		return version;
	}
}
