/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.galsario.airplay.oobe;

@SuppressWarnings("unused")
class EmptyHolder {
}
