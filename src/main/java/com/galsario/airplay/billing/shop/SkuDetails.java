/*
 * Parses one SKU's JSON into its product id, type, price, title and description, and keeps the raw
 * text for toString. The one-argument constructor sets the item type to inapp.
 */
package com.galsario.airplay.billing.shop;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    String itemType;
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;

    public SkuDetails(String json) throws JSONException {
        this("inapp", json);
    }

    public SkuDetails(String itemType, String json) throws JSONException {
        this.itemType = itemType;
        this.json = json;
        // Malformed JSON throws JSONException out of the constructor, while optString turns any
        // missing key into an empty string rather than null.
        JSONObject o = new JSONObject(json);

        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
