/*
 * Draws the frames that arrive in a SurfaceTexture as one textured quad with OpenGL ES 1.x, panned
 * and zoomed by a transform. onSurfaceCreated builds the external texture, its SurfaceTexture and
 * a Surface over it, then hands that Surface to AirPlay. FrameListener flags each new frame and
 * requests a render, and onDrawFrame latches the frame. Quad size, pan and scale can be written
 * off the GL thread, so they are read and written under the renderer's own lock.
 */
package com.galsario.airplay.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES10;
import android.opengl.GLES11;
import android.opengl.GLES11Ext;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.galsario.airplay.AirPlay;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class DesktopRenderer implements GLSurfaceView.Renderer, RendererControl {

    private SurfaceTexture surfaceTexture;
    /**
     * One-element out array for glGenTextures; it stays 0 until onSurfaceCreated fills it.
     */
    private final int[] textureId;
    private final float[] transformMatrix;
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    /**
     * Size of the drawn quad in pixels, set through resize; this is separate from the GL surface
     * size passed to onSurfaceChanged.
     */
    private int viewWidth;
    private int viewHeight;
    private SizeListener sizeListener;
    private float translateX;
    private float translateY;
    private float scale;
    private Surface surface;
    private final SurfaceTexture.OnFrameAvailableListener frameListener;

    final MirrorSurfaceView view;
    boolean frameAvailable;

    public DesktopRenderer(MirrorSurfaceView view, Context context) {
        this.view = view;
        frameAvailable = false;

        transformMatrix = new float[16];
        textureId = new int[1];
        frameListener = new FrameListener(this);
    }

    private void updateSize(int width, int height) {
        synchronized (this) {
            viewWidth = width;
            viewHeight = height;

            if (vertexBuffer == null) {
                // 256 bytes hold 64 floats, more than the 8 this quad needs. Each call writes its
                // data from position 0, so later calls overwrite the same slots.
                vertexBuffer = ByteBuffer.allocateDirect(256)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer();
            }

            float[] vertexData = {
                    0, 0,
                    viewWidth, 0,
                    viewWidth, viewHeight,
                    0, viewHeight,
            };
            vertexBuffer.put(vertexData);
            vertexBuffer.position(0);

            if (texCoordBuffer == null) {
                texCoordBuffer = ByteBuffer.allocateDirect(256)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer();

            }
            // Vertex row y=0 takes texture v=1 and row y=viewHeight takes v=0, which pairs with
            // the top-down projection set in onSurfaceChanged.
            float[] texData = {
                    0, 1,
                    1, 1,
                    1, 0,
                    0, 0
            };
            texCoordBuffer.put(texData);
            texCoordBuffer.position(0);
        }

        if (sizeListener != null) {
            sizeListener.onContentSizeChanged(width, height);
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void setTransform(float x, float y, float scale) {
        synchronized (this) {
            translateX = x;
            translateY = y;
            this.scale = scale;
        }
        // The view renders only when asked to, so without this call a zoom change would not appear
        // until the next video frame.
        view.requestRender();
    }

    public void resize(int width, int height) {
        // Repeated sizes are skipped, so resize(1280, 720) twice builds the buffers once. Both
        // sizes start at 0, so resize(0, 0) never creates the buffers and nothing gets drawn.
        if (viewWidth != width || viewHeight != height) {
            updateSize(width, height);
        }
    }

    @Override
    public void setSizeListener(SizeListener listener) {
        sizeListener = listener;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);
        synchronized (this) {
            // When there is no new frame, the previous texture contents and matrix are drawn
            // again.
            if (frameAvailable && surfaceTexture != null) {
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(transformMatrix);
                frameAvailable = false;
            }
        }

        GLES10.glMatrixMode(GLES10.GL_TEXTURE);
        GLES10.glLoadMatrixf(transformMatrix, 0);
        float x, y, s;
        synchronized (this) {
            x = translateX;
            y = translateY;
            s = scale;
        }

        GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
        GLES10.glLoadIdentity();
        // Translating and then scaling maps a quad point p to p*s plus the pan. For example, with
        // s=2 and x=-100, quad x 0 lands at -100 and quad x 640 lands at 1180.
        GLES10.glTranslatef(x, y, 0);
        GLES10.glScalef(s, s, 1);

        synchronized (this) {
            if (vertexBuffer != null && texCoordBuffer != null) {
                GLES10.glVertexPointer(2, GLES10.GL_FLOAT, 0, vertexBuffer);
                GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, texCoordBuffer);
                GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 4);
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (MirrorSurfaceView.LOG.isDebugEnabled()) {
            MirrorSurfaceView.LOG.debug("DesktopGLSurfaceRenderer::onSurfaceChanged width:" + width +
                    " height:" + height);
        }
        GLES10.glViewport(0, 0, width, height);
        GLES10.glMatrixMode(GLES10.GL_PROJECTION);
        GLES10.glLoadIdentity();
        // Top and bottom are swapped so that y grows downward: (0,0) is the top-left pixel and one
        // unit equals one pixel.
        GLES10.glOrthof(0, width, height, 0, 0, 1);

        // SurfaceCallback.surfaceDestroyed clears surfaceReady. When the GL surface returns, the
        // existing Surface is announced to AirPlay again before the size change is reported.
        if (!view.surfaceReady) {
            view.surfaceReady = true;
            AirPlay.surfaceCreated(surface);
        }

        AirPlay.surfaceChanged(width, height);
        if (sizeListener != null) {
            sizeListener.onSizeChanged(width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (MirrorSurfaceView.LOG.isDebugEnabled()) {
            MirrorSurfaceView.LOG.debug("DesktopGLSurfaceRenderer::onSurfaceCreated");
        }
        GLES10.glEnable(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        GLES10.glClearColor(0, 0, 0, 1);
        GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);
        GLES10.glColor4f(0, 0, 0, 1);

        GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
        GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);

        // Requires that no texture name has been generated yet; a second call on the same renderer
        // finds a nonzero name and throws.
        if (textureId[0] != 0) {
            throw new AssertionError("we have a leaked GL texture");
        }

        // create the fixed texture
        GLES10.glGenTextures(1, textureId, 0);
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(textureId[0]);
            surfaceTexture.setOnFrameAvailableListener(frameListener);
        }
        GLES10.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId[0]);
        GLES10.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES10.GL_TEXTURE_MIN_FILTER,
                GLES10.GL_LINEAR);
        GLES10.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES10.GL_TEXTURE_MAG_FILTER,
                GLES10.GL_LINEAR);

        // GL_REPLACE makes the texture color the fragment color, so the black glColor4f above does
        // not tint the frames.
        GLES11.glTexEnvi(GLES11.GL_TEXTURE_ENV, GLES11.GL_TEXTURE_ENV_MODE, GLES11.GL_REPLACE);

        // Frames queued on this Surface land in the SurfaceTexture, and from there in the external
        // texture that onDrawFrame draws.
        surface = new Surface(getSurfaceTexture());

        AirPlay.surfaceCreated(surface);
        view.surfaceReady = true;
    }



}
