/*
 * DesktopRenderer sends the GL surface size to onSizeChanged and the quad size to
 * onContentSizeChanged.
 */
package com.galsario.airplay.render;

public interface SizeListener {
    void onSizeChanged(int width, int height);
    void onContentSizeChanged(int width, int height);
}
