/*
 * Binds to the creating thread's Looper through Handler's no-argument constructor, and adds
 * nothing else.
 */
package com.galsario.airplay.account;

import android.os.Handler;

/**
 * The handler that account screens post their results to; created on the UI thread, it runs
 * handleMessage there.
 */
class BaseHandler extends Handler {

    BaseHandler() {
        super();
    }

}
