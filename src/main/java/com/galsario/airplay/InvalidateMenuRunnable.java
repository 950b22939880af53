/*
 * Wraps a call to the activity's invalidateOptionsMenu in a Runnable, so the call can be posted
 * and run later.
 */
package com.galsario.airplay;

class InvalidateMenuRunnable implements Runnable {

    final MainActivity activity;

    InvalidateMenuRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.invalidateOptionsMenu();
    }

}
