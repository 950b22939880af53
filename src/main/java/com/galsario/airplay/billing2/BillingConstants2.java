package com.galsario.airplay.billing2;

/**
 * Has no members, and the private constructor prevents instances.
 */
class BillingConstants2 {

    private BillingConstants2() {
    }
}
