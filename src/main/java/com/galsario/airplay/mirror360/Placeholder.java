/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galsario.airplay.mirror360;

class Placeholder {

}
