/*
 * A checked exception for plugin failures, whose constructors pass the message and cause straight
 * through to Exception.
 */
package com.calrefen.android.plugin.sdk;

public class YuMePluginException extends Exception
{
	public YuMePluginException(){

	}

    public YuMePluginException(String inMessage) {
        super(inMessage);
    }

    public YuMePluginException(String inMessage, Throwable inCause) {
        super(inMessage, inCause);
    }

    public YuMePluginException(Throwable inCause) {
        super(inCause);
    }
}
