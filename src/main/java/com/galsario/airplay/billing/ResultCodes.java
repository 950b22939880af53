/*
 * Holds the integer codes used for success and error results.
 */
package com.galsario.airplay.billing;

public class ResultCodes {
    public static final int SUCCESS_CODE = 1;

    public static final int ERROR_CODE = 2;

    private static final int LEGACY_SUCCESS_CODE = 1;

    private static final int LEGACY_ERROR_CODE = 2;

}
