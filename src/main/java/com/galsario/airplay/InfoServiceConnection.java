/*
 * Delivers a device name to the bound service and covers the time before binding completes.
 * sendHostname records the name; if the service is present, it refreshes the session when the
 * service is running. The connect callback stores the service on the fragment and replays any name
 * recorded earlier.
 */
package com.galsario.airplay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class InfoServiceConnection implements ServiceConnection {

	/**
	 * Non-null only while a name waits for the service to connect.
	 */
	private String pendingHostname;

	final MainInfoFragment fragment;

	InfoServiceConnection(MainInfoFragment fragment) {
		this.fragment = fragment;
	}

	public void sendHostname(String hostname) {
		pendingHostname = hostname;
		// issue to send the latest hostname to device
		if (fragment.service != null) {
			if (fragment.service.isRunning()) {
				fragment.service.refreshSession(pendingHostname);
			}
			// Cleared whether or not refreshSession ran, so a service that is bound but not
			// running drops the name rather than retrying it later.
			pendingHostname = null;
		}
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		LocalBinder binder = (LocalBinder) iBinder;
		fragment.service = binder.getService();

		// pending hostname to send
		if (pendingHostname != null) {
			// Replays a name given before binding finished, now that fragment.service is set.
			sendHostname(pendingHostname);				
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		fragment.service = null;
	}

}
