/*
 * Holds int ids for named color resources, one constant per name, with no logic.
 */
package com.galsario.airplay;

public final class ColorResIds {

	/**
	 * Declaration order does not follow value: dark_text_default is 0x7f060000, while
	 * dark_text_pressed, declared fourth, is 0x7f060001.
	 */
	public final static int common_signin_btn_dark_text_default=0x7f060000;
	public final static int common_signin_btn_dark_text_disabled=0x7f060002;
	public final static int common_signin_btn_dark_text_focused=0x7f060003;
	public final static int common_signin_btn_dark_text_pressed=0x7f060001;
	public final static int common_signin_btn_default_background=0x7f060008;
	public final static int common_signin_btn_light_text_default=0x7f060004;
	public final static int common_signin_btn_light_text_disabled=0x7f060006;
	public final static int common_signin_btn_light_text_focused=0x7f060007;
	public final static int common_signin_btn_light_text_pressed=0x7f060005;
	/**
	 * common_signin_btn_text_dark also exists in DrawableResIds with a different value, so the
	 * class name decides which resource is meant.
	 */
	public final static int common_signin_btn_text_dark=0x7f06001f;
	public final static int common_signin_btn_text_light=0x7f060020;
	/**
	 * actionbar_background likewise appears in DrawableResIds as 0x7f020000, so the two constants
	 * are not interchangeable.
	 */
	public final static int actionbar_background=0x7f060013;
	public final static int actionbar_title_color=0x7f060014;
	public final static int blue=0x7f06000c;
	public final static int btn_disabled=0x7f06001b;
	public final static int btn_focused=0x7f06001d;
	public final static int btn_focused_border=0x7f06001e;
	public final static int btn_pressed=0x7f06001c;
	public final static int common_action_bar_splitter=0x7f060009;
	public final static int gray=0x7f06000d;
	public final static int lighter_gray=0x7f06000e;
	public final static int list_activated=0x7f060017;
	public final static int list_disabled=0x7f060018;
	public final static int list_focused=0x7f060015;
	public final static int list_highlight=0x7f060019;
	public final static int list_highlight_dark=0x7f06001a;
	public final static int list_pressed=0x7f060016;
	public final static int page_background=0x7f060010;
	public final static int preference_background=0x7f060011;
	public final static int preference_content=0x7f060012;
	public final static int screen_dark_transparent=0x7f06000f;
	public final static int white=0x7f06000b;
	/**
	 * All values share the upper half 0x7f06 and none repeats within the class.
	 */
	public final static int black=0x7f06000a;
}
