/*
 * Links PhotoActivity to the bound service. On connect it stores the service and registers the
 * activity's photoListener for thumbnails; on disconnect it clears the reference. Each log call
 * first checks that verbose logging is on.
 */
package com.galsario.airplay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PhotoServiceConnection implements ServiceConnection {

	final PhotoActivity activity;

	PhotoServiceConnection(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		// The check avoids building the log text when verbose output is off.
		if (PhotoActivity.LOG.isVerboseEnabled())
			PhotoActivity.LOG.verbose("PhotoActivity::onServiceConnected");

		LocalBinder binder = (LocalBinder) iBinder;
		activity.service = binder.getService();
		// Photos reach photoListener only after this registration. Until then activity.service
		// stays null.
		activity.service.addThumbnailListener(activity.photoListener);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		if (PhotoActivity.LOG.isVerboseEnabled())
			PhotoActivity.LOG.verbose("PhotoActivity::onServiceDisconnected");

		// Only the reference is cleared; the listener is not removed here.
		activity.service = null;
	}
}
