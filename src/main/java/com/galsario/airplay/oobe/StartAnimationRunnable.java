/*
 * Runs after the splash delay and starts FirstActivity's loaded logo animation on the logo view;
 * when the animation ends, SplashAnimationListener moves on.
 */
package com.galsario.airplay.oobe;

import com.galsario.m360.free.R;

class StartAnimationRunnable implements Runnable {
    final FirstActivity activity;

    StartAnimationRunnable(final FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.findViewById(R.id.first_logo).startAnimation(this.activity.logoAnimation);
        } catch (Exception exception) {
            if (FirstActivity.LOG.isWarnEnabled()) {
                FirstActivity.LOG.warn("Can not start animation, jump directly", exception);
            }
            this.activity.openNextScreen();
        }
    }

}
