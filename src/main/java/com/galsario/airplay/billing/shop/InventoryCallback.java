/*
 * Callback receiving a BillingResult together with the InventoryCache of purchases and SKU
 * details.
 */
package com.galsario.airplay.billing.shop;

public interface InventoryCallback {
    void onInventoryResult(BillingResult result, InventoryCache cache);
}
