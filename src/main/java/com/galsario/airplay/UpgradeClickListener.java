package com.galsario.airplay;

import android.view.View;

import com.galsario.airplay.billing.BillingManager;
import com.galsario.airplay.billing.MirrorFeature;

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
        BillingManager.getInstance(activity).startPurchase(activity, MirrorFeature.MIRROR_FEATURE);
    }
}
