/*
 * Declares a final class with no members, so it holds no ids.
 */
package com.galsario.airplay;

public final class ResourceIdsEmpty {
}
