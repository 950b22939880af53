/*
 * Holds key names for in-app purchase events as static constants; an instance only keeps the
 * ConfigHolder passed in.
 */
package com.galsario.airplay.constants;

public class IapKeys {
	final ConfigHolder	owner;

	public static final String IAP_EVENT = "IAP_EVENT";
	public static final String REQUEST_TYPE = "REQUEST_TYPE";
	public static final String REQUEST_PAGE = "REQUEST_PAGE";
	public static final String PURCHASED_TYPE = "PURCHASED_TYPE";
	  
	public IapKeys(ConfigHolder owner) {
		this.owner = owner;
	}
}
