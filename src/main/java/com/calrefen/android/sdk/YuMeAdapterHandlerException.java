/*
 * Checked exception declared by the event and player-handle methods of YuMeCustomHandlerInterface;
 * each constructor passes its arguments to Exception unchanged.
 */
package com.calrefen.android.sdk;

public class YuMeAdapterHandlerException extends Exception {

	public YuMeAdapterHandlerException() {
	}
 
	/**
	 * @param message
	 */
	public YuMeAdapterHandlerException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public YuMeAdapterHandlerException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public YuMeAdapterHandlerException(Throwable cause) {
		super(cause);
	}
}
