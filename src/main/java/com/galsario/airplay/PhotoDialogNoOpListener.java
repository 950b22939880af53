/*
 * Does nothing when clicked, so the button it is attached to triggers no action from this
 * listener.
 */
package com.galsario.airplay;

import android.content.DialogInterface;

class PhotoDialogNoOpListener implements DialogInterface.OnClickListener {

	final PhotoActivity activity;

	PhotoDialogNoOpListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
