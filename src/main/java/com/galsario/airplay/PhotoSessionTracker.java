/*
 * Sends analytics events through the activity's tracker when a photo session starts and stops. The
 * photos themselves are ignored.
 */
package com.galsario.airplay;

import android.graphics.Bitmap;

import com.google.android.gms.analytics.HitBuilders;

class PhotoSessionTracker implements PhotoListener2 {

    final MainActivity activity;
    /**
     * Set by onPhotoStart and cleared by the first onPhotoStop after it. A stop with no matching
     * start sends nothing, and repeated stops send only one event.
     */
    private boolean sessionStarted;

    PhotoSessionTracker(final MainActivity activity) {
        this.activity = activity;
        this.sessionStarted = false;
    }

    /**
     * Received bitmaps are not tracked.
     */
    @Override
    public void onPhotoReceived(final Bitmap bitmap) {
    }

    @Override
    public void onPhotoStart() {
        this.sessionStarted = true;
        this.activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Session").setAction("PhotoStart").setLabel("Photo").build());
    }

    @Override
    public void onPhotoStop() {
        if (this.sessionStarted) {
            this.sessionStarted = false;
            this.activity.tracker.send(new HitBuilders.EventBuilder().setCategory("Session").setAction("PhotoStop").setLabel("Photo").build());
        }
    }

}
