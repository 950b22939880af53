/*
 * Holds int ids for named drawable resources, one constant per name, with no logic. The values
 * share the upper half 0x7f02. Each one is distinct, and the value is what identifies the
 * resource, not the declaration order.
 */
package com.galsario.airplay;

public final class DrawableResIds {

	/**
	 * The common_signin_btn entries fill 0x7f020005 through 0x7f02001c: icon and text variants in
	 * dark and light for the normal, focus, pressed and disabled states.
	 */
	public final static int common_signin_btn_icon_dark=0x7f020005;
	public final static int common_signin_btn_icon_disabled_dark=0x7f020006;
	public final static int common_signin_btn_icon_disabled_focus_dark=0x7f020007;
	public final static int common_signin_btn_icon_disabled_focus_light=0x7f020008;
	public final static int common_signin_btn_icon_disabled_light=0x7f020009;
	public final static int common_signin_btn_icon_focus_dark=0x7f02000a;
	public final static int common_signin_btn_icon_focus_light=0x7f02000b;
	public final static int common_signin_btn_icon_light=0x7f02000c;
	public final static int common_signin_btn_icon_normal_dark=0x7f02000d;
	public final static int common_signin_btn_icon_normal_light=0x7f02000e;
	public final static int common_signin_btn_icon_pressed_dark=0x7f02000f;
	public final static int common_signin_btn_icon_pressed_light=0x7f020010;
	public final static int common_signin_btn_text_dark=0x7f020011;
	public final static int common_signin_btn_text_disabled_dark=0x7f020012;
	public final static int common_signin_btn_text_disabled_focus_dark=0x7f020013;
	public final static int common_signin_btn_text_disabled_focus_light=0x7f020014;
	public final static int common_signin_btn_text_disabled_light=0x7f020015;
	public final static int common_signin_btn_text_focus_dark=0x7f020016;
	public final static int common_signin_btn_text_focus_light=0x7f020017;
	public final static int common_signin_btn_text_light=0x7f020018;
	public final static int common_signin_btn_text_normal_dark=0x7f020019;
	public final static int common_signin_btn_text_normal_light=0x7f02001a;
	public final static int common_signin_btn_text_pressed_dark=0x7f02001b;
	public final static int common_signin_btn_text_pressed_light=0x7f02001c;
	/**
	 * actionbar_background and common_signin_btn_text_dark share names with ColorResIds entries
	 * but not values, so refer to them with the class name.
	 */
	public final static int actionbar_background=0x7f020000;
	public final static int actionbar_logo=0x7f020001;
	public final static int actionbar_logo_s=0x7f020002;
	public final static int audio_cover=0x7f020003;
	public final static int help_app=0x7f02001d;
	public final static int help_ios6=0x7f02001e;
	public final static int help_ios7=0x7f02001f;
	public final static int help_wifi=0x7f020020;
	public final static int ic_dialog_alert_holo_light=0x7f020021;
	public final static int ic_menu_close=0x7f020022;
	public final static int ic_menu_config=0x7f020023;
	public final static int ic_menu_quit=0x7f020024;
	public final static int ic_menu_settings=0x7f020025;
	/**
	 * The four plusone size variants sit at consecutive values, 0x7f020026 through 0x7f020029.
	 */
	public final static int ic_plusone_medium_off_client=0x7f020026;
	public final static int ic_plusone_small_off_client=0x7f020027;
	public final static int ic_plusone_standard_off_client=0x7f020028;
	public final static int ic_plusone_tall_off_client=0x7f020029;
	/**
	 * The three icon_m360 variants are consecutive, 0x7f02002a through 0x7f02002c.
	 */
	public final static int icon_m360=0x7f02002a;
	public final static int icon_m360_free=0x7f02002b;
	public final static int icon_m360_off=0x7f02002c;
	public final static int main_cover=0x7f020031;
	public final static int main_icon_pad=0x7f020032;
	public final static int main_icon_wifi=0x7f020033;
	public final static int main_info=0x7f020034;
	public final static int notification_bg=0x7f020035;
	public final static int notification_bg_normal=0x7f020036;
	public final static int notification_bg_normal_pressed=0x7f020037;
	public final static int oobe_img=0x7f020039;
	public final static int splash_logo=0x7f02003c;
	/**
	 * The selector entries are declared last, but their values fall among the others; btn_default,
	 * for example, is 0x7f020004.
	 */
	public final static int btn_default=0x7f020004;
	public final static int item_background_selector=0x7f02002d;
	public final static int link_selector=0x7f02002e;
	public final static int list_background_selector=0x7f02002f;
	public final static int list_selector=0x7f020030;
	public final static int oobe_button_bg_selector=0x7f020038;
	public final static int oobe_indicator_selector=0x7f02003a;
	/**
	 * Taken together, the 61 values cover every number from 0x7f020000 to 0x7f02003c with no gap
	 * and no repeat.
	 */
	public final static int oobe_webview_bg_selector=0x7f02003b;
}
