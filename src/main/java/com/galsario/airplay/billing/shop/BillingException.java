/*
 * Checked exception that carries a BillingResult; every constructor funnels into the last one,
 * which uses the result's message as the exception message and keeps the result for getResult.
 */
package com.galsario.airplay.billing.shop;

public class BillingException extends Exception {

	BillingResult result;

	public BillingException(int response, String message) {
		this(new BillingResult(response, message));
	}

	public BillingException(int response, String message, Exception cause) {
		this(new BillingResult(response, message), cause);
	}

	public BillingException(BillingResult result) {
		this(result, null);
	}

	public BillingException(BillingResult result, Exception cause) {
		super(result.getMessage(), cause);
		this.result = result;
	}

	public BillingResult getResult() {
		return result;
	}
}
