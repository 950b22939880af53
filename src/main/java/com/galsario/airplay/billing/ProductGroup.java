/*
 * Holds one group of products, each built from an alias and a definition and kept in insertion
 * order. Lookups scan the list linearly and return the first match, by SKU, alias or billing
 * period. A group starts inactive, and its optional alias is the key BillingManager uses for the
 * group's saved purchase flag.
 */
package com.galsario.airplay.billing;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private String groupId;

    private String alias = null;

    private boolean active;

    private List products;

    /**
     * Returns the first product whose definition has this period, or null; findSubsMonthly returns
     * null when the group holds only MONTHLY and YEARLY products.
     */
    private Product findByPeriod(BillingPeriod period) {
        Iterator it = products.iterator();
        while (it.hasNext()) {
            Product product = (Product) it.next();
            if (product.definition.period == period) {
                return product;
            }
        }
        return null;
    }

    /**
     * Tries the SKU first and the alias only if no SKU matched. A null or empty argument skips its
     * pass, so findById and findByAlias each pass null for the other key.
     */
    private Product findProduct(String sku, String alias) {
        if (!TextUtils.isEmpty(sku)) {
            Iterator it = products.iterator();
            while (it.hasNext()) {
                Product product = (Product) it.next();
                if (product.definition.sku.equals(sku)) {
                    return product;
                }
            }
        }

        if (!TextUtils.isEmpty(alias)) {
            Iterator it = products.iterator();
            while (it.hasNext()) {
                Product product = (Product) it.next();
                if (product.alias.equals(alias)) {
                    return product;
                }
            }
        }
        return null;
    }

    public ProductGroup(String productGroupId) {
        this.groupId = productGroupId;
        this.active = false;
        this.products = new ArrayList();
    }

    public ProductGroup(String productGroupId, String alias) {
        this.groupId = productGroupId;
        this.alias = alias;
        this.active = false;
        this.products = new ArrayList();
    }

    public Product findById(String sku) {
        return findProduct(sku, null);
    }

    /**
     * There is no duplicate check: adding the same alias twice keeps both, and lookups return the
     * one added first.
     */
    public Product addProduct(String alias, ProductDefinition definition) {
        Product product = new Product(alias, definition);
        products.add(product);
        return product;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Product findByAlias(String alias) {
        return findProduct(null, alias);
    }

    public String getAlias() {
        return alias;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Returns the internal list itself, so a caller's changes alter the group.
     */
    public List getProducts() {
        return products;
    }

    public Product findSubsMonthly() {
        return findByPeriod(BillingPeriod.SUBS_MONTHLY);
    }

    public Product findSubsYearly() {
        return findByPeriod(BillingPeriod.SUBS_YEARLY);
    }
}
