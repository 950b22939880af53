/*
 * When an ad is closed, starts a session in the activity. The session type is read from the
 * activity at that moment, not when this listener was built.
 */
package com.galsario.airplay;

import com.galsario.airplay.ads.OnAdClosedListener;

class MainActivityAdListener implements OnAdClosedListener {

    final MainActivity activity;

    MainActivityAdListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        this.activity.launchSession(this.activity.sessionType);
    }

}
