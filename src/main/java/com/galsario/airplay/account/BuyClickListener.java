/*
 * Starts a store purchase of the monthly product from the activation screen, using the
 * BillingManager instance for the current activity.
 */
package com.galsario.airplay.account;

import android.view.View;

import com.galsario.airplay.billing.BillingManager;

class BuyClickListener implements View.OnClickListener {

    final ActivationDialog owner;

    BuyClickListener(final ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // The mirror feature's monthly product, by its store alias.
        BillingManager.getInstance(this.owner.getActivity()).startPurchase(this.owner.getActivity(), "mirror360.monthly");
    }

}
