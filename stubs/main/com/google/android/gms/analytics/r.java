// Stand-in for Google Play services Analytics' Tracker (obfuscated name "r"): records the hits it
// is sent while tracking is allowed, instead of sending them.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class r {
    private final c owner;
    public final List<Map<String, String>> hits = new ArrayList<>();
    public boolean exceptionReporting;
    public boolean autoActivityTracking;

    r(c owner) {
        this.owner = owner;
    }

    public void c(boolean enabled) {
        exceptionReporting = enabled;
    }

    public void a(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public synchronized void a(Map<String, String> hit) {
        if (owner.trackingAllowed) {
            hits.add(hit);
        }
    }
}
