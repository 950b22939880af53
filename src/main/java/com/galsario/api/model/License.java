/*
 * Maps a license element that must contain an activation child; reading fails without it.
 */
package com.galsario.api.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="license")
public class License {

	@Element(name="activation")
	private Activation activation;

	public Activation getActivation() {
		return activation;
	}

}
