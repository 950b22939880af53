/*
 * A checked exception with the standard four constructors, each passing its message and cause
 * straight through to Exception.
 */
package com.calrefen.android.plugin.sdk;

public class YuMeSurveyException extends Exception
{
	public YuMeSurveyException(){

	}

    public YuMeSurveyException(String inMessage) {
        super(inMessage);
    }

    public YuMeSurveyException(String inMessage, Throwable inCause) {
        super(inMessage, inCause);
    }

    public YuMeSurveyException(Throwable inCause) {
        super(inCause);
    }
}
