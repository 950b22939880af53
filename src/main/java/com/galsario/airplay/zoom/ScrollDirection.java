/*
 * Direction hint telling the bottom-inset adjustment which way the content should shift.
 */
package com.galsario.airplay.zoom;

public enum ScrollDirection {
    UP,
    UNDEFINED,
    DOWN
}
