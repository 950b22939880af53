/*
 * Flags a new frame on the renderer and requests a render, because the view draws only on request.
 */
package com.galsario.airplay.render;

import android.graphics.SurfaceTexture;

class FrameListener implements SurfaceTexture.OnFrameAvailableListener {

    final DesktopRenderer renderer;

    FrameListener(DesktopRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        renderer.frameAvailable = true;
        renderer.view.requestRender();
    }
}
