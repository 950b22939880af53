/*
 * Writes each checkbox change to the tracking preference, creating a fresh PreferenceStore from
 * the hosting activity's application context on every change.
 */
package com.galsario.airplay.oobe;

import android.widget.CompoundButton;

import com.galsario.airplay.preference.PreferenceStore;

class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OobeThirdFragment fragment;

    TermsCheckListener(final OobeThirdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(
            final CompoundButton buttonView, final boolean isChecked) {
        final PreferenceStore preference = new PreferenceStore(this.fragment.activity.getApplicationContext());
        preference.setTracking(isChecked);
    }
}
