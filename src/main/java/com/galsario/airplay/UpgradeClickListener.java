package com.galsario.airplay;

import android.view.View;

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
        // Billing is not in the build yet; with it, this is (imports com.galsario.airplay.billing.*):
        // BillingManager.getInstance(activity).startPurchase(activity, MirrorFeature.MIRROR_FEATURE);
    }
}
