/*
 * On a tracking checkbox change, fetches the analytics instance for the preference's context and
 * calls its b method with the new boolean, then returns true so the checkbox keeps the value.
 */
package com.galsario.airplay.preference;

import android.preference.Preference;

class TrackingChangeListener implements Preference.OnPreferenceChangeListener
{
    final FragmentGeneral fragment;

    TrackingChangeListener(FragmentGeneral fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value)
    {
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(preference.getContext()).b(((Boolean) value).booleanValue());

        return true;
    }
}
