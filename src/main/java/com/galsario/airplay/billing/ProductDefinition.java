/*
 * Describes a product by its SKU, with a billing period and display name added through setters
 * that return this for chaining; both stay null until set.
 */
package com.galsario.airplay.billing;

public class ProductDefinition {

    public String sku;

    public ProductDefinition(String sku) {
        this.sku = sku;
    }

    public BillingPeriod period;

    public String displayName;

    public ProductDefinition setPeriod(BillingPeriod period) {
        this.period = period;
        return this;
    }

    public ProductDefinition setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }
}
