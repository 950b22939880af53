/*
 * Reads a systemcrisis element using only what it inherits from InfoWrapper.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Root;

@Root(name = "systemcrisis")
public class SystemCrisis extends InfoWrapper {

}
