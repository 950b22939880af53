/*
 * Callback with one no-argument method, called when some piece of work finishes.
 */
package com.galsario.airplay;

public interface CompletionCallback {
    public void onComplete();
}
