/*
 * Relays setting changes from the general preferences screen to the bound AirPlay service, and
 * holds them until the service connects. Each apply method records the value. If the fragment's
 * service reference is set, it pushes the value only when the service reports it is running, then
 * clears the record. onServiceConnected stores the service on the fragment and replays whatever
 * was recorded while unbound. onServiceDisconnected clears the reference, so later changes are
 * held again.
 */
package com.galsario.airplay.preference;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.os.IBinder;

import com.galsario.airplay.LocalBinder;

class AirPlayServiceConnection implements ServiceConnection
{
    final FragmentGeneral fragment;
    private String pendingDeviceName;
    private Boolean pendingRunInBackground;
    private String pendingPassword;
    /**
     * Preset index for PreferenceStore.getResolution; -1 means nothing is pending, which is why
     * the constructor sets it.
     */
    private int pendingResolution;

    AirPlayServiceConnection(FragmentGeneral fragment)
    {
        this.fragment = fragment;
        pendingResolution = -1;
    }

    public void applyResolution(int value)
    {
        pendingResolution = value;

        if (fragment.airPlayService != null)
        {
            if (fragment.airPlayService.isRunning())
            {
                PreferenceStore store = new PreferenceStore(fragment.getActivity());
                // The index becomes pixels here: 1 gives 1920 by 1080, and 2 reads the stored
                // custom width and height.
                Point point = store.getResolution(pendingResolution);
                fragment.airPlayService.setResolution(point.x, point.y);
            }
            // Cleared whether or not it was sent, so a change made while bound but not running is
            // not replayed later.
            pendingResolution = -1;
        }
    }

    public void applyRunInBackground(Boolean value)
    {
        pendingRunInBackground = value;

        if (fragment.airPlayService != null)
        {
            if (fragment.airPlayService.isRunning()) {
                fragment.airPlayService.setIdleEnabled(pendingRunInBackground);
            }
            pendingRunInBackground = null;
        }
    }

    public void applyDeviceName(String value){
        pendingDeviceName = value;

        if (fragment.airPlayService != null) {
            if (fragment.airPlayService.isRunning()) {
                fragment.airPlayService.refreshSession(pendingDeviceName);
            }
            pendingDeviceName = null;
        }
    }

    public void applyPassword(String value){
        pendingPassword = value;

        if (fragment.airPlayService != null) {
            if (fragment.airPlayService.isRunning()) {
                fragment.airPlayService.setPassword(pendingPassword);
            }
            pendingPassword = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service)
    {
        // The cast requires the binder to be the service's in-process LocalBinder.
        fragment.airPlayService = ((LocalBinder)service).getService();

        // Process the unfinished tasks
        if (pendingDeviceName != null)
            applyDeviceName(pendingDeviceName);

        // Each apply runs again with the service now set, so it sends its value and clears it. The
        // order is name, password, resolution, then run in background.
        if (pendingPassword != null)
            applyPassword(pendingPassword);

        if (pendingResolution != -1)
            applyResolution(pendingResolution);

        if (pendingRunInBackground != null)
            applyRunInBackground(pendingRunInBackground);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // With the reference gone, later apply calls keep their values pending until the next
        // connect.
        fragment.airPlayService = null;
    }
}
