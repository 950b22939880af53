package com.galsario.airplay;

/**
 * Simple implementation of the {@link VideoListener} interface.
 * 
 */
class VideoPlaybackListener
implements VideoListener
{
/** Indicates if the session was really started */
boolean videoStarted;

/** The parent activity used by this listener */
final VideoActivity activity;

/**
 * Constructor
 * 
 * @param activity
 *        the parent activity to use
 */
VideoPlaybackListener(VideoActivity activity)
{
	this.activity = activity;
	videoStarted = false;
}

@Override
public void onVideoStart()
{
	if (VideoActivity.LOG.isVerboseEnabled())
		VideoActivity.LOG.verbose("VideoActivity::onVideoStart");
	
	videoStarted = true;
}

@Override
public void onVideoSizeChanged(int width, int height)
{
	if (VideoActivity.LOG.isVerboseEnabled())
		VideoActivity.LOG.verbose("VideoActivity::onVideoSizeChanged width:" + width + " height:" + height);
	
	activity.videoView.setRenderSize(width, height);
}

@Override
public void onVideoStop()
{
	if (VideoActivity.LOG.isVerboseEnabled())
		VideoActivity.LOG.verbose("VideoActivity::onVideoStop");

	// Only a stop that follows a start closes the activity; a stop before any start is just
	// logged. Resetting the flag first means a second stop does not call finish again.
	if (videoStarted)
	{
		videoStarted = false;
		activity.finish();
		
		if (VideoActivity.LOG.isVerboseEnabled())
			VideoActivity.LOG.verbose("VideoActivity::onVideoStop force finish activity");
	}
	else
	{
		if (VideoActivity.LOG.isVerboseEnabled())
			VideoActivity.LOG.verbose("VideoActivity::onVideoStop not started yet");
	}
}
}
