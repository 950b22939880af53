/*
 * Listens for network-change broadcasts on behalf of an AirPlayService and, only while that
 * service is running, refreshes its session under the device name from preferences. A stopped
 * service makes the broadcast a no-op.
 */
package com.galsario.airplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galsario.airplay.preference.PreferenceStore;

/**
 * Re-announces a running server when the network changes, so it is published on the new address.
 */
class ConnectivityReceiver extends BroadcastReceiver {

    final AirPlayService service;

    ConnectivityReceiver(AirPlayService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (service.isRunning()) {
            // A new PreferenceStore is made for each broadcast, so the name used is the one stored
            // at that moment.
            service.refreshSession(new PreferenceStore(context).getDeviceName());
        }
    }
}
