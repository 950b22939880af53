/*
 * Keeps in-memory lookup tables of SKU details keyed by product id and purchases keyed by purchase
 * id. Adding an entry whose id is already present replaces the earlier one, and the list getters
 * return new lists, so callers can change those lists without touching the maps.
 */
package com.galsario.airplay.billing.shop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventoryCache {
    Map skuDetailsById;
    Map purchasesById;

    InventoryCache() {
        skuDetailsById = new HashMap();
        purchasesById = new HashMap();
    }

    public SkuDetails getSkuDetails(String id) {
        return (SkuDetails) skuDetailsById.get(id);
    }

    List getPurchaseIds() {
        return new ArrayList(purchasesById.keySet());
    }

    void addPurchase(Purchase purchase) {
        purchasesById.put(purchase.getPurchaseId(), purchase);
    }

    void addSkuDetails(SkuDetails details) {
        skuDetailsById.put(details.getProductId(), details);
    }

    public Purchase getPurchase(String id) {
        return (Purchase) purchasesById.get(id);
    }

    List getPurchases() {
        return new ArrayList(purchasesById.values());
    }

    public boolean containsPurchase(String id) {
        return purchasesById.containsKey(id);
    }

    public boolean containsSkuDetails(String id) {
        return skuDetailsById.containsKey(id);
    }

    public void removePurchase(String id) {
        if (purchasesById.containsKey(id)) {
            purchasesById.remove(id);
        }
    }

    /**
     * Every stored purchase must have a non-null type, because equals is called on it; if nothing
     * matches, the result is an empty list, not null.
     */
    List getPurchaseIdsByType(String itemType) {
        List ids = new ArrayList();
        for (Object o : purchasesById.values()) {
            Purchase purchase = (Purchase) o;
            if (purchase.getType().equals(itemType)) {
                ids.add(purchase.getPurchaseId());
            }
        }

        return ids;
    }
}
