/*
 * Lists the values a subscription filter can take.
 */
package com.galsario.airplay.billing;

public enum SubscriptionFilter {
    ALL, SUBS_MONTH, SUBS_YEAR;
}
