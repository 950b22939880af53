package com.galsario.airplay.billing.shop;

/**
 * Receives the outcome of the billing setup.
 */
public interface ConsumeCallback {
    void onSetupResult(BillingResult result);
}
