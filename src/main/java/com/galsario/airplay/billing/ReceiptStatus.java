/*
 * Receipt states, as stored for each product type by PurchaseStore.
 */
package com.galsario.airplay.billing;

public enum ReceiptStatus {
    INVALID, PENDING, VALID;
}
