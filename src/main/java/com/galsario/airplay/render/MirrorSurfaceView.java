/*
 * GLSurfaceView that shows SurfaceTexture frames through a DesktopRenderer and renders only on
 * request. It holds surfaceReady, which the renderer sets and SurfaceCallback clears. After
 * setZoomControl, zoom model changes drive the renderer's transform and the renderer's sizes flow
 * back to the zoom controller.
 */
package com.galsario.airplay.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.galsario.log.Logger;
import com.galsario.airplay.zoom.ZoomController;

public class MirrorSurfaceView extends GLSurfaceView {

    static final Logger LOG = Logger.create("AirPlay", Logger.LEVEL_DEBUG);

    DesktopRenderer renderer;
    ZoomController zoomControl;

    boolean surfaceReady = false;

    private SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);

    public MirrorSurfaceView(Context context) {
        this(context, null);
    }

    public MirrorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        renderer = new DesktopRenderer(this, context);
        setZOrderMediaOverlay(true);
        // Keeps the EGL context across pause where the device allows, so the external texture and
        // SurfaceTexture need not be rebuilt.
        setPreserveEGLContextOnPause(true);
        setEGLConfigChooser(false);
        setRenderer(renderer);
        // setRenderMode must come after setRenderer, because setRenderer creates the GL thread
        // that this setting applies to.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        SurfaceHolder holder = getHolder();

        holder.addCallback(surfaceCallback);
    }

    public void setRenderSize(int width, int height) {
        renderer.resize(width, height);
    }

    public SurfaceTexture getSurfaceTexture() {
        return renderer.getSurfaceTexture();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Until this runs, zoomControl is null and the renderer has no SizeListener, so size changes
     * are not passed on.
     */
    public void setZoomControl(ZoomController control) {
        zoomControl = control;
        zoomControl.addObserver(new ZoomObserver(this));
        renderer.setSizeListener(new ZoomSizeListener(this));
    }
}
