/*
 * Shows the general settings screen: device name, device password, resolution, analytics tracking,
 * run in background and keep screen on. onCreate loads the XML and attaches a change listener to
 * every entry except keep screen on. It fills entries that have no stored key with the defaults
 * PreferenceStore returns. It then binds to the AirPlay service through a connection that writes
 * the service into airPlayService, so listeners can push changes live; onDestroy unbinds.
 */
package com.galsario.airplay.preference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.galsario.airplay.AirPlayService;
import com.galsario.log.Logger;
import com.galsario.m360.free.R;

@b.a.g
public class FragmentGeneral extends PreferenceFragment
{
    private final static Logger LOG = Logger.create("AirPlay", Logger.LEVEL_DEBUG);

    /**
     * Null until the connection reports connected, and null again after disconnect or destroy; the
     * connection checks it before every push.
     */
    AirPlayService airPlayService = null;
    /**
     * Created with the fragment, so it exists before onCreate binds it and before any listener
     * uses it.
     */
    AirPlayServiceConnection serviceConnection = new AirPlayServiceConnection(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preference_general);

        PreferenceStore store = new PreferenceStore(getActivity());

        // Display the device name
        EditTextPreference preference = (EditTextPreference) getPreferenceScreen().findPreference(PreferenceStore.DEVICE_NAME_KEY);
        // Uses the stored name, or the store's default, which is the device name with spaces
        // removed.
        preference.setSummary(String.format(getResources().getString(R.string.settings_device_name_summary), store.getDeviceName()));
        preference.setOnPreferenceChangeListener(new DeviceNameChangeListener(this));

        // Fill in the default device name when none is stored yet
        if (!preference.getSharedPreferences().contains(PreferenceStore.DEVICE_NAME_KEY)) {
            preference.setText(store.getDeviceName());
        }

        // Change password
        preference = (EditTextPreference) getPreferenceScreen().findPreference(PreferenceStore.DEVICE_PASSWORD_KEY);
        preference.setOnPreferenceChangeListener(new DevicePasswordChangeListener(this));

        // Change resolution
        ListPreference listPreference = (ListPreference) getPreferenceScreen().findPreference(PreferenceStore.DEVICE_RESOLUTION_KEY);
        listPreference.setOnPreferenceChangeListener(new ResolutionChangeListener(this));

        // preference still holds the password field here, not the resolution list.
        if (!preference.getSharedPreferences().contains(PreferenceStore.DEVICE_PASSWORD_KEY)) {
            preference.setText(store.getDevicePassword());
        }

        // Analytics tracking
        CheckBoxPreference checkBox = (CheckBoxPreference) getPreferenceScreen().findPreference(PreferenceStore.TRACKING_KEY);
        checkBox.setOnPreferenceChangeListener(new TrackingChangeListener(this));

        if (!checkBox.getSharedPreferences().contains(PreferenceStore.TRACKING_KEY)) {
            // Filled only when the key is absent, using the store's default of true.
            checkBox.setChecked(store.isTracking());
        }

        // Run in background
        checkBox = (CheckBoxPreference) getPreferenceScreen().findPreference(PreferenceStore.RUN_BACKGROUND_KEY);
        checkBox.setOnPreferenceChangeListener(new RunInBackgroundChangeListener(this));

        if (!checkBox.getSharedPreferences().contains(PreferenceStore.RUN_BACKGROUND_KEY)) {
            checkBox.setChecked(store.isRunInBackground());
        }

        // Keep screen on
        checkBox = (CheckBoxPreference) getPreferenceScreen().findPreference(PreferenceStore.KEEP_SCREEN_ON_KEY);

        // Keep screen on gets no change listener here; only its default is filled in.
        if (!checkBox.getSharedPreferences().contains(PreferenceStore.KEEP_SCREEN_ON_KEY)) {
            checkBox.setChecked(store.isKeepScreenOn());
        }

        getActivity().getActionBar().setTitle(R.string.settings_header_preference);

        // Bind to the AirPlay service
        Intent intent = new Intent(getActivity(), AirPlayService.class);
        // BIND_AUTO_CREATE creates the service if it does not exist; onServiceConnected arrives
        // later, asynchronously.
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Bound in onCreate, so released here even before the connect or after a disconnect.
        getActivity().unbindService(serviceConnection);
        // From here on, apply calls hold their values instead of calling the unbound service.
        airPlayService = null;
    }
}
