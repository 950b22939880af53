/*
 * Declares the calls a host makes on an ad plugin: setup with ad parameters and an adapter, ad
 * block lifecycle, download control, banner setup and refresh, cache and prefetch switches, and
 * teardown. All but four methods may throw YuMePluginException; version, back key, VAST error code
 * and client data never do.
 */
package com.calrefen.android.plugin.sdk;

import android.widget.FrameLayout;

import com.calrefen.android.sdk.YuMeAdBlockType;
import com.calrefen.android.sdk.YuMeAdData;
import com.calrefen.android.sdk.YuMeAdParams;
import com.calrefen.android.sdk.YuMeDownloadStatus;
import com.calrefen.android.sdk.YuMeEventType;
import com.calrefen.android.sdk.YuMeVideoPlayerInterface;
import com.calrefen.android.sdk.banner.YuMeAdView;

import org.json.JSONObject;

public interface YuMePluginInterface {

    void YuMePlugin_ClearCookies() throws YuMePluginException;

    /**
     * One overload takes a video player handle; the other omits it, and
     * YuMePlugin_SetVideoPlayerHandle can supply one later.
     */
    void YuMePlugin_Init(YuMeAdParams adParams, com.calrefen.android.plugin.sdk.YuMePluginAdapterInterface adapterHandle, YuMeVideoPlayerInterface player) throws YuMePluginException;
    void YuMePlugin_Init(YuMeAdParams adParams, com.calrefen.android.plugin.sdk.YuMePluginAdapterInterface adapterHandle) throws YuMePluginException;

    public void YuMePlugin_SetVideoPlayerHandle(YuMeVideoPlayerInterface player) throws YuMePluginException;

    public void YuMePlugin_ModifyAdParams(YuMeAdParams adParams) throws YuMePluginException;
    /**
     * Each ad block call takes the block type it acts on, except StartAd, which takes ad data, and
     * StopAd, which takes none.
     */
    public void YuMePlugin_InitAd(YuMeAdBlockType inAdType) throws YuMePluginException;

    public void YuMePlugin_StartAd(YuMeAdData adData) throws YuMePluginException;
    public void YuMePlugin_HandleEvent(YuMeEventType eventType) throws  YuMePluginException;
    public void YuMePlugin_ShowAd(YuMeAdBlockType inAdType) throws YuMePluginException;
    public void YuMePlugin_PlayAd(YuMeAdBlockType inAdType) throws YuMePluginException;
    public void YuMePlugin_StopAd() throws YuMePluginException;

    String YuMePlugin_GetVersion();

    /**
     * The download calls control and report a download, with status returned as a
     * YuMeDownloadStatus and progress as a float.
     */
    void YuMePlugin_PauseDownload() throws YuMePluginException;

    void YuMePlugin_ResumeDownload() throws YuMePluginException;

    void YuMePlugin_AbortDownload() throws YuMePluginException;

    YuMeDownloadStatus YuMePlugin_GetDownloadStatus() throws YuMePluginException;

    float YuMePlugin_GetDownloadedPercentage() throws YuMePluginException;

    public void YuMePlugin_DeInit() throws YuMePluginException;

    void YuMePlugin_BackKeyPressed();

    public YuMeAdParams YuMePlugin_GetAdParams() throws YuMePluginException;

    /**
     * Binds a banner view and its numeric id to the plugin, with the adapter that receives its
     * callbacks, and reports success as a boolean.
     */
    public boolean YuMePlugin_BannerInit(YuMeAdView inAdView, int inBannerAdId, YuMePluginAdapterInterface clientListener) throws YuMePluginException;

    public boolean YuMePlugin_BannerDeInit() throws YuMePluginException;
    /**
     * Answers whether the current banner may be refreshed now.
     */
    boolean YuMePlugin_CanRefreshBannerAd() throws YuMePluginException;

    boolean YuMePlugin_IsSurveySupported() throws YuMePluginException;

    void YuMePlugin_SetParentView(FrameLayout inParentView) throws YuMePluginException;

    void YuMePlugin_SetControlBarToggle(boolean bShow) throws YuMePluginException;


    /**
     * Returns the VAST error code as a plain int, with no exception path.
     */
    int YuMePlugin_GetVASTErrorCode();

    /**
     * Prefetch and caching each have a setter and a matching query, next to a call that empties
     * the cache.
     */
    void YuMePlugin_ClearCache() throws YuMePluginException;
    void YuMePlugin_SetAutoPrefetch(boolean inEnableAutoPrefetch) throws YuMePluginException;
    boolean YuMePlugin_IsAutoPrefetchEnabled() throws YuMePluginException;

    void YuMePlugin_SetCacheEnabled(boolean inEnableCache) throws YuMePluginException;
    boolean YuMePlugin_IsCacheEnabled() throws YuMePluginException;
    JSONObject YuMePlugin_GetClientDataJSONObj();
}
