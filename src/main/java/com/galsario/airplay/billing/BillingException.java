/*
 * Checked exception for billing errors, built with or without a message.
 */
package com.galsario.airplay.billing;

public class BillingException extends Exception {
    private static final long serialVersionUID = 1L;

    public BillingException() {
    }

    public BillingException(String message) {
        super(message);
    }
}
