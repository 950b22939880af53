/*
 * Lists platform kinds; PlatformTransform writes each as its position here, so reordering
 * constants changes their wire values.
 */
package com.galsario.api.model;

public enum Platform {
    Undefined,
    iOS,
    Android,
    Windows,
    MacOSX,
    BlackBerry,
    Linux;
}
