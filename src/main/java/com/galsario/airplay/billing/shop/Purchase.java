/*
 * BillingHelper builds one from each entry of a store page. The JSON is parsed only for productId,
 * and the raw text is kept so the signature is checked against exactly the text the store signed.
 */
package com.galsario.airplay.billing.shop;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: the signed JSON, its signature and the product id read from
 * it. Purchases are keyed by product id.
 */
public class Purchase {
    final String itemType;
    final String originalJson;
    final String signature;
    final String publicKey;
    final String sku;

    Purchase(String itemType, String json, String signature, String publicKey) throws JSONException {
        this.itemType = itemType;
        this.originalJson = json;
        this.signature = signature;
        this.publicKey = publicKey;
        // Throws JSONException when the text is not JSON or has no productId, so no Purchase
        // exists without a sku.
        this.sku = new JSONObject(json).getString("productId");
    }

    /** True only when the signature matches the JSON under the app's public key. */
    public boolean verifySignature() {
        return PurchaseVerifier.verify(publicKey, originalJson, signature);
    }

    /**
     * Returns the same value as getSku, so two purchases of one product share an id.
     */
    public String getPurchaseId() {
        return sku;
    }

    public String getType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }
}
