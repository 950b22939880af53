/*
 * Finishes the photo activity when the dialog button it is attached to is clicked, whichever
 * button that is.
 */
package com.galsario.airplay;

import android.content.DialogInterface;

class PhotoDialogFinishListener implements DialogInterface.OnClickListener {

	final PhotoActivity activity;

	PhotoDialogFinishListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
