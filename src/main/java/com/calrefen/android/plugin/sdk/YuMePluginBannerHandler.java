/*
 * Drives one banner view's ad: it parses a banner playlist response, picks the asset to show from
 * the first ad, and builds a YuMeAdWidget that renders it as an image or as MRAID content inside
 * the banner view's parent. The chosen AdContent is kept in currentBanner, which the asset picker
 * reads and which supplies tracking info to the widget callbacks this class receives as listener.
 * Results reach the SDK through the session's event notifier, and failures are reported as
 * BANNER_ABSENT or BANNER_ERROR followed by BANNER_COMPLETED. A refresh asked for through
 * canRefreshBannerAd sets refreshPending, and the refresh runs when the widget collapses or its
 * internal browser closes.
 */
package com.calrefen.android.plugin.sdk;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calrefen.android.plugin.banner.YuMeAdWidget;
import com.calrefen.android.plugin.banner.YuMeAdWidgetDelegate;
import com.calrefen.android.sdk.YuMeAdBlockType;
import com.calrefen.android.sdk.YuMeAdEvent;
import com.calrefen.android.sdk.banner.YuMeAdView;
import com.calrefen.android.sdk.banner.YuMeBannerType;

import java.util.ArrayList;
import java.util.Map;
import com.galsario.log.Logger;

