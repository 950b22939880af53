/*
 * Receives each log line in place of android.util.Log once installed with Logger.setSink.
 */
package com.galsario.log;

public interface LogSink {
	void write(int level, String tag, String message);
}
