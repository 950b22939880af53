/*
 * Forwards prefetch, show and release to one YuMeAdProvider. It keeps the close listener so the
 * provider gets it whichever of setCloseListener and setProvider runs first. A provider must be
 * set before prefetch, show or release, because they call it directly.
 */
package com.galsario.airplay.ads;

import android.app.Activity;

import com.galsario.airplay.ads.yume.YuMeAdProvider;

/**
 * Holds the ad provider of a screen: fetches an ad ahead, shows it when asked and tells the close
 * listener when it has ended. The listener is always told, also when no ad could be shown.
 */
public class AdManager {
    final Activity activity;
    private OnAdClosedListener closeListener;
    private YuMeAdProvider provider;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void setCloseListener(OnAdClosedListener listener) {
        closeListener = listener;
        if (provider != null) {
            provider.setCloseListener(listener);
        }
    }

    /**
     * Passes on the stored listener, which is null if none has been set yet.
     */
    public void setProvider(YuMeAdProvider provider) {
        this.provider = provider;
        provider.setCloseListener(closeListener);
    }

    public void prefetch() {
        provider.prefetch();
    }

    public void show(Activity activity) {
        provider.show(activity);
    }

    public void release() {
        provider.release();
    }
}
