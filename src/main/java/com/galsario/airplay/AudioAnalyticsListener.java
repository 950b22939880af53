package com.galsario.airplay;

import android.graphics.Bitmap;

import com.google.android.gms.analytics.HitBuilders;

/**
 * Tracks audio sessions for analytics and drives the main page preview through uiHandler: 1 on
 * start, 2 on stop, 3 on a preview with arg1 = cover art present, arg2 = metadata present.
 */
class AudioAnalyticsListener
implements AudioListener
{
/** Indicates if the audio is active */
private boolean audioActive;
private boolean hasCoverArt;
private boolean hasMetadata;

/** The parent activity used by this listener */
final MainActivity activity;

/**
 * Constructor
 * 
 * @param activity
 *        the parent activity to use
 */
AudioAnalyticsListener(MainActivity activity)
{
	this.activity = activity;
	audioActive = false;
	hasCoverArt = false;
	hasMetadata = false;
}

@Override
public void onAudioStart()
{
	activity.uiHandler.sendEmptyMessage(1);
    audioActive = true;
    // Reset on each start so a new session's preview waits for its own cover art or metadata.
    hasCoverArt = false;
    hasMetadata = false;
    
    activity.tracker.send(new HitBuilders.EventBuilder()
    	.setCategory("Session")
    	.setAction("AudioStart")
    	.setLabel("Audio")
    	.build());
	
}

@Override
public void onMetadataChanged(int type, String metadata)
{
	hasMetadata = true;
	// preview received: arg1 = cover art present, arg2 = metadata present
	activity.uiHandler.obtainMessage(3, (hasCoverArt) ? 1 : 0, 1).sendToTarget();
}

@Override
public void onCoverArtChanged(Bitmap coverArt)
{
	hasCoverArt = true;
	// A cover art event always sends arg1 = 1 and a metadata event always sends arg2 = 1, so
	// either one alone is enough for MainUiHandler to show the preview page.
	activity.uiHandler.obtainMessage(3, 1, (hasMetadata) ? 1 : 0).sendToTarget();
}

@Override
public void onAudioStop()
{
	// The UI reset is sent on every stop, even without a prior start; only the analytics event
	// depends on audioActive.
	activity.uiHandler.sendEmptyMessage(2);
	if (audioActive)
	{
		audioActive = false;
		
	    activity.tracker.send(new HitBuilders.EventBuilder()
	    	.setCategory("Session")
	    	.setAction("AudioStop")
	    	.setLabel("Audio")
	    	.build());
	}
}
}
