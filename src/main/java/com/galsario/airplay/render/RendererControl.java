/*
 * Lets a caller set pan and scale and register a SizeListener.
 */
package com.galsario.airplay.render;

public interface RendererControl {

    void setTransform(float x, float y, float scale);

    void setSizeListener(SizeListener listener);

}
