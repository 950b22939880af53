package com.galsario.airplay;

import android.graphics.Bitmap;

class PhotoListener implements PhotoListener2 {

	final PhotoActivity activity;

	PhotoListener(PhotoActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onPhotoStart() {
		if (PhotoActivity.LOG.isVerboseEnabled())
			PhotoActivity.LOG.verbose("PhotoActivity::onPhotoStart");
    }

    @Override
    public void onPhotoReceived(Bitmap bitmap) {
		if (PhotoActivity.LOG.isVerboseEnabled())
			PhotoActivity.LOG.verbose("PhotoActivity::onPhotoPlay bitmap:" + bitmap);

		// runOnUiThread runs at once on the UI thread and posts otherwise, so imageView is set
		// only there.
		activity.runOnUiThread(new PhotoBitmapRunnable(this, bitmap));
    }

    @Override
    public void onPhotoStop() {
		if (PhotoActivity.LOG.isVerboseEnabled())
			PhotoActivity.LOG.verbose("PhotoActivity::onPhotoStop");

		// The activity closes as soon as photo display stops.
		activity.finish();
    }
}
