/*
 * Tagged logging with two thresholds: a static global level shared by all loggers and a
 * per-instance minimum, compared in isLevelEnabled. The write methods never check either threshold
 * themselves, so callers ask isVerboseEnabled, isDebugEnabled and the like first. Each message
 * goes to the shared LogSink when one is set, otherwise to android.util.Log under the logger's
 * tag.
 */
package com.galsario.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class Logger {
    public static final int LEVEL_ALL = 1;
    public static final int LEVEL_VERBOSE = 2;
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_WARN = 5;
    public static final int LEVEL_ERROR = 6;
    public static final int LEVEL_NONE = 7;
    /**
     * Starts at LEVEL_ALL, so until initialize or setGlobalLevel runs, only each logger's own
     * threshold limits output.
     */
    private static int globalLevel = LEVEL_ALL;
    /**
     * Shared by every logger; while null, output goes to android.util.Log.
     */
    private static LogSink sink = null;
    /**
     * The shared instance that getInstance gives to the ad SDK's classes.
     */
    private static Logger instance = null;
    private String tag = "ST-Fulong";
    private int minLevel;

    private Logger(String tag, int minLevel) {
        this.tag = tag;
        this.minLevel = minLevel;
    }

    public static int getGlobalLevel() {
        return globalLevel;
    }

    public static Logger create(String tag, int minLevel) {
		return new Logger(tag, minLevel);
	}
	public static synchronized Logger getInstance() {
		// Created lazily at LEVEL_ALL; synchronized so concurrent first calls share one instance.
		if (instance == null) instance = create("YuMe", LEVEL_ALL);
		return instance;
	}
	/**
	 * Called once at app start: a debuggable build logs everything, a release build from info up.
	 */
	public static void initialize(Context context) {
		boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		// Only the global threshold changes here; each logger's own threshold still applies, so a
		// LEVEL_DEBUG logger stays silent at verbose even in a debuggable build.
		setGlobalLevel(debuggable ? LEVEL_ALL : LEVEL_INFO);
	}
	public static void setGlobalLevel(int level) {
		Logger.globalLevel = level;
	}
	public static void setSink(LogSink sink) {
        Logger.sink = sink;
    }

	private boolean isLevelEnabled(int level) {
        // Both thresholds must allow the level. Example: global LEVEL_INFO (4) with own
        // LEVEL_DEBUG (3) fails debug (3) but passes info (4). LEVEL_NONE (7) is above every
        // checked level, so it disables all.
        return (globalLevel <= level) && (minLevel <= level);
    }
	
	/**
	 * Writes without checking any level; callers guard with isVerboseEnabled, as FulongTask does.
	 */
	public void verbose(String value) {
        if (sink != null) {
            sink.write(LEVEL_VERBOSE, tag, value);
        } else {
            Log.v(tag, value);
        }
    }

    public void verbose(String value, Throwable throwable) {
        // Appends a newline and the throwable's stack trace text to the message.
        verbose(value + "\n" + Log.getStackTraceString(throwable));
    }

    public void debug(String value) {
        if (sink != null) {
            sink.write(LEVEL_DEBUG, tag, value);
        } else {
            Log.d(tag, value);
        }
    }

    public void debug(String value, Throwable throwable) {
		debug(value + "\n" + Log.getStackTraceString(throwable));
	}

    /**
     * Alias for debug, with no level check.
     */
    public void log(String value) {
        debug(value);
    }

    /**
     * Alias for info, with no level check.
     */
    public void logEvent(String value) {
        info(value);
    }

    public boolean isVerboseEnabled() {
        return isLevelEnabled(LEVEL_VERBOSE);
    }

    public void info(String value) {
        if (sink != null) {
            sink.write(LEVEL_INFO, tag, value);
        } else {
            Log.i(tag, value);
        }
    }

    public void info(String value, Throwable throwable) {
        info(value + "\n" + Log.getStackTraceString(throwable));
    }

    public boolean isDebugEnabled() {
        return isLevelEnabled(LEVEL_DEBUG);
    }

    public boolean isInfoEnabled() {
        return isLevelEnabled(LEVEL_INFO);
    }

    public void warn(String value) {
        if (sink != null) {
           sink.write(LEVEL_WARN, tag, value);
        } else {
            Log.w(tag, value);
        }
    }

    public void warn(String value, Throwable throwable) {
        warn(value + "\n" + Log.getStackTraceString(throwable));
    }

    public boolean isWarnEnabled() {
        return isLevelEnabled(LEVEL_WARN);
    }

    public boolean isErrorEnabled() {
        return isLevelEnabled(LEVEL_ERROR);
    }

    public void error(String value) {
        if (sink != null) {
            sink.write(LEVEL_ERROR, tag, value);
        } else {
            Log.e(tag, value);
        }
    }

    public void error(String value, Throwable throwable) {
        error(value + "\n" + Log.getStackTraceString(throwable));
    }

}
