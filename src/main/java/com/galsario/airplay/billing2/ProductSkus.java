/*
 * Holds the SKU strings for the monthly and yearly subscription products.
 */
package com.galsario.airplay.billing2;

public class ProductSkus {

    final static String MONTHLY_SKU = "mirror360.monthly";
    final static String YEARLY_SKU = "mirror360.yearly";

}
