/*
 * Zoom policy that fits the whole content inside the view, centered, at the largest scale that
 * still shows all of it. It also locks the minimum scale to that value, so zooming can't shrink
 * the content below it.
 */
package com.galsario.airplay.zoom;

import com.galsario.log.Logger;

public class FitZoomPolicy implements ZoomPolicy {

    private static final Logger log = Logger.create("ST-Video", Logger.LEVEL_DEBUG);

    @Override
    public void apply(ZoomModel model, int viewWidth, int viewHeight, int contentWidth, int contentHeight) {
        float scaleX = (float) viewWidth / (float) contentWidth;
        float scaleY = (float) viewHeight / (float) contentHeight;

        try {
            float minScale = Math.min(scaleX, scaleY);
            float maxScale = Math.min(scaleX, scaleY);

            // E.g. view 1080x1920, content 1280x720: scale 0.84375, panY (int)1312.5/2 = 656.
            int panX = (int) (viewWidth - (contentWidth * maxScale)) / 2;
            int panY = (int) (viewHeight - (contentHeight * maxScale)) / 2;

            model.setMinScale(minScale);
            model.setScale(maxScale, true);
            model.setPan(panX, panY, true);

        } catch (Exception e) {
            log.error("Zoom policy apply failed", e);
        }
    }

}
