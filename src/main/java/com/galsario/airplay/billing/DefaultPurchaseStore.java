/*
 * Subclass of PurchaseStore that adds nothing to it.
 */
package com.galsario.airplay.billing;

public class DefaultPurchaseStore extends PurchaseStore {
}
