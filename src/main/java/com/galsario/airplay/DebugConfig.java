package com.galsario.airplay;

public final class DebugConfig
{

    /**
     * This boolean value is for control debug mode, if DEBUG is True means in
     * the debug mode if DEBUG is false means in the normal mode
     */
    public static final boolean DEBUG = false;
}
