/*
 * Holds int ids for named layout resources, one constant per name. The sixteen values run from
 * 0x7f030000 to 0x7f03000f with no gap.
 */
package com.galsario.airplay;

public final class LayoutResIds {

	public final static int activity_first=0x7f030000;
	public final static int activity_main=0x7f030001;
	public final static int activity_oobe=0x7f030002;
	public final static int fragment_activation_layout=0x7f030003;
	public final static int fragment_create=0x7f030004;
	public final static int fragment_forgot_pwd=0x7f030005;
	public final static int fragment_login=0x7f030006;
	/**
	 * fragment_main_audio and fragment_main_info match the layouts the two main fragments inflate
	 * through R.layout.
	 */
	public final static int fragment_main_audio=0x7f030007;
	public final static int fragment_main_info=0x7f030008;
	public final static int fragment_oobe_1st=0x7f030009;
	public final static int fragment_oobe_2nd=0x7f03000a;
	public final static int fragment_oobe_3rd=0x7f03000b;
	public final static int fragment_settings_acknowledgement=0x7f03000c;
	public final static int fragment_settings_help=0x7f03000d;
	public final static int fragment_settings_terms_of_use=0x7f03000e;
	public final static int notification=0x7f03000f;
}
