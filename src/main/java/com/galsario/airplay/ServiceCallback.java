/*
 * Callback pair signalling that a session started and later stopped.
 */
package com.galsario.airplay;

public abstract interface ServiceCallback
{
  public abstract void onSessionStarted();

  public abstract void onSessionStopped();
}
