package com.galsario.airplay;

import android.content.DialogInterface;

/**
 * A click listener for the cancel button of the session quit confirmation dialog.
 * 
 */
class VideoCancelClickListener
implements DialogInterface.OnClickListener
{
/** The mirroring activity that owns the dialog */
final VideoActivity activity;

/**
 * Constructor
 * 
 * @param activity
 *        the mirroring activity to use
 */
VideoCancelClickListener(VideoActivity activity)
{
	this.activity = activity;
}

/**
 * Cancel leaves the session running; pressing a dialog button already dismisses the dialog, so
 * nothing else is needed.
 */
@Override
public void onClick(DialogInterface dialog, int which)
{
	//nothing to do
}
}
