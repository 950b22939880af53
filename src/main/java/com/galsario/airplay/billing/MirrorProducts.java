/*
 * Defines two fixed product definitions, one monthly and one yearly, each built at class load from
 * a SKU string by chaining setters.
 */
package com.galsario.airplay.billing;

public class MirrorProducts {

    public static final ProductDefinition MIRROR_MONTHLY_PRODUCT = new ProductDefinition("4h0U43RCBAPgt8sdbb3X")
        .setPeriod(BillingPeriod.MONTHLY).setDisplayName("MIRROR_MONTHLY");

    public static final ProductDefinition MIRROR_YEARLY_PRODUCT = new ProductDefinition("ziKLQ7D8HUk5ynPLzBuw")
            .setPeriod(BillingPeriod.YEARLY).setDisplayName("MIRROR_YEARLY");
}
