/*
 * Forwards each server state change to the activity's UI handler as message 4 with the state
 * attached, so the change is handled on that handler's thread.
 */
package com.galsario.airplay;

class StatusMessageListener implements ServerStateListener {

    final MainActivity activity;

    StatusMessageListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(final ServerState state) {
        this.activity.uiHandler.obtainMessage(4, state).sendToTarget();
    }

}
