/*
 * Handles an edit of the device name field: it rewrites the summary with the new name, forwards
 * the name to the service connection, and returns true so the preference accepts the value.
 */
package com.galsario.airplay.preference;

import android.preference.Preference;

import com.galsario.m360.free.R;

class DeviceNameChangeListener implements Preference.OnPreferenceChangeListener
{
    final FragmentGeneral fragment;

    DeviceNameChangeListener(FragmentGeneral fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        preference.setSummary(String.format(fragment.getResources().getString(R.string.settings_device_name_summary), value));
        fragment.serviceConnection.applyDeviceName((String) value);
        return true;
    }
}
