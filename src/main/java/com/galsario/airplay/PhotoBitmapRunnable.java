package com.galsario.airplay;

import android.graphics.Bitmap;

/**
 * Carries one bitmap to the UI thread, and a null bitmap clears imageView.
 */
class PhotoBitmapRunnable implements Runnable {

	final PhotoListener listener;
	final Bitmap bitmap;

	PhotoBitmapRunnable(PhotoListener listener, Bitmap bitmap) {
		this.listener = listener;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		listener.activity.imageView.setImageBitmap(bitmap);
	}
}
