package com.galsario.airplay.render;

/**
 * Reports the GL surface size as the zoom view size. It reports the drawn quad size through
 * onContentSizeChanged as the zoom content size.
 */
class ZoomSizeListener implements SizeListener {

    final MirrorSurfaceView view;

    ZoomSizeListener(MirrorSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        view.zoomControl.setViewSize(width, height);
    }

    @Override
    public void onContentSizeChanged(int width, int height) {
        view.zoomControl.setContentSize(width, height);
    }
}
