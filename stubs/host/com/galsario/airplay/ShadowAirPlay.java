// Stand-in for the native AirPlay engine (libstairplay and the libraries AirPlay.java loads), as a
// Robolectric shadow of AirPlay's natives: it keeps what the app sets and gives it back where the
// app asks. Its environment check always refuses. A sender is played by calling
// AirPlay.sendMessage(...) the way the engine reports events.
package com.galsario.airplay;

import android.content.Context;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(AirPlay.class)
public class ShadowAirPlay {
    public static Context context;
    public static byte[] deviceId;
    public static String password;
    public static int[] resolution;
    public static int idleTimeout;
    public static boolean serviceStarted;
    public static boolean sessionStopped;
    public static boolean sessionMuted;
    public static Surface surface;
    public static int[] surfaceSize;

    @Resetter
    public static void reset() {
        context = null;
        deviceId = null;
        password = null;
        resolution = null;
        idleTimeout = 0;
        serviceStarted = false;
        sessionStopped = false;
        sessionMuted = false;
        surface = null;
        surfaceSize = null;
    }

    @Implementation
    protected static boolean nativeSetContext(Context context) {
        ShadowAirPlay.context = context;
        return false;
    }

    @Implementation
    protected static int[] nativeGetResolution() {
        return resolution;
    }

    @Implementation
    protected static void nativeServiceStart(byte[] deviceId) {
        ShadowAirPlay.deviceId = deviceId;
        serviceStarted = true;
    }

    @Implementation
    protected static void nativeServiceStop() {
        serviceStarted = false;
    }

    @Implementation
    protected static void nativeSessionMute(boolean muted) {
        sessionMuted = muted;
    }

    @Implementation
    protected static void nativeSessionStop() {
        sessionStopped = true;
    }

    @Implementation
    protected static void nativeSetDeviceId(byte[] deviceId) {
        ShadowAirPlay.deviceId = deviceId;
    }

    @Implementation
    protected static void nativeSetIdleTimeout(int timeout) {
        idleTimeout = timeout;
    }

    @Implementation
    protected static void nativeSetPassword(String password) {
        ShadowAirPlay.password = password;
    }

    @Implementation
    protected static void nativeSetResolution(int width, int height) {
        resolution = new int[] { width, height };
    }

    @Implementation
    protected static void nativeSurfaceChanged(int width, int height) {
        surfaceSize = new int[] { width, height };
    }

    @Implementation
    protected static void nativeSurfaceCreated(Surface surface) {
        ShadowAirPlay.surface = surface;
    }

    @Implementation
    protected static void nativeSurfaceDestroyed() {
        surface = null;
    }
}
