/*
 * Holds the two SKU id strings registered by Mirror360FeatureShop.
 */
package com.galsario.airplay.mirror360;

public class SkuIds {
    static final String MONTHLY_SKU = "mirror360.monthly";

    static final String YEARLY_SKU = "mirror360.yearly";

}
