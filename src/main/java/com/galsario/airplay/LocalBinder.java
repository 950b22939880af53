package com.galsario.airplay;

import android.os.Binder;

/**
 * A simple {@link Binder} implementation that exposes the background service to its clients.
 * 
 */
public class LocalBinder 
extends Binder
{
/** The background service to use */
final AirPlayService service;

/**
 * Constructor
 * 
 * @param service
 *        the background service to expose
 */
public LocalBinder(AirPlayService service)
{
	super();
	this.service = service;
}

/**
 * Exposes the background service to the binder client.
 * 
 * @return the background service
 */
public AirPlayService getService()
{
	// Hands out the service object itself, so callers must run in the same process.
	return service;
}
}
