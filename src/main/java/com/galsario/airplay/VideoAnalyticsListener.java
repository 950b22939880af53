package com.galsario.airplay;

import com.google.android.gms.analytics.HitBuilders;

/**
 * Simple implementation of the {@link VideoListener} interface used to track video sessions.
 * 
 */
class VideoAnalyticsListener
implements VideoListener
{
/** Indicates if the video is active */
private boolean videoActive;

/** The parent activity used by this listener */
final MainActivity activity;

/**
 * Constructor
 * 
 * @param activity
 *        the parent activity to use
 */
VideoAnalyticsListener(MainActivity activity)
{
	this.activity = activity;
	videoActive = false;
}

@Override
public void onVideoStart()
{
    videoActive = true;
    activity.tracker.send(new HitBuilders.EventBuilder()
    .setCategory("Session")
    .setAction("VideoStart")
    .setLabel("Video")
    .build());
    
	
}

@Override
public void onVideoSizeChanged(int width, int height)
{
    //do nothing
}

@Override
public void onVideoStop()
{
	// Only a stop that follows a start is tracked, so each VideoStop pairs with one VideoStart.
	if (videoActive)
	{
		videoActive = false;
		
	    activity.tracker.send(new HitBuilders.EventBuilder()
	        .setCategory("Session")
	        .setAction("VideoStop")
	        .setLabel("Video")
	        .build());
	}
}
}
