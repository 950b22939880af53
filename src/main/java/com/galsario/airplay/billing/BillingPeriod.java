/*
 * Lists the billing periods a product definition can carry, including subscription variants.
 */
package com.galsario.airplay.billing;

public enum BillingPeriod {
    MONTHLY, YEARLY, SUBS_MONTHLY, SUBS_YEARLY;    
}
