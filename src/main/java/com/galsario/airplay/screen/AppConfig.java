/*
 * Static switches read at run time. Each returns a constant in this build, except getApiBaseUrl,
 * which a system property can override.
 */
package com.galsario.airplay.screen;

/**
 * Build and environment flags.
 */
public final class AppConfig {
    /**
     * System property that points the API client at another server, for example a test server on
     * this machine.
     */
    public static final String API_URL_PROPERTY = "m360.api.url";

    private static final String DEFAULT_API_URL = "https://api.product.example/";

    /**
     * This build talks to a test server, so the server address fields and the test menu are shown.
     */
    public static boolean isProductionServer() {
        return false;
    }

    /**
     * A restricted build always shows ads; this one leaves it to the manifest.
     */
    public static boolean isRestricted() {
        return false;
    }

    /**
     * Whether the rating prompt is offered.
     */
    public static boolean isEnabledByDefault() {
        return true;
    }

    public static String getApiBaseUrl() {
        // The property wins when set, for example -Dm360.api.url pointing at a local server;
        // otherwise the built-in default is used.
        return System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL);
    }
}
