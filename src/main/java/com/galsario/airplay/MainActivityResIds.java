package com.galsario.airplay;

/**
 * Holds one int id, for a named activity_main entry.
 */
public final class MainActivityResIds {

	public final static int activity_main=0x7f0c0000;
}
