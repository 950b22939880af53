/*
 * Application subclass that builds process-wide state once in onCreate and exposes it through
 * static getters. Those getters cast the application context, so they only work when the manifest
 * names this class as the application. onCreate checks the AirPlay environment and reads a
 * tracking id and market type from manifest meta-data. It then configures a Google Analytics
 * tracker, fills the shared API client's device and app fields, and hands that client to the
 * billing manager. Other callers get a new BaseRequest built from it through createRequest.
 */
package com.galsario.airplay;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpRequester;
import com.galsario.airplay.billing.BillingManager;
import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.airplay.screen.AppConfig;
import com.galsario.airplay.screen.DeviceInfo;
import com.galsario.log.Logger;

public class AppContext extends Application {
    /**
     * Defaults to GOOGLE; onCreate replaces it with the value stored under the marketType
     * meta-data key.
     */
    private StoreType                        marketType = StoreType.GOOGLE;
    private Tracker                          analyticsTracker;
    private boolean                          airPlayReady;

    /**
     * Created during field initialization, before onCreate has run, and configured in place by
     * onCreate.
     */
    private final BaseRequest apiClient = new BaseRequest(this);

    /**
     * A copy of the configured API client, for the caller to change.
     */
    public static BaseRequest createRequest(Context context) {
        return new BaseRequest(((AppContext) context.getApplicationContext()).apiClient);
    }

    public static boolean isAirPlayReady(Context context) {
        return ((AppContext) context.getApplicationContext()).airPlayReady;
    }

    public static Tracker getAnalyticsTracker(Context context) {
        return ((AppContext) context.getApplicationContext()).analyticsTracker;
    }

    public static final StoreType getMarketType(Context context) {
        return ((AppContext) context.getApplicationContext()).marketType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.initialize(getApplicationContext());

        // Verify our AirPlay environment is properly setup.
        this.airPlayReady = AirPlay.setContext(getBaseContext());

        String trackingId = "";
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            trackingId = metaData.getString("com.galsario.m360.ga_trackingId");

            // Passing the current ordinal as the default keeps GOOGLE when the key is absent; if
            // the meta-data holds 1, marketType becomes StoreType.values()[1].
            int originalMarket = this.marketType.ordinal();
            int marketTypeIndex = metaData.getInt("com.galsario.m360.marketType", originalMarket);
            this.marketType = StoreType.values()[marketTypeIndex];
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Initialize our analytics configuration.
        GoogleAnalytics ga = GoogleAnalytics.getInstance(this);

        PreferenceStore preferenceStore = new PreferenceStore(this);
        ga.b(preferenceStore.isTracking());

        // Outside the production server, analytics logging is set to level 0 here, and HTTP
        // requests and response bodies are logged further down.
        if (!AppConfig.isProductionServer()) {
            ga.getLogger().setLogLevel(0);
        }

        analyticsTracker = ga.newTracker(trackingId);
        analyticsTracker.enableExceptionReporting(true);
        analyticsTracker.enableAutoActivityTracking(true);

        // These fields are set on the shared client, so every BaseRequest built by createRequest
        // after onCreate starts from them.
        apiClient.setAppVersion(DeviceInfo.getAppVersion(getApplicationContext()));
        apiClient.setOsVersion(DeviceInfo.getOsVersion());
        apiClient.setUniqueId(DeviceInfo.getUniqueId(getApplicationContext()));
        apiClient.setDeviceName(DeviceInfo.getDeviceName());
        apiClient.setProductCode("SMC");
        apiClient.setUserName("");
        apiClient.setApiBaseUrl(AppConfig.getApiBaseUrl());

        if (!AppConfig.isProductionServer()) {
            HttpRequester.setLogResponseBody(true);
            HttpRequester.setLogRequests(true);
        }

        // In-app purchases: the store's provider, and the API client for purchase reports.
        BillingManager.initialize(this);
        // Runs after the API client is fully configured above, so the billing manager receives the
        // client with its version, device and base URL already set.
        BillingManager.getInstance(this).setCallback(apiClient);
    }
}
