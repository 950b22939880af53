package com.galsario.airplay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Simple implementation of a {@link ServiceConnection} that hooks us up to an instance
 * of the {@link AirPlayService} background service.
 * 
 */
class VideoServiceConnection
implements ServiceConnection
{
/** The parent activity to use */
final VideoActivity activity;

/**
 * Constructor
 * 
 * @param activity
 *        the parent activity to use
 */
VideoServiceConnection(VideoActivity activity)
{
	this.activity = activity;
}

@Override
public void onServiceConnected(ComponentName name, IBinder service)
{
	if (VideoActivity.LOG.isVerboseEnabled())
		VideoActivity.LOG.verbose("VideoActivity::onServiceConnected");
	
	// The cast works only for a service bound in the same process that returns a LocalBinder.
	activity.service = ((LocalBinder) service).getService();
	// Video events reach the activity only from this point on, once the service is bound.
	activity.service.addMirrorListener(activity.videoListener);
	
	// Applies the current resolution at once, since a size change sent before the listener was
	// added never reaches it. Null means no size is known yet. Renderer errors are printed and
	// ignored.
	int[] videoSize = AirPlay.getResolution();
	if(videoSize!=null){
		try{
			activity.videoView.setRenderSize(videoSize[0], videoSize[1]);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}

@Override
public void onServiceDisconnected(ComponentName name)
{
	if (VideoActivity.LOG.isVerboseEnabled())
		VideoActivity.LOG.verbose("VideoActivity::onServiceDisconnected");
	
	// From here on activity.service is null, so every use of it must check for null.
	activity.service = null;
}
}
