package com.galsario.api.model;

import org.simpleframework.xml.Root;

/**
 * The <info> element of a notification or system crisis report; read non-strictly, its
 * contents are not used.
 */
@Root(name = "info")
public class Info {
}
