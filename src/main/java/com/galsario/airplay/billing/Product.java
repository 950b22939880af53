/*
 * An item offered for sale: its alias, the definition it comes from, and a price, currency and
 * title set later through setters that return this for chaining.
 */
package com.galsario.airplay.billing;

public class Product {

    public ProductDefinition definition;

    public float amount;

    public String currency;

    public String title;

    public String alias;

    /**
     * Package-private, so products are created through ProductGroup.addProduct; amount starts at 0
     * and currency at "USD" until set.
     */
    Product(String alias, ProductDefinition definition) {
        this.alias = alias;
        this.amount = 0;
        this.definition = definition;
        this.currency = "USD";
    }

    public Product setAmount(float amount) {
        this.amount = amount;
        return this;
    }

    public Product setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public Product setTitle(String title) {
        this.title = title;
        return this;
    }
}
