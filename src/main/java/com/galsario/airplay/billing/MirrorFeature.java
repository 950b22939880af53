/*
 * Holds the string key for the mirror feature as a constant.
 */
package com.galsario.airplay.billing;

public final class MirrorFeature {
    public static final String MIRROR_FEATURE = "mirror";
}
