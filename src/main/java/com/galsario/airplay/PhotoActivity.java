/*
 * Full-screen activity for photo sessions. It shows a black ImageView and binds to AirPlayService
 * while started; on stop it removes photoListener from the service and unbinds. Because service is
 * checked for null on stop, a stop before binding completes skips listener removal but still
 * unbinds. Back asks for confirmation through a quit dialog instead of leaving. The fullscreen
 * flags are applied again on every start and whenever the window regains focus.
 */
package com.galsario.airplay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.log.Logger;
import com.galsario.m360.free.R;

public class PhotoActivity extends Activity {
    private static final int DIALOG_QUIT = 100;
    static final Logger LOG                = Logger.create("AirPlay", Logger.LEVEL_ALL);
    /**
     * Created in onCreate; applyFullscreen needs it, which the lifecycle guarantees because
     * onStart always follows onCreate.
     */
    ImageView  imageView;
    AirPlayService service = null;
    private ServiceConnection connection = new PhotoServiceConnection(this);
    PhotoListener2 photoListener = new PhotoListener(this);

    /**
     * This method will attempt the fullscreen the activity.
     */
    private void applyFullscreen() {
        // Flags are built up by API level: low profile from 11, then on 19 and later the sticky
        // immersive flags that hide both the status and navigation bars. On level 16, only low
        // profile is set.
        int visibility = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            visibility |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            visibility |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            visibility |= View.SYSTEM_UI_FLAG_FULLSCREEN |
                          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                          View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                          View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        this.imageView.setSystemUiVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; the quit dialog's buttons decide.
        showDialog(PhotoActivity.DIALOG_QUIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LOG.verbose("PhotoActivity::onConfigurationChanged");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LOG.verbose("PhotoActivity::onCreate");

        // Remove the default title bar from the window so we get max screen
        // real estate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //
        // check if we want to keep the screen on.
        //
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        // Keep-screen-on comes from the user preference; without it, the device may lock during a
        // session.
        if (preferenceStore.isKeepScreenOn()) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            LOG.info("VideoActivity::onCreate ALLOW LOCK SCREEN");
        }
        // Window-level fullscreen, set before the content view so the status bar is hidden from
        // the first frame.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imageView = new ImageView(this);
        imageView.setBackgroundColor(0xFF000000);
        setContentView(imageView);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = null;
        switch (id) {
        case DIALOG_QUIT:
            dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_dialog_alert_holo_light)
                    .setTitle(R.string.session_quit_title)
                    .setMessage(R.string.session_quit_message)
                    .setPositiveButton(R.string.session_quit_ok, new PhotoDialogFinishListener(this))
                    .setNegativeButton(R.string.session_quit_cancel, new PhotoDialogNoOpListener(this)).create();
            break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LOG.verbose("PhotoActivity::onDestroy");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LOG.verbose("PhotoActivity::onStart");

        // Make sure we always put the activity into fullscreen mode when
        // it's started.
        applyFullscreen();

        // Bound on every start and unbound on every stop, so the two calls stay paired.
        bindService(new Intent(this, AirPlayService.class), connection, Context.BIND_AUTO_CREATE);

    }

    @Override
    protected void onStop() {
        super.onStop();
        LOG.verbose("PhotoActivity::onStop");

        // The listener is removed before the reference is dropped; unbinding runs even if the
        // service never connected.
        if (this.service != null) {
            this.service.removeThumbnailListener(this.photoListener);
            this.service = null;
        }
        unbindService(connection);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LOG.verbose("PhotoActivity::onWindowFocusChanged hasFocus:" + hasFocus);

        // If focus was received apply the fullscreen to the window.
        if (hasFocus) {
            applyFullscreen();
        }
    }
}
