/*
 * Wraps android.util.Base64 with DEFAULT flags so callers handle one checked exception. The
 * decoder's IllegalArgumentException message is carried over into the BillingException.
 */
package com.galsario.airplay.billing;

import android.util.Base64;

/**
 * Base64 decoding for keys and signatures; bad input becomes a BillingException.
 */
public class Base64Util {

    public static byte[] decode(String text) throws BillingException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new BillingException(e.getMessage());
        }
    }
}
