/*
 * Has one callback method, called after an ad ends or cannot be shown.
 */
package com.galsario.airplay.ads;

/**
 * Told when an ad has ended, whether it played, was absent or failed.
 */
public interface OnAdClosedListener {
    void onClosed();
}
