/*
 * Holds one preference key name as a string constant.
 */
package com.galsario.airplay.billing;

public final class PrefKeys {
    /** Pending mirror. */
    public static final String PENDING_MIRROR = "SP_KEY_PENDING_MIRROR";
}
