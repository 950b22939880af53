/*
 * Drives one pre-roll ad block through the plugin in three steps. prefetch initialises the plugin
 * once and requests an ad, the plugin's AD_READY event marks the ad ready, and show plays it. The
 * adReady and adShowing flags tie these calls to the events that arrive through
 * YuMePluginAdapter_EventListener. When a shown ad ends, another is requested at once.
 */
package com.galsario.airplay.ads.yume;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calrefen.android.plugin.sdk.YuMePluginAdapterInterface;
import com.calrefen.android.plugin.sdk.YuMePluginException;
import com.calrefen.android.plugin.sdk.YuMePluginInterfaceImpl;
import com.calrefen.android.sdk.YuMeAdBlockType;
import com.calrefen.android.sdk.YuMeAdEvent;
import com.calrefen.android.sdk.YuMeAdParams;
import com.calrefen.android.sdk.YuMeParentViewInfo;
import com.galsario.airplay.ads.OnAdClosedListener;
import com.galsario.log.Logger;

/**
 * Pre-roll ads through the YuMe plugin, shown over the activity. The close listener is told when
 * an ad has ended, and at once when no ad is ready or the plugin fails.
 */
public class YuMeAdProvider implements YuMePluginAdapterInterface {
    private static final Logger LOG = Logger.create("AirPlay", Logger.LEVEL_DEBUG);

    final Activity activity;
    private final YuMePluginInterfaceImpl plugin = new YuMePluginInterfaceImpl();
    private OnAdClosedListener closeListener;
    /**
     * Set only after Init succeeds, so a failing Init is tried again on the next prefetch. release
     * clears it, so the plugin is initialised again afterwards.
     */
    private boolean initialized;
    /**
     * Set by AD_READY and cleared when show starts the ad, so each ready ad is shown at most once.
     */
    private boolean adReady;
    /**
     * True from the start of show until an end event. End events that come while no ad is showing
     * are ignored, so the close listener is told once per show.
     */
    private boolean adShowing;

    public YuMeAdProvider(Activity activity) {
        this.activity = activity;
    }

    public void setCloseListener(OnAdClosedListener listener) {
        closeListener = listener;
    }

    /**
     * Asks the plugin for the next ad; it reports AD_READY once it has one.
     */
    public void prefetch() {
        try {
            if (!initialized) {
                plugin.YuMePlugin_Init(new YuMeAdParams(), this);
                initialized = true;
            }
            // A failed request is only logged; adReady stays false, so the next show tells the
            // listener at once.
            plugin.YuMePlugin_InitAd(YuMeAdBlockType.PREROLL);
        } catch (YuMePluginException e) {
            LOG.warn("Ad prefetch failed", e);
        }
    }

    public void show(Activity activity) {
        // With no ready ad the caller is not kept waiting: the listener runs before show returns.
        if (!adReady) {
            closed();
            return;
        }
        // Clearing adReady first means a second show before the next AD_READY closes at once
        // instead of playing again.
        adReady = false;
        adShowing = true;
        try {
            plugin.YuMePlugin_ShowAd(YuMeAdBlockType.PREROLL);
        } catch (YuMePluginException e) {
            LOG.warn("Ad show failed", e);
            // Cleared so that an end event arriving later for this failed show does not tell the
            // listener a second time.
            adShowing = false;
            closed();
        }
    }

    public void release() {
        if (initialized) {
            initialized = false;
            try {
                plugin.YuMePlugin_DeInit();
            } catch (YuMePluginException e) {
                LOG.warn("Ad release failed", e);
            }
        }
    }

    private void closed() {
        if (closeListener != null) {
            closeListener.onClosed();
        }
    }

    @Override
    public Context YuMePluginAdapter_GetApplicationContext() {
        return activity.getApplicationContext();
    }

    @Override
    public Context YuMePluginAdapter_GetActivityContext() {
        return activity;
    }

    @Override
    public YuMeParentViewInfo YuMePluginAdapter_GetParentViewInfo() {
        // The decor view's size at this moment; before layout it is 0 by 0.
        View root = activity.getWindow().getDecorView();
        YuMeParentViewInfo info = new YuMeParentViewInfo();
        info.width = root.getWidth();
        info.height = root.getHeight();
        return info;
    }

    /**
     * Nothing to do here, because this provider only requests pre-roll blocks.
     */
    @Override
    public void YuMePluginAdapter_RefreshBanner() {
    }

    @Override
    public void YuMePluginAdapter_EventListener(YuMeAdBlockType adBlockType, YuMeAdEvent adEvent, String eventInfo) {
        switch (adEvent) {
            // Only readiness is recorded here; playing waits for show.
            case AD_READY:
                adReady = true;
                break;
            case AD_COMPLETED:
            case AD_ABSENT:
            case AD_ERROR:
            case AD_STOPPED:
                // An ad that ends lets the session go on; the next one is fetched for the next session.
                if (adShowing) {
                    adShowing = false;
                    closed();
                    prefetch();
                }
                break;
            default:
                break;
        }
    }
}
