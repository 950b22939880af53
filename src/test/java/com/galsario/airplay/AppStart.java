/*
 * Boots the app inside Robolectric at a fixed 360x640dp portrait hdpi screen, following activity
 * starts the way Android would, and saves what ends up on screen. launch binds AirPlayService
 * first, so screens that bind it find a live binder, then builds the launcher activity and follows
 * it. play feeds sender reports through AirPlay.sendMessage. settle then runs the main looper, the
 * service's handler looper and the main looper again, so work handed between the two threads gets
 * done. snapshot and texts read the result by measuring and walking the decor view themselves.
 */
package com.galsario.airplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsario.airplay.oobe.FirstActivity;
import com.galsario.airplay.preference.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android would: the Application from the manifest, then the launcher
 * activity, following the splash to the screen it opens, with the main looper run as time
 * passes. Writes a PNG of that screen and prints its texts. Runs by name:
 *
 *   mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dm360.run=later] [-Dm360.play=audio|photo]
 *
 * m360.run=later starts as on a later run, after the first-run pages were accepted. m360.play then
 * plays a sender on the main screen reached (a song with cover art and titles, or a photo) and
 * shows the screen that follows.
 * The static helpers are the host's part for tests that go further.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppStart.SCREEN)
public class AppStart {
    static final String SCREEN = "w360dp-h640dp-port-hdpi";

    @Test
    public void start() throws IOException {
        // Set before launch, so the run starts as a later run rather than a first one.
        if ("later".equals(System.getProperty("m360.run"))) {
            new PreferenceStore(RuntimeEnvironment.getApplication()).setFirstRun(false);
        }
        Activity screen = launch();
        if (System.getProperty("m360.play") != null) {
            // m360.play needs a launch that reached MainActivity, as the cast requires.
            screen = play((MainActivity) screen, System.getProperty("m360.play"));
        }
        File png = snapshot(screen);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("PNG: " + png.getAbsolutePath());
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    /** The launcher activity, followed past the splash to the screen it opens. */
    public static Activity launch() {
        serveAirPlayService();
        Activity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Gives the splash five seconds of main-looper time to start its next screen. If it
        // started nothing, follow returns the splash itself.
        return follow(splash, Duration.ofSeconds(5));
    }

    /** Plays a sender as the engine reports it: a song with cover art and titles, or a photo. */
    static Activity play(MainActivity main, String what) {
        if ("audio".equals(what)) {
            // The sender's reports are delivered in the order the engine sends them: the session
            // start, then the cover image, then three title strings. settle afterwards lets the
            // service and the main screen act on them.
            AirPlay.sendMessage(4, 1, 0);
            AirPlay.sendMessage(4, 3, 0, jpeg(Color.rgb(200, 60, 40)));
            AirPlay.sendMessage(4, 4, 1, "The Loopbacks");
            AirPlay.sendMessage(4, 4, 2, "Mirror Song");
            AirPlay.sendMessage(4, 4, 3, "Port 7000");
            settle(main.airPlayService);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's scroll to the audio page
            return main;
        }
        AirPlay.sendMessage(3, 1, 0);
        // The session screen is opened from the start report before the image report is sent, and
        // that screen is what play returns.
        Activity photo = session(main);
        AirPlay.sendMessage(3, 3, 0, jpeg(Color.rgb(40, 120, 200)));
        settle(main.airPlayService);
        return photo;
    }

    /** The screen of the session the service asked the main screen to show. */
    public static Activity session(MainActivity main) {
        settle(main.airPlayService);
        // Hands the activity intent that the service started on the application back to the main
        // screen, the way a launch into an existing task delivers it.
        main.onNewIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // With zero time this only follows a start that onNewIntent already made, and returns main
        // when there is none.
        return follow(main, Duration.ZERO);
    }

    /** Runs what the engine's reports set off: the service's handler thread, then the main looper. */
    public static void settle(AirPlayService service) {
        // Main first, so posted work reaches the handler thread; then that thread's queue; then
        // main again for whatever the handler posted back. A single pass over each looper could
        // miss work posted by the last one run.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(service.handler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture of one colour as a sender sends it (photo or cover art). */
    public static byte[] jpeg(int color) {
        // A 320x240 image in one solid colour, at JPEG quality 90, is a small but real image for
        // the receiver to decode.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Runs the main looper for the given time, then opens the activity the given one started. */
    public static Activity follow(Activity from, Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // Takes the next start recorded on from. Each call consumes one, so any further starts
        // stay queued.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return from;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start, resume and visible with the intent,
            // so its extras reach the new screen. The idle runs what those steps posted.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // The component name in a started intent must resolve to a class on the test
            // classpath; if it does not, the failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Binding AirPlayService creates it, as Android does for BIND_AUTO_CREATE; every bind then gets
     * its binder.
     */
    public static ServiceController<AirPlayService> serveAirPlayService() {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs onCreate once, and that same instance's binder answers every later bind of
        // this intent, so all screens share one service.
        ServiceController<AirPlayService> controller = Robolectric.buildService(AirPlayService.class).create();
        Intent intent = new Intent(app, AirPlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AirPlayService.class), controller.get().onBind(intent));
        return controller;
    }

    /** Draws the activity's window into target/app-start/<activity>.png. */
    public static File snapshot(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Exact measure specs force the whole window to the display size before drawing, so the
        // PNG matches the configured screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Named after the activity class, so a later snapshot of the same class overwrites the
        // earlier one.
        File file = new File("target/app-start", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts of the text views on screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views and views with no on-screen area are dropped together with their whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        // Depth-first, so a parent's own text comes before its children's; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
