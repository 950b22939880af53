/*
 * Each click asks the shared BillingManager to start buying the monthly mirror product for this
 * activity. This listener never sees how the purchase turns out.
 */
package com.galsario.airplay;

import android.view.View;

import com.galsario.airplay.billing.BillingManager;

/**
 * The upgrade banner starts the purchase of the mirror feature.
 */
class UpgradeClickListener implements View.OnClickListener {

    final MainActivity activity;

    UpgradeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The mirror feature's monthly product, by its store alias.
        BillingManager.getInstance(activity).startPurchase(activity, "mirror360.monthly");
    }
}
