package com.galsario.airplay;

/**
 * A listener interface used to notify the listeners of the various events occurring
 * on the mirrored video stream.
 * 
 */
public interface VideoListener
{
/**
 * Notifies that the mirrored video stream started.
 */
void onVideoStart();

/**
 * Notifies that the mirrored video frame size changed.
 *  
 * @param   width
 *          new frame width
 * @param   height
 *          new frame height
 */
void onVideoSizeChanged(int width, int height);

/**
 * Notifies that the mirrored video stream stopped.
 */
void onVideoStop();
}
