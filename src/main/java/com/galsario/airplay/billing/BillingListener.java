package com.galsario.airplay.billing;

/**
 * BillingManager keeps a single listener; setListener replaces any earlier one.
 */
public interface BillingListener {
    public void onStart();

    public void onSuccess();

    public void onFailure();
}
