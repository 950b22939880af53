/*
 * Coarse screen-size categories, ordered from unknown up through the ten-inch class.
 */
package com.galsario.airplay.screen;

public enum ScreenSize {
    SIZE_UNKNOWN,
    SIZE_3INCH,
    SIZE_5INCH,
    SIZE_7INCH,
    SIZE_10INCH
}
