/*
 * Binds MainActivity to the AirPlay service. When the binding arrives, it stores the service on
 * the activity, registers the activity's four listeners and refreshes the menu. If the activity
 * still has an auto-start pending and the service is not running, it requests startup. It then
 * marks itself connected and runs every queued CompletionCallback under its own lock, so a
 * callback added afterwards through addListener runs at once. On disconnect it only clears the
 * activity's service reference and refreshes the menu.
 */
package com.galsario.airplay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AirPlayConnection implements ServiceConnection {
    final MainActivity activity;
    private List<CompletionCallback> listeners;
    /**
     * Set true on the first onServiceConnected and never reset in this class, not by
     * onServiceDisconnected and not by clearListeners.
     */
    private boolean    connected;

    AirPlayConnection(MainActivity activity) {
        this.activity = activity;
        listeners = new ArrayList<CompletionCallback>();
        connected = false;
    }

    public void clearListeners() {
        synchronized (this) {
            listeners.clear();
        }
    }

    public void addListener(CompletionCallback callback) {
        synchronized (this) {
            if (this.connected) {
                callback.onComplete();
            }
            this.listeners.add(callback);
        }
    }

    public void removeListener(CompletionCallback callback) {
        synchronized (this) {
            this.listeners.remove(callback);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.airPlayService = ((LocalBinder) service).getService();
        activity.airPlayService.addStateListener(activity.airPlayListener);
        activity.airPlayService.addAudioListener(activity.audioListener);
        activity.airPlayService.addThumbnailListener(activity.photoListener);
        activity.airPlayService.addMirrorListener(activity.videoListener);
        activity.invalidateOptionsMenu();
        if (activity.autoStartPending
                && (!activity.airPlayService.isRunning())) {
            activity.autoStartPending = false;
            activity.airPlayService.requestStartup();
        }
        // Locking on this matches addListener, so a callback cannot be added between setting
        // connected and walking the list.
        synchronized (this) {
            this.connected = true;
            Iterator<CompletionCallback> iterator = this.listeners.iterator();
            while (iterator.hasNext())
                iterator.next().onComplete();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.airPlayService = null;
        activity.invalidateOptionsMenu();
    }
}
