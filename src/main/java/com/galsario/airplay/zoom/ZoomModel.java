/*
 * Holds zoom and pan state for content drawn inside a view and keeps it within limits. Scale stays
 * between a policy-set minimum and a fixed maximum, and pan stays within the padded view area.
 * Size changes rerun the policy from the provider, and java.util.Observable carries updates to
 * observers. setScale and setPan can defer notification, which notifyIfChanged sends later. Set
 * scale before pan, since the pan limits depend on the current scale.
 */
package com.galsario.airplay.zoom;

import android.graphics.PointF;

import com.galsario.log.Logger;

import java.util.Observable;

public class ZoomModel extends Observable {

    private static final Logger log = Logger.create("ST-Video", Logger.LEVEL_DEBUG);

    private boolean zoomEnabled = true;
    private float maxScale = 10.0f; // hardcoded maximum zoom
    private float minScale = 1.0f; // minimum zoom depending on policy
    private float scale = 1.0f; // current zoom
    private int contentWidth = 0; // contents size
    private int contentHeight = 0; //
    private int viewWidth = 0; // view size
    private int viewHeight = 0; //
    private int panY = 0; // top left view position
    private int panX = 0; //

    /**
     * Insets bounding the pan range in setPan; only setBottomInset writes them, and it leaves all
     * but the bottom at 0.
     */
    private int padTop = 0;
    private int padRight = 0;
    private int padBottom = 0;
    private int padLeft = 0;

    private PolicyProvider policyProvider;

    public ZoomModel(PolicyProvider policyProvider) {
        setPolicyProvider(policyProvider);
    }

    public float setScale(float scale, boolean notify) {
        float oldscale = this.scale;
        // The maximum is applied first, so if a policy sets a minimum above 10, the minimum wins.
        this.scale = Math.min(maxScale, scale);
        this.scale = Math.max(minScale, this.scale);
        if (oldscale != this.scale) {
            setChanged();
            if (notify)
                notifyObservers();
        }
        return this.scale;
    }

    /**
     * Notifies even when nothing changed; the policy's own setScale and setPan calls may already
     * have notified too.
     */
    public void applyPolicy() {
        ZoomPolicy policy = policyProvider.getPolicy();
        policy.apply(this, viewWidth, viewHeight, contentWidth, contentHeight);
        setChanged();
        notifyObservers();
    }

    /**
     * Does not reclamp the current scale; both policies call setScale right after.
     */
    public void setMinScale(float min) {
        minScale = min;

    }

    /**
     * Each axis range runs between the padded near edge and the spot where the content's far edge
     * meets the opposite padded edge, smaller value first. E.g. scaled content 1920x1080 in a
     * 1080x1920 view with no padding allows x -840..0 and y 0..840, so large content can't expose
     * a gap while small content can sit anywhere inside.
     */
    public void setPan(int x, int y, boolean notify) {

        int scaledWidth = (int) (contentWidth * scale);
        int scaledHeight = (int) (contentHeight * scale);

        int paddedRight = viewWidth - padRight;

        int minX = Math.min(padLeft, paddedRight - scaledWidth);
        int maxX = Math.max(padLeft, paddedRight - scaledWidth);

        int paddedBottom = viewHeight - padBottom;

        int minY = Math.min(padTop, paddedBottom - scaledHeight);
        int maxY = Math.max(padTop, paddedBottom - scaledHeight);

        x = (x < minX) ? minX : x;
        x = (x > maxX) ? maxX : x;
        y = (y < minY) ? minY : y;
        y = (y > maxY) ? maxY : y;

        if (panX != x || panY != y) {
            panX = x;
            panY = y;
            setChanged();
            if (notify)
                notifyObservers();
        }
    }

    public void setBottomInset(int inset, ScrollDirection scrollDir) {


        padTop = 0;
        padRight = 0;
        padBottom = inset;
        padLeft = 0;

        int modelPanY = panY;

        // Gap below the content before the new inset; negative when the scaled content reaches
        // past the bottom.
        int remainingY = viewHeight - panY - (int) (contentHeight * scale);

        switch (scrollDir) {
            // Moving up: a gap smaller than the inset lifts the content to sit just above it (view
            // 1920, scaled height 1000, panY 800, inset 300 gives panY 620); with no gap, the
            // content moves up by the whole inset.
            case UP:
                if (remainingY > 0) {
                    if (remainingY < padBottom)
                        modelPanY = viewHeight - padBottom - (int) (contentHeight * scale);
                } else {
                    modelPanY = modelPanY - padBottom;
                }
                break;
            // Moving down: when the gap exceeds the inset and the content is above the top,
            // bottom-align it above the inset without pushing its top past 0.
            case DOWN:
                if (remainingY > padBottom) {
                    if (modelPanY < 0) {
                        modelPanY = Math.min(viewHeight - padBottom - (int) (contentHeight * scale), 0);
                    }
                }
                break;
            default:
                break;

        }

        setPan(panX, modelPanY, true);
    }


    public void setPolicyProvider(PolicyProvider policyProvider) {
        this.policyProvider = policyProvider;
    }

    public void setZoomEnabled(boolean val) {
        zoomEnabled = val;
    }

    /**
     * Tests raw coordinates against the content bounds without applying pan or scale, unlike
     * isOutsideContent.
     */
    public boolean isOutsideView(float x, float y) {
        return x < 0 || x > contentWidth || y < 0 || y > contentHeight;
    }

    public float getScale() {
        return scale;
    }

    public boolean isOutsideContent(float x, float y) {
        final float ex = (x - panX) / scale;
        final float ey = (y - panY) / scale;
        return ex < 0 || ex > contentWidth || ey < 0 || ey > contentHeight;

    }

    public void setViewSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        applyPolicy();
    }

    public PolicyProvider getPolicyProvider() {
        return policyProvider;
    }


    /**
     * Points outside snap one unit inside the nearest edge, while values exactly on an edge are
     * kept.
     */
    public PointF clampToContent(float x, float y) {
        PointF v = viewToContent(x, y);
        if (v.x < 0)
            v.x = 1;
        if (v.x > contentWidth)
            v.x = contentWidth - 1;
        if (v.y < 0)
            v.y = 1;
        if (v.y > contentHeight)
            v.y = contentHeight - 1;
        return v;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public PointF viewToContent(float x, float y) {
        float ex = (x - panX) / scale;
        float ey = (y - panY) / scale;
        return new PointF(ex, ey);
    }

    public int getPanY() {
        return panY;
    }

    public PointF contentToView(final float x, final float y) {
        return new PointF(x * scale + panX, y * scale + panY);
    }

    public int getPanX() {
        return panX;
    }

    public int getPadTop() {
        return padTop;
    }

    public int getPadRight() {
        return padRight;
    }

    public int getPadBottom() {
        return padBottom;
    }

    public int getPadLeft() {
        return padLeft;
    }

    /**
     * Positive means empty view space below the scaled content; negative is how much of it extends
     * below the view.
     */
    public int getRemainingY() {
        return viewHeight - (int) (contentHeight * scale) - panY;
    }

    public int getRemainingX() {
        return viewWidth - (int) (contentWidth * scale) - panX;
    }

    public void notifyIfChanged() {
        if (hasChanged()) {
            notifyObservers();
        }
    }

    public void setContentSize(int width, int height) {
        contentWidth = width;
        contentHeight = height;
        applyPolicy();
    }
}
