/*
 * Static hex encoding of byte arrays, with no state.
 */
package com.galsario.airplay.billing;

/**
 * Text helpers for billing data.
 */
public class BillingCallback {

    /** Two lower-case hex digits for each byte, in order. */
    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes to two digits: -1 becomes 255 and is written
            // "ff". An empty array gives "".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
