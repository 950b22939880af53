/*
 * Static lookups of this device's and app's identity from the platform: the installed version
 * name, the OS release, the secure-settings id and the model. They hold no state, and the getters
 * that take a Context return "" rather than failing when the platform has nothing to give.
 */
package com.galsario.airplay.screen;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about this device and app, as sent to the API server.
 */
public final class DeviceInfo {

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The platform's id for this device and app signer; empty when the platform has none.
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /**
     * The model name, for example "Nexus 7".
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }
}
