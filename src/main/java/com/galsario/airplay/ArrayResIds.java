/*
 * Holds int ids for two named array resources, one constant each.
 */
package com.galsario.airplay;

public final class ArrayResIds {

	public final static int preference_device_resolution_list=0x7f090000;
	public final static int preference_device_resolution_value=0x7f090001;
}
