/*
 * Zoom policy that picks scale and pan from the view and content sizes. In portrait with zoom on,
 * it scales by the larger ratio so content covers the whole view, with the bottom edge aligned and
 * the left edge at 0. With zoom off, it shows the content unscaled and centered. In landscape, it
 * fits and centers the content instead. Results go to the model in the order minimum scale, then
 * scale, then pan, so each call is clamped against the values just set.
 */
package com.galsario.airplay.zoom;

import com.galsario.log.Logger;

public class FillZoomPolicy implements ZoomPolicy {
    private static final Logger log = Logger.create("ST-Video", Logger.LEVEL_DEBUG);

    @Override
    public void apply(ZoomModel model, int viewWidth, int viewHeight, int contentWidth, int contentHeight) {
        float scaleX = (float) viewWidth / (float) contentWidth;
        float scaleY = (float) viewHeight / (float) contentHeight;

        try {
            float minScale = Math.min(scaleX, scaleY);
            float maxScale = Math.max(scaleX, scaleY);

            int panX = 0;
            // Aligns the scaled content's bottom edge with the view's bottom; e.g. view 1080x1920
            // and content 1280x720 give maxScale 2.667 and panY 0, and setPan then keeps panX
            // within -2333..0.
            int panY = viewHeight - ((int) (contentHeight * maxScale));

            if (!model.isZoomEnabled()) {
                minScale = maxScale = 1.0F;
                panX = (int) (viewWidth - (contentWidth * maxScale)) / 2;
                panY = (int) (viewHeight - (contentHeight * maxScale)) / 2;

            }

            // Landscape overrides both earlier branches, fitting the whole frame and centering it;
            // the (int) cast applies before the integer halving.
            if (viewWidth > viewHeight) { // handle landscape
                maxScale = minScale = Math.min(scaleX, scaleY);
                panX = (int) (viewWidth - (contentWidth * minScale)) / 2;
                panY = (int) (viewHeight - (contentHeight * minScale)) / 2;
            }

            model.setMinScale(minScale);
            model.setScale(maxScale, true);
            model.setPan(panX, panY, true);

        } catch (Exception e) {
            log.error("Zoom policy apply failed", e);
        }
    }
}
