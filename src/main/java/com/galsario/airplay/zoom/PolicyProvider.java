/*
 * Supplies whichever zoom policy the model should apply next.
 */
package com.galsario.airplay.zoom;

public interface PolicyProvider {
    ZoomPolicy getPolicy();
}
