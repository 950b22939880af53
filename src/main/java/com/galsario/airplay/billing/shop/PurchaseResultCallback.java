/*
 * Callback receiving a BillingResult and a Purchase, with the result passed first.
 */
package com.galsario.airplay.billing.shop;

public interface PurchaseResultCallback {
    void onPurchaseResult(BillingResult result, Purchase purchase);
}
