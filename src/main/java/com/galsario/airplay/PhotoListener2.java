package com.galsario.airplay;

import android.graphics.Bitmap;

/**
 * A listener interface used to notify the listeners of the various events occurring
 * on the mirrored photo stream.
 * 
 */
public interface PhotoListener2
{
/**
 * Notifies that the photo stream started.
 */
public void onPhotoStart();

/**
 * Process the received photo thumbnail.
 *  
 * @param   jpeg
 *          the thumbnail to consume
 */
public void onPhotoReceived(Bitmap jpeg);

/**
 * Notifies that the photo stream stopped.
 */
public void onPhotoStop();
}
