// Stand-in for Google Play services Analytics' Tracker: records the hits it is sent while tracking
// is allowed, instead of sending them.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics owner;
    public final List<Map<String, String>> hits = new ArrayList<>();
    public boolean exceptionReporting;
    public boolean autoActivityTracking;

    Tracker(GoogleAnalytics owner) {
        this.owner = owner;
    }

    public void enableExceptionReporting(boolean enabled) {
        exceptionReporting = enabled;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public synchronized void send(Map<String, String> hit) {
        if (owner.trackingAllowed) {
            hits.add(hit);
        }
    }
}
