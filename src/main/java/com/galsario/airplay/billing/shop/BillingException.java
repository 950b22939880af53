package com.galsario.airplay.billing.shop;

public class BillingException extends Exception {

	BillingResult result;

	public BillingException(int r, String message) {
		this(new BillingResult(r, message));
	}

	public BillingException(int response, String message, Exception cause) {
		this(new BillingResult(response, message), cause);
	}

	public BillingException(BillingResult r) {
		this(r, null);
	}

	public BillingException(BillingResult r, Exception cause) {
		super(r.getMessage(), cause);
		result = r;
	}

	public BillingResult getResult() {
		return result;
	}
}
