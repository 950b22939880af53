/*
 * Matches a whole string against Android's email address pattern; the result is true only when the
 * entire input fits.
 */
package com.galsario.airplay.util;

import android.util.Patterns;

/**
 * Checks the form of an email address.
 */
public final class EmailValidator {

    public static boolean isValid(final String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

}
