/*
 * Passes network-change broadcasts on to a MainInfoFragment to redraw its address. The view check
 * skips broadcasts that arrive before the fragment's view exists or after it is gone.
 */
package com.galsario.airplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the shown address when the network changes; before the fragment has a view there is
 * nothing to refresh.
 */
class NetworkChangeReceiver extends BroadcastReceiver {

    final MainInfoFragment fragment;

    NetworkChangeReceiver(MainInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.getView() != null) {
            fragment.refreshAddressInfo();
        }
    }
}
