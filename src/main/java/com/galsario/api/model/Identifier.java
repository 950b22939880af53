/*
 * Holds a hardware address as a string, either formatted from raw bytes or taken as given.
 */
package com.galsario.api.model;

/**
 * A network adapter's physical address, written as colon-separated hex ("0a:1b:ff:..."). An
 * adapter without one gives "".
 */
public class Identifier {
    private final String value;

    public Identifier(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Masking with 0xff stops negative bytes from sign-extending, so byte -1 prints
                // "ff" rather than "ffffffff". Null or empty input leaves value as "".
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        value = sb.toString();
    }

    public Identifier(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
