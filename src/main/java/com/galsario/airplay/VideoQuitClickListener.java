package com.galsario.airplay;

import android.content.DialogInterface;

/**
 * A click listener for the confirm button of the session quit dialog: stops the session
 * and closes the mirroring activity.
 * 
 */
class VideoQuitClickListener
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
VideoQuitClickListener(VideoActivity activity)
{
	this.activity = activity;
}

@Override
public void onClick(DialogInterface dialog, int which)
{
	if (VideoActivity.LOG.isVerboseEnabled())
		VideoActivity.LOG.verbose("VideoActivity::onClick user request quit");
	
	// Stops the session before closing the activity, so leaving through this dialog also ends
	// mirroring.
	AirPlay.stopSession();
	activity.finish();
}
}
