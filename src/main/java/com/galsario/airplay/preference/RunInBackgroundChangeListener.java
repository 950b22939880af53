/*
 * Forwards the checkbox's new Boolean to the service connection, which passes it to
 * setIdleEnabled, and returns true so the checkbox keeps it.
 */
package com.galsario.airplay.preference;

import android.preference.Preference;

class RunInBackgroundChangeListener implements Preference.OnPreferenceChangeListener
{
    final FragmentGeneral fragment;

    RunInBackgroundChangeListener(FragmentGeneral fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        fragment.serviceConnection.applyRunInBackground((Boolean) value);
        return true;
    }
}
