package com.galsario.airplay;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/*
* A phone listener implementation that mutes the AirPlay session while the phone rings
* and unmutes it once the phone is idle again.
* 
*/
class CallStateListener
extends PhoneStateListener
{
/** The background service */
final AirPlayService service;

/** Indicates if a ringing call has muted the session */
private boolean callInProgress;

/**
* Constructor
* 
* @param service
*        the background service to use
*/
CallStateListener(AirPlayService service)
{
	super();
	
	this.service = service;
	callInProgress = false;
}

@Override
public void onCallStateChanged(int state, String unused)
{
	switch (state)
	{
		// Only ringing mutes; CALL_STATE_OFFHOOK has no case, so an answered call keeps the mute.
		case TelephonyManager.CALL_STATE_RINGING:
			AirPlay.setSessionMuted(true);
			callInProgress = true;
			break;
			
		case TelephonyManager.CALL_STATE_IDLE:
			// Unmutes only if a ring has muted the session since this listener was created, so an
			// initial idle state changes nothing.
			if (callInProgress)
				AirPlay.setSessionMuted(false);
			break;
	}
}
}
