package com.galsario.airplay.billing2;

/**
 * Enumeration for response codes from Android Market.
 */
public enum ResponseCode {
    /**
     * The ordinals are the codes received: 0 is RESULT_OK and 6 is RESULT_ERROR. Keep this order.
     */
    RESULT_OK,
    RESULT_USER_CANCELED,
    RESULT_SERVICE_UNAVAILABLE,
    RESULT_BILLING_UNAVAILABLE,
    RESULT_ITEM_UNAVAILABLE,
    RESULT_DEVELOPER_ERROR,
    RESULT_ERROR;

    // Converts from an ordinal value to the ResponseCode
    public static ResponseCode fromOrdinal(int ordinal) {
        ResponseCode[] values = ResponseCode.values();
        if (ordinal >= 0 && ordinal < values.length) {
            return values[ordinal];
        }
        // Unknown codes, for example 7 or -1, become RESULT_ERROR.
        return RESULT_ERROR;
    }
}
