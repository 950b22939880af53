/*
 * Opens the next screen when the splash logo animation ends; start and repeat events are ignored.
 */
package com.galsario.airplay.oobe;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
    final FirstActivity activity;

    SplashAnimationListener(final FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        this.activity.openNextScreen();
    }

    @Override
    public void onAnimationRepeat(final Animation animation) { }

    @Override
    public void onAnimationStart(final Animation animation) { }
}
