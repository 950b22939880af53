/*
 * Shows the splash logo, records the display resolution, then opens either the first-run pages or
 * the main screen. onStart posts StartAnimationRunnable with a delay. That runnable starts the
 * logo animation, and SplashAnimationListener calls openNextScreen when the animation ends. If
 * starting the animation throws, the runnable calls openNextScreen itself. onStop removes the
 * pending runnable, so leaving early cancels the jump, and the next onStart posts it again.
 * logoAnimation must be loaded in onCreate before the runnable reads it.
 */
package com.galsario.airplay.oobe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galsario.airplay.MainActivity;
import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.log.Logger;
import com.galsario.m360.free.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FirstActivity extends Activity {
    final static Logger LOG = Logger.create("ST-OOBE", Logger.LEVEL_DEBUG);

    private static final boolean DEBUG = false;

    private final Handler handler = new Handler();
    Animation logoAnimation;

    private Runnable jumpRunnable = new StartAnimationRunnable(this);
    private Animation.AnimationListener animationListener = new SplashAnimationListener(this);


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first);

        this.logoAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.splash_scale);
        this.logoAnimation.setAnimationListener(animationListener);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The delay is in milliseconds, and the runnable is posted again on every onStart.
        this.handler.postDelayed(jumpRunnable, 1600L);

        final Display display = getWindowManager().getDefaultDisplay();
        int width, height;
        final DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // getRealSize includes system decorations; the metrics values above stay in place as the
        // fallback size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point realSize = new Point();
            display.getRealSize(realSize);
            width = realSize.x;
            height = realSize.y;
        } else {
            // Older platforms expose the raw display size only through hidden getters
            try {
                // If either getter is missing or fails, the exception is swallowed and the
                // metrics-based width and height are kept.
                Method getRawWidth = Display.class.getMethod("getRawWidth");
                Method getRawHeight = Display.class.getMethod("getRawHeight");
                width = (Integer) getRawWidth.invoke(display);
                height = (Integer) getRawHeight.invoke(display);
            } catch (NoSuchMethodException | IllegalArgumentException
                    | InvocationTargetException | IllegalAccessException e) {}
        }

        // The size is stored as long and short edges, so it does not depend on orientation; for
        // example, 1080x1920 portrait and 1920x1080 landscape both store 1920 and 1080.
        final int sizeLong = Math.max(width, height), sizeShort = Math
                .min(width, height);
        new PreferenceStore(getApplicationContext()).setResolution(sizeLong, sizeShort);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // This stops a stopped activity from starting the animation later; an animation already
        // running is not cancelled here.
        this.handler.removeCallbacks(jumpRunnable);
    }

    /**
     * Reached from the animation's end or from a failed animation start; hiding the logo is
     * best-effort, and a missing view only prints a trace.
     */
    final void openNextScreen() {
        try {
            findViewById(R.id.first_logo).setVisibility(View.GONE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        final PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        // The first-run flag stays set until OobeButtonListener clears it on accept.
        final Intent intent = new Intent(this, preferenceStore.isFirstRun() ? FirstOOBEActivity.class
                : MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        // Finishing keeps the splash off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
