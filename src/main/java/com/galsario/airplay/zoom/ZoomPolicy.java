/*
 * Contract for computing a model's scale and pan from view and content sizes.
 */
package com.galsario.airplay.zoom;

public interface ZoomPolicy {
    void apply(ZoomModel model, int viewWidth, int viewHeight, int contentWidth, int contentHeight);
}
