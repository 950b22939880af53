// Stands in for the ad SDK's player handle, the ad engine behind the plugin. With no network and no media it keeps
// the state that the plugin reads and reports to the adapter what a finished ad would.
package com.calrefen.android.plugin.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.calrefen.android.sdk.YuMeAdBlockType;
import com.calrefen.android.sdk.YuMeAdData;
import com.calrefen.android.sdk.YuMeAdEvent;
import com.calrefen.android.sdk.YuMeAdParams;
import com.calrefen.android.sdk.YuMeAdSlotType;
import com.calrefen.android.sdk.YuMeDownloadStatus;
import com.calrefen.android.sdk.YuMeEventType;
import com.calrefen.android.sdk.YuMeVideoPlayerInterface;
import com.calrefen.android.sdk.banner.YuMeAdView;
import com.galsario.log.Logger;

import org.json.JSONObject;

final class PlayerHandle {
	final YuMePluginInterfaceImpl plugin;
	final Logger logger = Logger.getInstance();
	boolean initialized, usingSdkPlayer, advancedUrlSelection, cacheEnabled = true, autoPrefetch = true;
	YuMeAdSlotType adSlotType = YuMeAdSlotType.VIDEO;
	YuMeAdBlockType adBlockType = YuMeAdBlockType.NONE;
	YuMeAdParams adParams;
	Context bannerContext;
	YuMePluginBannerHandler bannerHandler;
	YuMeVideoPlayerInterface videoPlayer;
	MRAIDVideoPlayer mraidVideoPlayer;
	YuMeBSPInterface bsp;
	YuMePlayerInterface player, playerInterface;
	YuMeSurveyInterface survey, surveyInterface;
	SurveyListener surveyListener;
	AdHandler adHandler;
	PlaylistData playlistData;
	final PlayerHandler playerHandler = new PlayerHandler(this);
	final BspHandler bspHandler = new BspHandler();
	final PlayerManager playerManager = new PlayerManager();
	final AdGuidStore adGuidStore = new AdGuidStore();
	final Tracker tracker = new Tracker();
	final EventNotifier eventNotifier = new EventNotifier(this);
	final AdState adState = new AdState();
	final MraidContentLoader mraidContentLoader = new MraidContentLoader();
	final UserAgentProvider userAgentProvider = new UserAgentProvider();
	final AdRequestBuilder adRequest = new AdRequestBuilder(this);

	PlayerHandle(YuMePluginInterfaceImpl plugin) {
		this.plugin = plugin;
	}

	void init(YuMeAdParams adParams) {
		this.adParams = adParams;
		initialized = true;
		initAd(YuMeAdBlockType.PREROLL);
	}

	boolean initBanner(YuMeAdView adView, int bannerId) {
		adSlotType = YuMeAdSlotType.BANNER;
		adBlockType = YuMeAdBlockType.BANNER;
		bannerContext = adView.getContext();
		bannerHandler = new YuMePluginBannerHandler(this, adView, null, bannerId);
		return initialized = true;
	}

	void deInit() {
		initialized = false;
	}

	void initAd(YuMeAdBlockType type) {
		adBlockType = type;
		// AD_READY goes to the adapter at once and inside this call, with no playlist fetched
		// first, so init also reports a ready PREROLL ad before it returns.
		eventNotifier.notifyEvent(YuMeAdEvent.AD_READY, null);
	}

	void showAd(YuMeAdBlockType type) {
		playAd(type);
	}

	void playAd(YuMeAdBlockType type) {
		adBlockType = type;
		// Both events go out back to back inside this call, with nothing played between them, so
		// the adapter's listener sees AD_COMPLETED before showAd, playAd or startAd returns, where
		// a real ad reports completion only after its media has played.
		eventNotifier.notifyEvent(YuMeAdEvent.AD_PLAYING, null);
		eventNotifier.notifyEvent(YuMeAdEvent.AD_COMPLETED, null);
	}

	void startAd(YuMeAdData adData) {
		playAd(adData.adBlockType);
	}

	void stopAd() {
		eventNotifier.notifyEvent(YuMeAdEvent.AD_STOPPED, null);
	}

	void modifyAdParams(YuMeAdParams adParams) {
		this.adParams = adParams;
	}

	YuMeAdParams getAdParams() {
		return adParams;
	}

	void handleEvent(YuMeEventType eventType) {
	}

	void setVideoPlayerHandle(YuMeVideoPlayerInterface videoPlayer) {
		this.videoPlayer = videoPlayer;
	}

	void setParentView(FrameLayout parentView) {
	}

	void setControlBarToggle(boolean show) {
	}

	void onBackKeyPressed() {
	}

	YuMeDownloadStatus getDownloadStatus() {
		return YuMeDownloadStatus.NONE;
	}

	float getDownloadedPercentage() {
		return 0.0f;
	}

	void pauseDownload() {
	}

	void resumeDownload() {
	}

	void abortDownload() {
	}

	boolean isCacheEnabled() {
		return cacheEnabled;
	}

	void setCacheEnabled(boolean enabled) {
		cacheEnabled = enabled;
	}

	boolean isAutoPrefetchEnabled() {
		return autoPrefetch;
	}

	void setAutoPrefetch(boolean enabled) {
		autoPrefetch = enabled;
	}

	void clearCache() {
	}

	void clearCookies() {
	}

	boolean isSurveySupported() {
		return survey != null;
	}

	JSONObject getClientDataJSONObj() {
		return new JSONObject();
	}

	boolean isHardwareAccelerationSupported() {
		return adRequest.hardwareAccelerationSupported;
	}
}
