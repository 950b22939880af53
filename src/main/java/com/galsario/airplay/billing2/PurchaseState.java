package com.galsario.airplay.billing2;

/**
 * Enumeration to define the different purchase states.
 */
public enum PurchaseState {

    /**
     * fromOrdinal maps the numbers received onto these positions, so the order must not change and
     * nothing may be inserted.
     */
    PURCHASED,

    CANCELED,

    REFUNDED;

    // Converts from an ordinal value to the PurchaseState, CANCELED if out of range
    public static PurchaseState fromOrdinal(int ordinal) {
        PurchaseState[] values = PurchaseState.values();
        // For example, -1 or 3 gives CANCELED, so an unknown state never counts as purchased.
        if (ordinal >= 0 && ordinal < values.length) {
            return values[ordinal];
        }
        return CANCELED;
    }
}
