/*
 * Callback receiving a Purchase and its BillingResult, with the purchase passed first.
 */
package com.galsario.airplay.billing.shop;

public interface PurchaseCallback {
    void onPurchaseVerified(Purchase purchase, BillingResult result);
}
