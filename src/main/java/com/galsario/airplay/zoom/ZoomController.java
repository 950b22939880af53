/*
 * Front end over a single ZoomModel. It turns gestures into pan, scale and inset changes and
 * forwards size, observer and policy calls. Setting the view or content size runs the current
 * policy at once, so scale and pan are reset whenever either size changes. Observers hear about
 * updates through java.util.Observable on the model.
 */
package com.galsario.airplay.zoom;

import android.util.SparseIntArray;

import com.galsario.log.Logger;

import java.util.Observer;

public class ZoomController {

    private static final Logger log = Logger.create("ST-Video", Logger.LEVEL_DEBUG);

    private final ZoomModel model;

    /**
     * Last reported bottom offset per pointer id; the sum of all stored values becomes the model's
     * bottom inset.
     */
    private final SparseIntArray pointerOffsets = new SparseIntArray();

    public ZoomController(boolean fitToScreen) {
        model = new ZoomModel(new PolicySelector(this, fitToScreen));
    }

    public ZoomModel getModel() {
        return model;
    }

    /**
     * Replaces every existing observer rather than adding one; addObserver keeps the others.
     */
    public void setObserver(Observer observer) {
        model.deleteObservers();
        model.addObserver(observer);
    }

    public void setZoomEnabled(boolean val) {
        model.setZoomEnabled(val);
    }

    /**
     * Pan moves opposite to the scroll delta and fractions are truncated toward zero, so a 0.7
     * scroll moves nothing.
     */
    public void scrollBy(float x, float y) {
        if (x == 0 && y == 0)
            return;
        int panX = model.getPanX() - (int) x;
        int panY = model.getPanY() - (int) y;
        model.setPan(panX, panY, true);
    }

    /**
     * Scale and pan are set without notifying, then one notification goes out if either changed.
     */
    public void zoomAt(final float scale, final float x, final float y) {
        if (!model.isZoomEnabled()) {
            if (log.isWarnEnabled())
                log.warn("Zoom support disabled");
            return;
        }

        float oldScale = model.getScale();
        float newScale = model.setScale(scale, false);
        // Shifting pan by the relative scale change keeps the content point under (x, y) still:
        // scale 1 to 2 with panX 0 and x 100 gives dx 100 and panX -100, and content x stays
        // (100+100)/2 = 100.
        final float dScale = (newScale - oldScale) / oldScale;
        final float dx = dScale * (x - model.getPanX());
        final float dy = dScale * (y - model.getPanY());
        if (dx != 0 || dy != 0) {
            int panX = model.getPanX() - (int) dx;
            int panY = model.getPanY() - (int) dy;
            model.setPan(panX, panY, false);
        }
        model.notifyIfChanged();
    }

    public void setPolicyProvider(PolicyProvider policyProvider) {
        model.setPolicyProvider(policyProvider);
    }

    public void setViewSize(int w, int h) {
        model.setViewSize(w, h);
    }

    public void updateOffset(int pointerId, int currentBottomY, ScrollDirection scrollDir) {

        // A repeated pointer id overwrites its earlier value instead of adding to it.
        pointerOffsets.put(pointerId, currentBottomY);

        int totalY = 0;
        for (int i = 0; i < pointerOffsets.size(); i++) {
            int key = pointerOffsets.keyAt(i);
            totalY += pointerOffsets.get(key);
        }

        model.setBottomInset(totalY, scrollDir);
    }


    public PolicyProvider getPolicyProvider() {
        return model.getPolicyProvider();
    }

    public void addObserver(Observer observer) {
        model.addObserver(observer);
    }

    public void setContentSize(int width, int height) {
        model.setContentSize(width, height);
    }

    public void applyPolicy() {
        model.applyPolicy();
    }

    public void removeObserver(Observer observer) {
        model.deleteObserver(observer);

    }

    public int getPadTop() {
        return model.getPadTop();
    }

    public int getPadBottom() {
        return model.getPadBottom();
    }

    public int getPadLeft() {
        return model.getPadLeft();
    }

    public int getPadRight() {
        return model.getPadRight();
    }
}
