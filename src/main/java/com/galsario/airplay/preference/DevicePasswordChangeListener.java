/*
 * Forwards a new device password to the service connection and returns true so the preference
 * keeps it; unlike the name, no summary is updated.
 */
package com.galsario.airplay.preference;

import android.preference.Preference;

class DevicePasswordChangeListener implements Preference.OnPreferenceChangeListener
{
    final FragmentGeneral fragment;

    DevicePasswordChangeListener(FragmentGeneral fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        fragment.serviceConnection.applyPassword((String) value);
        return true;
    }
}
