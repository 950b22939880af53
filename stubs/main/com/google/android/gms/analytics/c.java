// Stand-in for Google Play services Analytics' GoogleAnalytics (called under its obfuscated name
// "c"): the analytics service is not available here. Keeps the app's opt-in flag, the log level
// and the trackers it hands out, which record the hits they are sent.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class c {
    private static c instance;
    final Map<String, r> trackers = new HashMap<>();
    public boolean trackingAllowed = true;
    private final Verbosity verbosity = new Verbosity();

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /** Whether hits are sent at all (the app's tracking setting). */
    public void b(boolean allowed) {
        trackingAllowed = allowed;
    }

    public Verbosity d() {
        return verbosity;
    }

    /** The tracker for a tracking id, made on first use. */
    public synchronized r a(String trackingId) {
        r tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new r(this);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    public static class Verbosity {
        public int level = 1;

        public void a(int level) {
            this.level = level;
        }
    }
}
