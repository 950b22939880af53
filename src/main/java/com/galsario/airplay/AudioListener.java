package com.galsario.airplay;

import android.graphics.Bitmap;

/**
 * A listener interface used to notify the listeners of the various events occurring
 * on the audio stream.
 * 
 */
public interface AudioListener
{
/**
 * Notifies that the audio stream started.
 */
void onAudioStart();

/**
 * Notifies that new cover art was received.
 *  
 * @param   coverArt
 *          the decoded cover art
 */
void onCoverArtChanged(Bitmap coverArt);

/**
 * Notifies that a metadata entry of the audio stream changed.
 */
void onMetadataChanged(int type, String metadata);

/**
 * Notifies that the audio stream stopped.
 */
void onAudioStop();
}
