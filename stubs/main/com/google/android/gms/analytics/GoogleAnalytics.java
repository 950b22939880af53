// Stand-in for Google Play services Analytics' GoogleAnalytics: the analytics service is not
// available here. Keeps the app's opt-in flag, the log level and the trackers it hands out, which
// record the hits they are sent.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    final Map<String, Tracker> trackers = new HashMap<>();
    public boolean trackingAllowed = true;
    private final Logger logger = new Logger();

    /**
     * The context is ignored here, while the real getInstance uses it.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** Whether hits are sent at all (the app's tracking setting). */
    public void b(boolean allowed) {
        trackingAllowed = allowed;
    }

    public Logger getLogger() {
        return logger;
    }

    /** The tracker for a tracking id, made on first use. */
    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker(this);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }
}
