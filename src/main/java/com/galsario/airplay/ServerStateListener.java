/*
 * Callback that receives the server's new ServerState on each change.
 */
package com.galsario.airplay;

public interface ServerStateListener
{
	void onStateChanged(ServerState state);
}
