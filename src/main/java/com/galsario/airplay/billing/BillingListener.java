package com.galsario.airplay.billing;

/**
 * BillingManager keeps a single listener; setListener replaces any earlier one.
 */
public interface BillingListener {
    public void onStart();

    public void onSuccess();

    public void onFailure();

    /** Billing is not ready, so a purchase could not start. */
    public void onNotReady();

    /** A purchase state change has been handled. */
    public void onPurchaseDone();
}
