package com.galsario.airplay.billing2;

import com.galsario.airplay.billing.SubscriptionFilter;

//
// class for subs switch map, for Subs Period switch
//
class SubsPeriodSwitchMap {

    // switch case index by SubscriptionFilter ordinal
    static final int[] FILTER_CASES = new int[SubscriptionFilter.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0, meaning no case.
        try {
            FILTER_CASES[SubscriptionFilter.SUBS_MONTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_CASES[SubscriptionFilter.SUBS_YEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
