package com.galsario.airplay.billing.shop;

/**
 * Receives the outcome of consuming a purchase.
 */
public interface ConsumeCallback {
    void onConsumeResult(BillingResult result);
}
