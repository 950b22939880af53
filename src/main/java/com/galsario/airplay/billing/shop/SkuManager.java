/*
 * Holds two package-visible fields and has no behaviour; skuList is an untyped List.
 */
package com.galsario.airplay.billing.shop;

import java.util.List;

/**
 * The SKU ids asked for and the listener that SkuNotifyTask reports their details to.
 */
class SkuManager {
    SkuListCallback listener;
    List skuList;
}
