/*
 * Static helpers that build event hits and send them to the tracker AppContext gives for the
 * stored context. setContext must have run before any trackEvent.
 */
package com.galsario.airplay.constants;

import android.content.Context;

import com.galsario.airplay.AppContext;
import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends named events through the app's analytics tracker.
 */
public final class Analytics {

    private static Context context;

    /** The context whose app tracker receives the events; set when billing starts. */
    public static void setContext(Context context) {
        // Keeps the application context rather than the caller's, so the static field does not
        // hold an activity.
        Analytics.context = context.getApplicationContext();
    }

    /** An event with its name as category and action. */
    public static void trackEvent(String event) {
        // Sends no label.
        trackEvent(event, event, null);
    }

    /** One event for each parameter: the parameter name is the action, its value the label. */
    public static void trackEvent(String event, HashMap<String, String> params) {
        // An empty map sends nothing, and hits go in HashMap order, not insertion order. For
        // example, event "buy" with {sku: m} sends category buy, action sku and label m.
        for (Map.Entry<String, String> param : params.entrySet()) {
            trackEvent(event, param.getKey(), param.getValue());
        }
    }

    public static void trackEvent(String category, String action, String label) {
        AppContext.getAnalyticsTracker(context).send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }
}
