/*
 * Callback receiving two raw lists: the requested SKU ids and their details.
 */
package com.galsario.airplay.billing.shop;

import java.util.List;

public interface SkuListCallback {
    void onSkuListResult(List skuIds, List skuDetails);
}
