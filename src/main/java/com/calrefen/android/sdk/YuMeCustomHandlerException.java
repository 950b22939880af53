/*
 * Checked exception declared by most YuMeCustomHandlerInterface methods; each constructor forwards
 * message and cause to Exception unchanged.
 */
package com.calrefen.android.sdk;

public class YuMeCustomHandlerException extends Exception {

	public YuMeCustomHandlerException() {
	}

	/**
	 * @param message
	 */
	
	public YuMeCustomHandlerException(String message) {
		super(message);
	}

	
	/**
	 * @param message
	 * @param cause
	 */
	
	public YuMeCustomHandlerException(String message, Throwable cause) {
		super(message, cause);
	}

	
	/**
	 * @param cause
	 */
	
	public YuMeCustomHandlerException(Throwable cause) {
		super(cause);
	}

}
