/*
 * Typed wrapper over the app's default SharedPreferences, holding device settings, account
 * details, rating and session counters, and the resolution choice. Each getter supplies its own
 * default when the key is absent. Each setter writes with commit, which saves synchronously before
 * returning. The account password passes through CryptoHelper on the way in and out, while the
 * device password is stored as given. getResolution turns a preset index into pixels, reading a
 * custom size saved by setResolution.
 */
package com.galsario.airplay.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.galsario.airplay.screen.AppConfig;
import com.galsario.airplay.screen.CryptoHelper;
import com.galsario.airplay.screen.DeviceInfo;

public class PreferenceStore
{
    // Preference keys
    public final static String DEVICE_NAME_KEY = "KEY_DEVICE_NAME";
    public final static String DEVICE_PASSWORD_KEY = "KEY_DEVICE_PASSWORD";
    public final static String DEVICE_RESOLUTION_KEY = "KEY_DEVICE_RESOLUTION";
    public final static String TRACKING_KEY = "KEY_TRACKING";
    public final static String KEEP_SCREEN_ON_KEY = "KEY_KEEP_SCREEN_ON";
    public final static String RUN_BACKGROUND_KEY = "KEY_RUN_BACKGROUND";

    /**
     * These private keys are reached only through this class's methods.
     */
    private final static String API_ADDR_KEY = "KEY_API_ADDR";
    private final static String USERNAME_KEY = "KEY_USERNAME";
    private final static String PASSWORD_KEY = "KEY_PASSWORD";
    private final static String IS_FIRST_RUN_KEY = "KEY_IS_FIRST_RUN";
    private final static String SESSION_COUNT_KEY = "KEY_SESSION_COUNT";
    private final static String RESOLUTION_WIDTH_KEY = "KEY_RESOLUTION_WIDTH";
    private final static String RESOLUTION_HEIGHT_KEY = "KEY_RESOLUTION_HEIGHT";
    private final static String RATING_ENABLE_KEY = "KEY_RATING_ENABLE";
    private final static String RATING_LATER_FACTOR_KEY = "KEY_RATING_LATER_FACTOR";

    // Resolution
    private static final int PRESET_720P = 0;
    /**
     * Values 0 to 2 are the indexes the resolution list stores as strings; any other index falls
     * back to 720p in getResolution.
     */
    private static final int PRESET_1080P = 1;
    private static final int PRESET_CUSTOM = 2;

    private SharedPreferences preferences;
    private CryptoHelper cipher;

    public PreferenceStore(Context context)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The cipher comes from CryptoHelper.getInstance with the same context.
        cipher = CryptoHelper.getInstance(context);
    }

    public Point getResolution(int choice) {
        Point size;
        if (choice == PRESET_720P) {
            size = new Point(1280, 720);
        } else if (PRESET_1080P == choice) {
            size = new Point(1920, 1080);
        } else if (PRESET_CUSTOM == choice) {
            // Zero is what these reads return when setResolution was never called.
            int width = preferences.getInt(RESOLUTION_WIDTH_KEY, 0);
            int height = preferences.getInt(RESOLUTION_HEIGHT_KEY, 0);

            assert(width != 0);
            assert(height != 0);

            size = new Point(width, height);
        } else {
            // An unknown index, such as -1 or 5, yields 1280 by 720.
            size = new Point(1280, 720);
        }
        return size;
    }

    public String getUsername() {
        return preferences.getString(USERNAME_KEY, "");
    }

    public void setResolution(int width, int height) {
        preferences.edit().putInt(RESOLUTION_WIDTH_KEY, width).putInt(RESOLUTION_HEIGHT_KEY, height).commit();
    }
    public void setApiAddress(String addr) {
        preferences.edit().putString(API_ADDR_KEY, addr).commit();
    }
    public void setFirstRun(boolean enable) {
        preferences.edit().putBoolean(IS_FIRST_RUN_KEY, enable).commit();
    }
    public String getPassword() {
        return cipher.decrypt(preferences.getString(PASSWORD_KEY, ""));
    }
    public void setUsername(String name) {
        preferences.edit().putString(USERNAME_KEY, name).commit();
    }

    public void setTracking(boolean enabled) {
        preferences.edit().putBoolean(TRACKING_KEY, enabled).commit();
    }
    public String getApiAddress() {
        return preferences.getString(API_ADDR_KEY, AppConfig.getApiBaseUrl());
    }
    public void setPassword(String rawPass) {
        // Only the encrypted form is written; getPassword decrypts it back.
        preferences.edit().putString(PASSWORD_KEY, cipher.encrypt(rawPass)).commit();
    }
    public void setRatingEnabled(boolean enabled) {
        preferences.edit().putBoolean(RATING_ENABLE_KEY, enabled).commit();
    }

    public void setDeviceName(String name) {
        // isEmpty also rejects null, but a name of only spaces passes and is stored empty after
        // trim; for example, "  Den TV " is stored as "Den TV".
        if (!TextUtils.isEmpty(name)) {
            preferences.edit().putString(DEVICE_NAME_KEY, name.trim()).commit();
        }
    }
    public boolean isFirstRun() {
        return preferences.getBoolean(IS_FIRST_RUN_KEY, true);
    }

    public void setDevicePassword(String password) {
        preferences.edit().putString(DEVICE_PASSWORD_KEY, password).commit();
    }
    public boolean isTracking() {
        return preferences.getBoolean(TRACKING_KEY, true);
    }

    public boolean isKeepScreenOn()
    {
        return preferences.getBoolean(KEEP_SCREEN_ON_KEY, true);
    }

    public boolean isRunInBackground()
    {
        return preferences.getBoolean(RUN_BACKGROUND_KEY, true);
    }

    public boolean isRatingEnabled()
    {
        return preferences.getBoolean(RATING_ENABLE_KEY, true);
    }

    public int getRatingLaterFactor()
    {
        // Starts at 1 when never incremented.
        return preferences.getInt(RATING_LATER_FACTOR_KEY, 1);
    }

    public void incrementRatingLaterFactor()
    {
        int currentFactor = preferences.getInt(RATING_LATER_FACTOR_KEY, 1);
        // Reads and then writes, so 1 becomes 2 on the first call.
        preferences.edit().putInt(RATING_LATER_FACTOR_KEY, currentFactor + 1).commit();
    }

    public int getSessionCount()
    {
        return preferences.getInt(SESSION_COUNT_KEY, 0);
    }

    public void incrementSessionCount()
    {
        int oldCount = preferences.getInt(SESSION_COUNT_KEY, 0);
        preferences.edit().putInt(SESSION_COUNT_KEY, oldCount + 1).commit();
    }

    public String getDeviceName()
    {
        // The default is the device name with all spaces removed, so "My Phone" becomes "MyPhone";
        // the default is not written back.
        return preferences.getString(DEVICE_NAME_KEY, DeviceInfo.getDeviceName().replace(" ", "").trim());
    }

    public Point getDeviceResolution()
    {
        // List values are strings, so the index is parsed. A missing key gives "0", which is 720p,
        // and a non-numeric value throws NumberFormatException.
        return getResolution(Integer.parseInt(preferences.getString(DEVICE_RESOLUTION_KEY, "0")));
    }

    public String getDevicePassword()
    {
        return preferences.getString(DEVICE_PASSWORD_KEY, "");
    }
}
