/*
 * Product alias constants shared by MirrorShop's registration and the purchase listener's
 * test-alias check.
 */
package com.galsario.airplay.billing.shop;

public class ProductIds {

	static final String PRODUCT_TEST_PURCHASED = "android.test.purchased";
	static final String MIRROR_MONTHLY = "mirror360.monthly";
	static final String MIRROR_YEARLY = "mirror360.yearly";

}
