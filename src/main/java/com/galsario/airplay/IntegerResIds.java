/*
 * Holds one int id for a named integer resource.
 */
package com.galsario.airplay;

public final class IntegerResIds {

	public final static int google_play_services_version=0x7f080000;
}
