package com.galsario.airplay.billing;

/**
 * The product type.
 */
public enum ProductType {
    /**
     * Used as the key in the PurchaseStore state map.
     */
    Mirror
}
