/*
 * Acts only when the surface is destroyed: it tells AirPlay the surface is gone and clears
 * surfaceReady. The renderer's next onSurfaceChanged then announces its Surface to AirPlay again.
 */
package com.galsario.airplay.render;

import android.view.SurfaceHolder;

import com.galsario.airplay.AirPlay;

class SurfaceCallback implements SurfaceHolder.Callback {

    final MirrorSurfaceView view;

    SurfaceCallback(MirrorSurfaceView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        MirrorSurfaceView.LOG.verbose("DesktopTextureView::surfaceDestroyed");
        AirPlay.surfaceDestroyed();
        view.surfaceReady = false;
    }
}
