/*
 * Drives the session screens from a launched main screen by feeding AirPlay.sendMessage calls
 * directly and then checking what each screen shows. Each test starts from a MainActivity whose
 * service reference is kept, and settle lets queued work finish between messages and assertions.
 * The helpers read views, window flags, wake locks and private renderer fields, and compare images
 * by their top-left pixel after decoding. ShadowAirPlay's static flags record whether a session
 * was stopped or muted.
 */
package com.galsario.airplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.airplay.zoom.FillZoomPolicy;
import com.galsario.airplay.zoom.ZoomModel;
import com.galsario.log.Logger;
import com.galsario.m360.free.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sessions from the main screen on, the sender played through AirPlay.sendMessage as the engine
 * reports it: audio on the main screen, photos and mirrored video on their own screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private AirPlayService service;

    @Before
    public void startMain() {
        // First run is cleared before launching, so the launch yields a MainActivity and the cast
        // holds.
        new PreferenceStore(app).setFirstRun(false);
        main = (MainActivity) AppStart.launch();
        service = main.airPlayService;
        settle();
    }

    @Test
    public void audioShowsOnTheMainScreen() {
        byte[] cover = AppStart.jpeg(Color.RED);
        AirPlay.sendMessage(4, 1, 0);
        AirPlay.sendMessage(4, 3, 0, cover);
        AirPlay.sendMessage(4, 4, 1, "Artist");
        AirPlay.sendMessage(4, 4, 2, "Track");
        AirPlay.sendMessage(4, 4, 3, "Album");
        settle();
        assertPlaying(main, cover);

        // a screen that binds mid-song gets the same
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling again lets the new screen bind and receive the current song before it is
        // checked.
        settle();
        assertPlaying(later, cover);

        AirPlay.sendMessage(4, 2, 0);
        settle();
        assertEquals(0, main.pager.getCurrentItem());
    }

    @Test
    public void undecodableCoverArtWithDebugLogging() {
        Logger.setGlobalLevel(Logger.LEVEL_ALL);
        byte[] cover = AppStart.jpeg(Color.RED);
        AirPlay.sendMessage(4, 1, 0);
        // The three-byte cover comes before the valid JPEG, and the check below requires the later
        // cover to be shown, so one cover that fails to decode must not block the next, here with
        // logging at its most verbose.
        AirPlay.sendMessage(4, 3, 0, new byte[] { 1, 2, 3 });
        AirPlay.sendMessage(4, 3, 0, cover);
        AirPlay.sendMessage(4, 4, 1, "Artist");
        AirPlay.sendMessage(4, 4, 2, "Track");
        AirPlay.sendMessage(4, 4, 3, "Album");
        settle();
        assertPlaying(main, cover);
    }

    @Test
    public void photoSessionShowsEachPhoto() {
        byte[] first = AppStart.jpeg(Color.RED);
        byte[] second = AppStart.jpeg(Color.BLUE);
        AirPlay.sendMessage(3, 1, 0);
        AirPlay.sendMessage(3, 3, 0, first); // while the ad plays, before the screen binds
        // The first photo was sent before this screen existed and must already be shown without a
        // settle.
        PhotoActivity photo = (PhotoActivity) AppStart.session(main);
        // keep-screen-on is set by default: the screen stays on
        assertScreenKeptOn(photo, true);
        assertEquals(decode(first), shown(photo.imageView));
        AirPlay.sendMessage(3, 3, 0, second);
        settle();
        assertEquals(decode(second), shown(photo.imageView));
        AirPlay.sendMessage(3, 2, 0);
        settle();
        assertTrue(photo.isFinishing());

        // A second session is ended from the screen instead: back shows a dialog, which is rebuilt
        // from its id and confirmed.
        AirPlay.sendMessage(3, 1, 0);
        photo = (PhotoActivity) AppStart.session(main);
        photo.onBackPressed();
        quit(photo.onCreateDialog(shadowOf(photo).getLastShownDialogId(), null));
        assertTrue(photo.isFinishing());
    }

    @Test
    public void videoSessionMirrors() {
        // Keep-screen-on is switched off before the session starts, so the screen must drop the
        // window flag and hold only a partial wake lock.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(PreferenceStore.KEEP_SCREEN_ON_KEY, false).commit();
        AirPlay.sendMessage(2, 1, 0);
        VideoActivity video = (VideoActivity) AppStart.session(main);
        assertScreenKeptOn(video, false);
        // Width and height travel packed in one int: 1136 << 16 | 640 puts 1136 in the high 16
        // bits and 640 in the low 16, and the renderer must report viewWidth 1136 and viewHeight
        // 640.
        AirPlay.sendMessage(2, 5, (1136 << 16) | 640);
        settle();
        Object renderer = ReflectionHelpers.getField(video.videoView, "renderer");
        assertEquals(1136, (int) ReflectionHelpers.getField(renderer, "viewWidth"));
        assertEquals(640, (int) ReflectionHelpers.getField(renderer, "viewHeight"));
        AirPlay.sendMessage(2, 2, 0);
        settle();
        assertTrue(video.isFinishing());

        AirPlay.sendMessage(2, 1, 0);
        video = (VideoActivity) AppStart.session(main);
        video.onBackPressed();
        quit(video.onCreateDialog(shadowOf(video).getLastShownDialogId(), null));
        // Ending from the back dialog must also stop the engine session, as the shadow records.
        assertTrue(ShadowAirPlay.sessionStopped);
        assertTrue(video.isFinishing());
    }

    @Test
    public void fillWithoutZoomShowsSmallVideoOneToOneCentred() {
        // With zoom disabled, 360x640 content in a 720x1280 view keeps scale 1 and is centred: pan
        // x is (720 - 360) / 2 = 180 and pan y is (1280 - 640) / 2 = 320.
        ZoomModel model = new ZoomModel(FillZoomPolicy::new);
        model.setZoomEnabled(false);
        model.setContentSize(360, 640);
        model.setViewSize(720, 1280);
        assertEquals(1f, model.getScale(), 0f);
        assertEquals(180, model.getPanX());
        assertEquals(320, model.getPanY());
    }

    @Test
    public void sessionScreensStoppedBeforeTheServiceConnectsUnbind() {
        // The count of bound connections must be unchanged after each screen is created, started
        // and stopped without resuming, so a screen stopped this early must leave no binding
        // behind.
        int bound = shadowOf(app).getBoundServiceConnections().size();
        Robolectric.buildActivity(PhotoActivity.class).create().start().stop();
        Robolectric.buildActivity(VideoActivity.class).create().start().stop();
        Robolectric.buildActivity(MainActivity.class).create().start().stop();
        assertEquals(bound, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void callMutesTheSession() {
        AirPlay.sendMessage(4, 1, 0);
        settle();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The ringing state must mute the session at once, with no settle between, and the idle
        // state must unmute it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(ShadowAirPlay.sessionMuted);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(ShadowAirPlay.sessionMuted);
    }

    private void assertPlaying(MainActivity screen, byte[] cover) {
        assertEquals(1, screen.pager.getCurrentItem());
        View page = screen.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainAudioFragment).findFirst().get().getView();
        assertEquals(Arrays.asList("Artist", "Track", "Album"), Arrays.asList(text(page, R.id.main_audio_artist),
                text(page, R.id.main_audio_name), text(page, R.id.main_audio_album)));
        assertEquals(decode(cover), shown((ImageView) page.findViewById(R.id.main_audio_cover)));
    }

    private void assertScreenKeptOn(Activity screen, boolean on) {
        // The window flag must match the expected state, while a wake lock is held either way: a
        // screen-dim lock when kept on, a partial one otherwise, read from the lock's private
        // mFlags.
        int window = screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertEquals(on, window != 0);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals(on ? PowerManager.SCREEN_DIM_WAKE_LOCK : PowerManager.PARTIAL_WAKE_LOCK,
                (int) ReflectionHelpers.getField(lock, "mFlags"));
    }

    /**
     * OK on the quit dialog that back asked for. Robolectric's showDialog asks only
     * onCreateDialog(int), so the dialog is made as Android's showDialog makes it.
     */
    private void quit(Dialog dialog) {
        // Showing the dialog first builds its buttons, so getButton has a button to return.
        dialog.show();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted before the caller checks isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int decode(byte[] jpeg) {
        // The expected side goes through the same JPEG decoding as the shown bitmap, so any colour
        // shift from coding appears on both sides; only pixel (0,0) is compared.
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(0, 0);
    }

    private static int shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void settle() {
        // Every wait uses the first screen's service, even when a later screen is checked.
        AppStart.settle(service);
    }
}
