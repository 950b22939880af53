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
 * @param   coverart
 *          the decoded cover art
 */
void onCoverArtChanged(Bitmap coverart);

/**
 * Notifies that a metadata entry of the audio stream changed.
 */
void onMetadataChanged(int agrument, String string);

/**
 * Notifies that the audio stream stopped.
 */
void onAudioStop();
}
