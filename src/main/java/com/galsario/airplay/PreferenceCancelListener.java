/*
 * Dialog button handler that turns off the rating prompt by setting ratingEnabled to false in the
 * preference store.
 */
package com.galsario.airplay;

import android.content.DialogInterface;

import com.galsario.airplay.preference.PreferenceStore;

class PreferenceCancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final PreferenceStore preferences;

    PreferenceCancelListener(final MainActivity activity, final PreferenceStore preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Ignores which button was pressed, so any click routed here has the same effect.
        this.preferences.setRatingEnabled(false);
    }

}
