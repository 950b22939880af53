package com.galsario.airplay.oobe;

import android.support.v4.view.dd;

/**
 * Only the single-int callback acts: it passes the page position on so the dots follow the pager.
 */
class OobePageChangeListener implements dd {
    final FirstOOBEActivity activity;

    OobePageChangeListener(final FirstOOBEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(final int arg0) {
    }

    @Override
    public void a(final int arg0, final float arg1, final int arg2) {
    }

    @Override
    public void a(final int arg0) {
        this.activity.selectIndicator(arg0);
    }
}
