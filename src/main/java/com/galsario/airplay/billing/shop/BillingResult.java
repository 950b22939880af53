/*
 * An immutable pair of a response code and a message, passed to every BillingHelper callback.
 * Success means exactly code 0, and every other code, local errors included, counts as failure.
 */
package com.galsario.airplay.billing.shop;

/**
 * The outcome of a store call: the store's response code (0 is success) and a message.
 */
public class BillingResult {
    final int response;
    final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        // For example, response 6 with "Error reading inventory." reads "BillingResult: Error
        // reading inventory. (response 6)".
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
