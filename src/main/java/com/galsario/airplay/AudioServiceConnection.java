/*
 * Links the audio fragment to the bound service: on connect it stores the service and registers
 * the fragment's playerListener, and on disconnect it clears the reference.
 */
package com.galsario.airplay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class AudioServiceConnection implements ServiceConnection {
	final MainAudioFragment fragment;

	AudioServiceConnection(MainAudioFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		LocalBinder binder = (LocalBinder) iBinder;
		fragment.service = binder.getService();
		// Metadata reaches the fragment only after this registration; onDestroy removes this same
		// instance.
		fragment.service.addAudioListener(fragment.playerListener);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		// The listener is not removed here, and onDestroy then skips removal because service is
		// null.
		fragment.service = null;
	}
}
