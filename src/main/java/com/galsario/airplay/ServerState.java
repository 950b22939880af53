/*
 * Lifecycle states of the server, moving from idle through starting and stopping.
 */
package com.galsario.airplay;

public enum ServerState
{
	IDLE,
	STARTING,
	STARTED,
	STOPPING,
	STOPPED ;
}
