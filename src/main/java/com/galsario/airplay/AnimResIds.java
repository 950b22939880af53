/*
 * Holds int ids for three named animation resources, one constant each.
 */
package com.galsario.airplay;

public final class AnimResIds {

	public final static int slide_in_left=0x7f040000;
	public final static int slide_out_left=0x7f040001;
	public final static int splash_scale=0x7f040002;
}
