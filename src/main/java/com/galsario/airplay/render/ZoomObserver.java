/*
 * Copies scale and pan from the observed ZoomModel into the renderer's transform on each change.
 */
package com.galsario.airplay.render;

import java.util.Observable;
import java.util.Observer;

import com.galsario.airplay.zoom.ZoomModel;

class ZoomObserver implements Observer {

    final MirrorSurfaceView view;

    ZoomObserver(MirrorSurfaceView view) {
        this.view = view;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any Observable that is not a ZoomModel makes this cast throw ClassCastException.
        ZoomModel model = (ZoomModel) observable;
        float scale = model.getScale();
        int x = model.getPanX();
        int y = model.getPanY();

        view.renderer.setTransform(x, y, scale);
    }
}
