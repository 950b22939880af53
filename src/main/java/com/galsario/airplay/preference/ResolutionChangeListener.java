/*
 * Parses the list entry's string value into a preset index, so "1" gives 1, and forwards it to the
 * service connection; a non-numeric value throws.
 */
package com.galsario.airplay.preference;

import android.preference.Preference;

class ResolutionChangeListener implements Preference.OnPreferenceChangeListener
{
    final FragmentGeneral fragment;

    ResolutionChangeListener(FragmentGeneral fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        String strVal = (String) value;
        int resolution = Integer.parseInt(strVal);
        fragment.serviceConnection.applyResolution(resolution);
        return true;
    }
}