public class YuMePluginBannerHandler implements YuMeAdWidgetDelegate.ActivityListener,
        YuMeAdWidgetDelegate.FeatureSupportHandler, YuMeAdWidgetDelegate.InternalBrowserListener,
        YuMeAdWidgetDelegate.RequestListener, YuMeAdWidgetDelegate.RichMediaListener, YuMeBannerHandlerInterface
{
    private static Logger logger = Logger.getInstance();

    private YuMeAdView adView;
    private YuMeAdWidget adWidget = null;
    /**
     * Supplies the ad state, tracker, event notifier, MRAID content loader and adapter. The
     * no-argument constructor leaves it null, and the event and tracking methods dereference it.
     */
    private PlayerHandle pluginSession = null;
    private int bannerId;
    /**
     * Set by canRefreshBannerAd and cleared in onAdRemoved. While it is set, removeAd sends
     * BANNER_COMPLETED, and a collapse or browser dismissal triggers refreshAd.
     */
    private boolean refreshPending = false;

    /**
     * Despite the type, its entries are cast to AdContent in handleParsedBannerPlaylist.
     */
    private ArrayList playlistItems;
    private PlaylistLoader playlistLoader;
    /**
     * When this is anything but NONE, notifyAdAbsentAndCompletedEvents sends its numeric code
     * instead of the message. onAdRemoved resets it to NONE.
     */
    AdErrorType status = AdErrorType.NONE;

    /**
     * The ad being shown. It is set both by isRequiredBannerAssetPresent and by
     * handleParsedBannerPlaylist.
     */
    private AdContent currentBanner;

    public YuMePluginBannerHandler(){

    }

    /**
     * The parent view argument is not stored; the widget is later attached to the banner view's
     * own parent instead.
     */
    public YuMePluginBannerHandler(PlayerHandle inHandle, YuMeAdView inAdView, FrameLayout inParentView, int inBannerId)
    {
        this.pluginSession = inHandle;
        this.adView = inAdView;
        this.bannerId = inBannerId;
    }

    /**
     * Takes MRAID markup, not a URL. A null or empty string marks the session's creative as absent
     * and reports the banner absent instead of building a widget.
     */
    private void playMraidAd(String mraidAdData)
    {
        logger.debug("Banner : playMRAIDAd mraidContent " + mraidAdData);

        if (mraidAdData != null && StringUtils.isNotEmpty(mraidAdData))
        {
            // The displayPlacementType of the first media file decides the layout. If anything on
            // that path is missing, it defaults to "inline".
            String displayPlacementType =
                    (currentBanner != null && currentBanner.assets != null && currentBanner.assets.getMediaFiles() != null && currentBanner.assets.getMediaFiles().size() > 0 && ((MediaFile) currentBanner.assets.getMediaFiles().get(0)).getDisplayPlacementType() != null) ? ((MediaFile) currentBanner.assets.getMediaFiles().get(0)).getDisplayPlacementType()
                            : "inline";

            if (displayPlacementType.equalsIgnoreCase("interstitial"))
            {
                // An interstitial widget ignores the banner view's size and position.
                adWidget = new YuMeAdWidget(adView.activity, true);
                int width;
                int height;

                // Interstitial ads cover the whole screen
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                width = displayMetrics.widthPixels;
                height = displayMetrics.heightPixels;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
                adWidget.setLayoutParams(layoutParams);
            } else {
                // Same View Size as Banner View Size
                adWidget = new YuMeAdWidget(adView.activity);

                // Each limit is the larger of the view's current size and its configured maximum.
                // For example, a 320x50 view with a 300x250 maximum gives a widget limit of 320
                // wide and 250 high.
                adWidget.maxWidth = adView.getWidth() > adView.maxWidth ? adView.getWidth() : adView.maxWidth;
                adWidget.maxHeight =  adView.getHeight() > adView.maxHeight ? adView.getHeight() : adView.maxHeight;

                // The banner view's layout params must be RelativeLayout params, or this cast
                // throws. The widget copies the view's left and top margins.
                RelativeLayout.LayoutParams adViewParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
                adWidget.viewLeft = adViewParams.leftMargin;
                adWidget.viewTop = adViewParams.topMargin;

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) adView.getLayoutParams();

                if (layoutParams1 != null)
                {
                    logger.debug("layoutParams1 " + layoutParams1.leftMargin + " " + layoutParams1.topMargin + " " + layoutParams1.rightMargin + " " + layoutParams1.bottomMargin);
                }

                // The widget is given the banner view's own layout params object, so both share
                // the same margins.
                adWidget.setLayoutParams(layoutParams1);
            }

            adWidget.setBackgroundColor(0xFF0000);

            adWidget.setAdType("MRAID");
            adWidget.setMRAIDContent(mraidAdData);
            adWidget.setHASupportedByDevice(pluginSession.isHardwareAccelerationSupported());

            // Unlike the image path, this path also registers the feature-support handler, so the
            // shouldSupport* answers apply to MRAID widgets.
            adWidget.setRequestListener(this);
            adWidget.setActivityListener(this);
            adWidget.setInternalBrowserListener(this);
            adWidget.setRichMediaListener(this);
            adWidget.setFeatureSupportHandler(this);

            // Add the Ad Widget next to the banner view
            if (adView != null)
            {
                ViewParent mraidParent = adView.getParent();

                if (mraidParent != null)
                {
                    ((ViewGroup) mraidParent).addView(adWidget);
                }
            }
        }
        else
        {
            // The error type is recorded on the session before the absent and completed events go
            // out.
            this.pluginSession.adState.errorType = AdErrorType.CREATIVE_ABSENT;
            notifyAdAbsentAndCompletedEvents("No Banner Received.");
        }
    }
    /**
     * Only drops the reference to the loader; nothing else in the loader is touched.
     */
    private void clearLoader()
    {
        if (playlistLoader != null)
        {
            playlistLoader = null;
        }
    }


    /**
     * Runs only when the widget reports it can refresh. removeAd comes first, and because
     * refreshPending is set it also sends BANNER_COMPLETED before the adapter is asked for a new
     * banner.
     */
    private void refreshAd() {
        logger.debug("Banner Refresh : refreshAd() Invoked (inside YuMePluginBannerHandler.java) ");
        if (adWidget.canRefreshAd()) {
            removeAd();
            logger.debug("Banner Refresh : refreshAd() Invoked (inside YuMePluginBannerHandler.java) adView.canRefreshAd() : true");
            if (pluginSession != null &&
                    pluginSession.plugin != null &&
                    pluginSession.plugin.adapter != null) {
                pluginSession.plugin.adapter.YuMePluginAdapter_RefreshBanner();
            }
        }
    }

    /**
     * Wraps a log message with the banner id. For example, ("Hi", 3) gives "##########
     * Hi{{{BannerViewUniqueId :3}}} ##########".
     */
    public static String getMsgAppendedWithBannerHandle(String inMessageString, int inBannerId) {
        StringBuilder appendedMsg = new StringBuilder();
        appendedMsg.append("########## ").append(inMessageString);
        appendedMsg.append("{{{BannerViewUniqueId :").append(inBannerId).append("}}} ");
        appendedMsg.append("##########");
        return (appendedMsg.toString());
    }

    /**
     * Sends BANNER_COMPLETED only while a refresh is pending. Plain removals, such as from
     * onLeavingApplication, just tell the widget to remove its ad.
     */
    final void removeAd() {
        logger.debug("Banner : removeAd invoked");

        if (refreshPending)
        {
            notifyBannerEvent(YuMeAdEvent.BANNER_COMPLETED,"ad playback successful.");
        }

        if (adWidget != null)
        {
            adWidget.removeAd();
        }
    }

    /**
     * With no widget it returns false and leaves the flag alone. Otherwise the flag is set before
     * asking the widget, so it stays set even when the answer is false. A later collapse or
     * browser dismissal then retries through refreshAd.
     */
    public boolean canRefreshBannerAd() {
        if (adWidget == null) {
            return false;
        }
        refreshPending = true;
        logger.debug("Banner Refresh : canRefreshBannerAd Invoked (inside YuMePluginBannerHandler.java) ");
        return adWidget.canRefreshAd();
    }


    @Override
    public void didBannerResponseFailed() {
        // The SDK receives the ad-absent and completed pair for this failure.
        notifyAdAbsentAndCompletedEvents("Banner Request Error.");
    }

    @Override
    public void didBannerResponseReceived(String banner) {
        // This loader is built without the session, unlike the one in
        // handleBannerPlaylistResponse.
        playlistLoader = new PlaylistLoader();
        playlistLoader.parse(banner, YuMeAdBlockType.BANNER, false);
    }


    /**
     * Picks the valid asset with the highest positive bitrate, or the first valid one if none has
     * a positive bitrate, or -1. For example, valid bitrates [0, 300, 300] give index 1, and [0,
     * 0] gives index 0. currentBanner must be set first, because its ad type is read for every
     * non-null asset that has a type and URL.
     */
    public int getIndexOfRequiredBannerAssets(ArrayList inPlaylistItems)
    {
        MediaFile assetToPlay = null;
        int indexToPlay = -1;
        int firstValidIndex = -1;
        int bestBandwidth = 0;

        for (int i = 0, size = inPlaylistItems.size(); i < size; i++)
        {
            assetToPlay = (MediaFile) inPlaylistItems.get(i);

            // Null entries and entries with a null type or an empty URL are skipped, never counted
            // as valid.
            if (assetToPlay != null)
            {
                String mimeType = assetToPlay.getType();

                if (mimeType != null && StringUtils.isNotEmpty(assetToPlay.getUrl()))
                {
                    // Image ads accept any MIME type containing "image". MRAID ads need the
                    // apiFramework "mraid". A banner that is neither accepts no asset.
                    boolean isValidAsset =
                            currentBanner.imageAd ? (mimeType.contains("image") ? true : false)
                                    : (currentBanner.mraidAd && StringUtils.isNotEmpty(assetToPlay.getApiFramework()) && assetToPlay.getApiFramework().equalsIgnoreCase("mraid")) ? true : false;

                    if (isValidAsset)
                    {
                        int assetBitrate = assetToPlay.getBitrate();
                        // Only the first valid index is kept as the fallback.
                        firstValidIndex = firstValidIndex == -1 ? i : firstValidIndex;

                        // A strict comparison keeps the earlier asset on ties, and a zero or
                        // negative bitrate can only win through the fallback.
                        if (assetBitrate > bestBandwidth)
                        {
                            bestBandwidth = assetBitrate;
                            indexToPlay = i;
                        }
                    }
                }
            }
        }

        // In case there is no valid asset with a Bandwidth value, use the first
        // valid asset
        if (indexToPlay == -1 && firstValidIndex >= 0)
        {
            indexToPlay = firstValidIndex;
        }

        return indexToPlay;
    }

    /**
     * Any earlier loader is discarded, and the new one is built with the session, before the
     * response is parsed as a banner block.
     */
    public void handleBannerPlaylistResponse(String adData) {
        logger.info(getMsgAppendedWithBannerHandle(
                "YuMePluginBannerHandler:handleBannerPlaylistResponse $$$$$$$$$$$$$$$$$$$", bannerId));

        playlistLoader = null;
        playlistLoader = new PlaylistLoader(pluginSession);

        playlistLoader.parse(adData, YuMeAdBlockType.BANNER, false);
    }

    /**
     * Passes only when the first media file's displayPlacementType matches the view's banner type.
     * Here a missing value defaults to empty, so it matches neither type.
     */
    @Override
    public boolean isValidPlaylistResponseReceived(AdContent adContent)
    {
        boolean bCanServeBannerAd = false;
        String displayPlacementType = "";

        displayPlacementType =
                (adContent != null && adContent.assets != null && adContent.assets.getMediaFiles() != null &&
                        adContent.assets.getMediaFiles().size() > 0 &&
                        ((MediaFile) adContent.assets.getMediaFiles().get(0)).getDisplayPlacementType() != null) ?
                        ((MediaFile) adContent.assets.getMediaFiles().get(0)).getDisplayPlacementType() : "";

        // For example, a first media file marked "interstitial" on a view of type INLINE fails the
        // check. A missing placement type fails for both view types.
        if (displayPlacementType.equalsIgnoreCase("interstitial") &&
                adView.eBannerType.equals(YuMeBannerType.INTERSTITIAL))
        {
            bCanServeBannerAd = true;
        }
        else if (displayPlacementType.equalsIgnoreCase("inline") &&
                adView.eBannerType.equals(YuMeBannerType.INLINE))
        {
            bCanServeBannerAd = true;
        }

        if (bCanServeBannerAd == false )
        {
            logger.debug("bCanServeBannerAd " + bCanServeBannerAd +
                    "user preference and ad response are NOT matching");
        }
        else
        {
            logger.debug("bCanServeBannerAd " + bCanServeBannerAd +
                    "user preference and ad response are matching");
        }
        return bCanServeBannerAd;
    }

    @Override
    public boolean isRequiredBannerAssetPresent(AdContent adContent)
    {
        // currentBanner is assigned even when the check then fails, because
        // getIndexOfRequiredBannerAssets reads its ad type.
        if (adContent != null)
        {
            currentBanner = adContent;

            boolean isBannerHasValidAsset =
                    (adContent.assets != null &&
                            getIndexOfRequiredBannerAssets(adContent.assets.getMediaFiles())
                                    != -1) ? true : false;

            if (isBannerHasValidAsset)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleParsedBannerPlaylist(ArrayList mediaFiles)  {
        if (mediaFiles != null)
        {
            if (playlistItems != null)
            {
                playlistItems = null;
            }
            playlistItems = mediaFiles;

            clearLoader();

            currentBanner = null;
            if (playlistItems != null)
            {
                // Only the first entry is used, and it must be an AdContent.
                currentBanner = (AdContent) playlistItems.get(0);
            }

            if (currentBanner == null)
            {
                this.pluginSession.adState.errorType = AdErrorType.CREATIVE_ABSENT;
                notifyAdAbsentAndCompletedEvents("No Banner Received.");
            }
            else
            {
                String bannerUrl = null;
                int indexToPlay = -1;

                AdContent selectedAd = currentBanner;
                // The assets holder is dereferenced without a check here, so the ad must carry
                // one.
                ArrayList assets = currentBanner.assets.getMediaFiles();

                if (assets != null)
                {
                    indexToPlay = getIndexOfRequiredBannerAssets(assets);
                    if (indexToPlay != -1) {
                        MediaFile assetToPlay = (MediaFile) assets.get(indexToPlay);

                        if (assetToPlay != null)
                        {
                            // The click URL is preferred. For example, an empty click URL with a
                            // URL of "a.png" selects "a.png", and with no valid asset bannerUrl
                            // stays null.
                            bannerUrl = assetToPlay.getClickUrl();

                            if (!StringUtils.isNotEmpty(bannerUrl))
                            {
                                bannerUrl = assetToPlay.getUrl();
                            }
                        }
                    }
                }

                logger.info("Selected Banner Url: " + bannerUrl + "(Banner View: " + adView + ")");

                // The choice is stored on the ad so that both rendering branches read it from
                // there.
                selectedAd.selectedUrl = bannerUrl;

                // BANNER_PRESENT goes out before any widget is built, so it does not depend on
                // rendering succeeding.
                notifyBannerEvent(YuMeAdEvent.BANNER_PRESENT, null);

                // An ad flagged as neither image nor MRAID gets no widget after BANNER_PRESENT.
                if (currentBanner.imageAd)
                {
                    bannerUrl = currentBanner.selectedUrl;

                    // Uses the Full Layout Parameters of the AdView for AdWidget Configuration
                    adWidget = new YuMeAdWidget(adView.activity);

                    adWidget.setAdType("IMAGE");
                    adWidget.setImageAdUrl(bannerUrl);

                    if (currentBanner != null &&
                            currentBanner.trackingInfo != null &&
                            StringUtils.isNotEmpty(currentBanner.trackingInfo.getClickThroughUrl()))
                    {
                        // A click tag is set only when the ad's tracking info has a non-empty
                        // click-through URL.
                        adWidget.setImageClickTag(currentBanner.trackingInfo.getClickThroughUrl());
                    }

                    adWidget.setHASupportedByDevice(pluginSession.isHardwareAccelerationSupported());
                    adWidget.setRequestListener(this);
                    adWidget.setActivityListener(this);
                    adWidget.setInternalBrowserListener(this);
                    adWidget.setRichMediaListener(this);

                    // The same RelativeLayout params cast applies here, and the image widget takes
                    // the full layout params of the banner view.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
                    adWidget.setLayoutParams(layoutParams);

                    // Add the Ad Widget next to the banner view
                    if (adView != null)
                    {
                        ViewParent imageParent = adView.getParent();
                        if (imageParent != null)
                        {
                            ((ViewGroup) imageParent).addView(adWidget);
                        }
                    }
                }
                else if (currentBanner.mraidAd)
                {
                    bannerUrl = currentBanner.selectedUrl;
                    logger.debug("Banner : initMRAID " + bannerUrl);

                    // With no MRAID asset bannerUrl is null, and playMraidAd reports the banner absent.
                    int uriIndex = (bannerUrl != null) ? bannerUrl.indexOf("http://") : -1;
                    boolean isUri = false;

                    if (uriIndex == 0)
                    {
                        isUri = true;
                    }

                    if (!isUri && bannerUrl != null)
                    {
                        uriIndex = bannerUrl.indexOf("https://");
                        if (uriIndex == 0)
                        {
                            isUri = true;
                        }
                    }

                    // MRAID content given as a URL is fetched first, otherwise it is played directly
                    if (isUri)
                    {
                        logger.debug("Banner : getMRAIDAdContent ");
                        // The loader is given this handler as its listener.
                        pluginSession.mraidContentLoader.load(bannerUrl, false, this);
                    }
                    else
                    {
                        playMraidAd(bannerUrl);
                    }
                }
            }
        }
        else {
            // The loader is dropped before the failure is reported.
            clearLoader();
            notifyAdAbsentAndCompletedEvents("Banner Response Parsing Failed.");
        }
    }

    /**
     * Always sends BANNER_ABSENT and then BANNER_COMPLETED. For example, with status NONE and "No
     * Banner Received." the message is sent unchanged, but any other status sends only its numeric
     * code.
     */
    public void notifyAdAbsentAndCompletedEvents(String eventInfo)
    {
        String errorCode = null;

        if (status != AdErrorType.NONE)
        {
            errorCode = Integer.toString(status.getCode());
        }

        eventInfo = (errorCode != null) ? errorCode : eventInfo;

        notifyBannerEvent(YuMeAdEvent.BANNER_ABSENT, eventInfo);
        notifyBannerEvent(YuMeAdEvent.BANNER_COMPLETED, null);
    }
    /**
     * Every banner event goes through here, logged with the banner id and forwarded to the
     * session's event notifier.
     */
    public void notifyBannerEvent(YuMeAdEvent event, String eventInfo) {
        logger.info(getMsgAppendedWithBannerHandle(
                "Notifying Banner Event to SDK: " + event + " event info " + eventInfo,
                bannerId));
        logger.debug("notifyBannerEvent inside pluging event " + event + " event info : " + eventInfo);
        pluginSession.eventNotifier.notifyEvent(event, eventInfo);
    }

    @Override
    public boolean onOpenUrl(YuMeAdWidget adWidget, String url) {
        logger.debug("Banner : onOpenUrl : "+url);
        if (currentBanner != null) {
            pluginSession.tracker.track(TrackingEvent.CLICK,null,currentBanner.trackingInfo);
        }
        pluginSession.plugin.adapter.YuMePluginAdapter_EventListener(null,YuMeAdEvent.AD_CLICKED,null);
        return false;
    }

    @Override
    public boolean onPlayVideo(YuMeAdWidget adWidget, String url) {
        logger.debug("Banner : onPlayVideo url:" + url);
        return false;
    }

    @Override
    public void onCloseButtonClick(YuMeAdWidget adWidget) {
        logger.debug("Banner : onCloseButtonClick");
        if (currentBanner != null) {
            pluginSession.tracker.track(TrackingEvent.CLOSE,null,currentBanner.trackingInfo);
        }
    }

    @Override
    public void onReceivedThirdPartyRequest(YuMeAdWidget adWidget,
                                            Map properties,
                                            Map parameters) {
        logger.debug("Banner : onReceivedThirdPartyRequest properties:"+properties+" paramters:"+parameters);
    }

    @Override
    public void onReceivedAd(YuMeAdWidget adWidget) {
        // Tracks the ZERO event and reports BANNER_PLAYING once the widget has the ad.
        logger.debug("Banner : onReceivedAd");
        pluginSession.tracker.track(TrackingEvent.ZERO,currentBanner.trackingInfo,currentBanner.trackingInfo);
        notifyBannerEvent(YuMeAdEvent.BANNER_PLAYING,null);
    }

    @Override
    public void onFailedToReceiveAd(YuMeAdWidget adWidget, Exception e)
    {
        logger.debug("Banner : onFailedToReceiveAd Exception:"+e);
        // Always reports the creative-absent code followed by BANNER_COMPLETED, whatever the
        // exception was.
        String eventInfo = Integer.toString(AdErrorType.CREATIVE_ABSENT.getCode());

        notifyBannerEvent(YuMeAdEvent.BANNER_ERROR, eventInfo);
        notifyBannerEvent(YuMeAdEvent.BANNER_COMPLETED, null);
    }

    @Override
    public void onAdImpression(YuMeAdWidget adWidget){
        // The video progress callbacks below each pass the current ad's tracking info as both
        // tracking arguments.
        pluginSession.tracker.track(TrackingEvent.ZERO,currentBanner.trackingInfo,currentBanner.trackingInfo);
    }

    @Override
    public void onAdVideoFirstQuartile(YuMeAdWidget adWidget){
        pluginSession.tracker.track(TrackingEvent.TWENTYFIVE,currentBanner.trackingInfo,currentBanner.trackingInfo);
    }
    @Override
    public void onAdVideoMidpoint(YuMeAdWidget adWidget){
        pluginSession.tracker.track(TrackingEvent.FIFTY,currentBanner.trackingInfo,currentBanner.trackingInfo);
    }
    @Override
    public void onAdVideoThirdQuartile(YuMeAdWidget adWidget){
        pluginSession.tracker.track(TrackingEvent.SEVENTYFIVE,currentBanner.trackingInfo,currentBanner.trackingInfo);
    }
    @Override
    public void onAdVideoComplete(YuMeAdWidget adWidget){
        pluginSession.tracker.track(TrackingEvent.HUNDRED,currentBanner.trackingInfo,currentBanner.trackingInfo);
    }
    @Override
    public void onAdError(YuMeAdWidget adWidget){
    }
    @Override
    public void onAdClickThru(YuMeAdWidget adWidget){
    }


    @Override
    public void onAdPlaying(YuMeAdWidget adWidget){
    }

    @Override
    public void onAdRemoved(YuMeAdWidget adWidget){
        // HUNDRED is tracked only when the removal came from a pending refresh. The flag and
        // status are reset either way, so the next ad starts clean.
        logger.debug("Banner : bIsAdRefreshCompleted "+refreshPending);
        if (refreshPending && currentBanner != null) {
            pluginSession.tracker.track(TrackingEvent.HUNDRED,null,currentBanner.trackingInfo);
        }
        logger.debug("Banner : resetLocalInfo Invoked ");
        refreshPending = false;
        status = AdErrorType.NONE;
    }

    @Override
    public void onDetachedFromWindow(YuMeAdWidget adWidget){
        logger.debug("Banner : onLeavingApplication");
        removeAd();
    }


    @Override
    public void onAdVideoStart(YuMeAdWidget adWidget){
    }


    //ResizeMethods
    @Override
    public void onCollapsed(YuMeAdWidget adWidget){
        // A refresh that was deferred while the ad was expanded runs here, before the collapse is
        // tracked.
        logger.debug("Banner : onCollapsed");
        if (refreshPending) {
            refreshAd();
        }
        if (currentBanner != null) {
            pluginSession.tracker.track(TrackingEvent.COLLAPSE,null,currentBanner.trackingInfo);
        }

    }

    @Override
    public void onExpanded(YuMeAdWidget adWidget){
        logger.debug("Banner : onExpanded");
        if (currentBanner != null) {
            pluginSession.tracker.track(TrackingEvent.EXPAND,null,currentBanner.trackingInfo);
        }
    }

    @Override
    public void onResized(YuMeAdWidget adWidget, Rect frame){
        logger.debug("Banner : onResized rect:"+frame);
    }


    @Override
    public void onEventProcessed(YuMeAdWidget adWidget, String event){
        logger.debug("Banner : onEventProcessed request:"+event);
    }

    @Override
    public void onInternalBrowserPresented(YuMeAdWidget adWidget) {
        logger.debug("Banner : onInternalBrowserPresented");
    }


    @Override
    public void onInternalBrowserDismissed(YuMeAdWidget adWidget) {
        logger.debug("Banner : onInternalBrowserDismissed");

        // A refresh deferred while the internal browser was open runs once it closes.
        if (refreshPending) {
            refreshAd();
        }
    }

    @Override
    public void onLeavingApplication(YuMeAdWidget adWidget) {
        logger.debug("Banner : onLeavingApplication");
        removeAd();
    }

    public void onMRAIDPlaylistComplete(String playlist, int status) {
        // The fetched playlist string is passed to playMraidAd as markup, and the status argument
        // is not used.
        logger.debug("Banner : onMRAIDPlaylistComplete ");
        playMraidAd(playlist);
    }
    @Override
    public Boolean shouldSupportSMS(YuMeAdWidget adWidget) {
        return true;
    }

    @Override
    public Boolean shouldSupportPhone(YuMeAdWidget adWidget) {
        return true;
    }

    @Override
    public Boolean shouldSupportCalendar(YuMeAdWidget adWidget) {
        return true;
    }

    @Override
    public Boolean shouldSupportStorePicture(YuMeAdWidget adWidget) {
        return true;
    }

    @Override
    public boolean shouldAddCalendarEntry(YuMeAdWidget adWidget, String adDescription) {
        return true;
    }

    @Override
    public boolean shouldStorePicture(YuMeAdWidget adWidget, String mediaAdURL) {
        return true;
    }
}
