/*
 * Empty class whose instances the constants holders keep as their owner.
 */
package com.galsario.airplay.constants;

public class ConfigHolder {

}
