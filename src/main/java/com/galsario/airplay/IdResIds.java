/*
 * Holds int ids for named view and menu items, one constant per name, with no logic. The 65 values
 * cover 0x7f0d0000 to 0x7f0d0040 with no gap or repeat, declared out of value order.
 */
package com.galsario.airplay;

public final class IdResIds {

	public final static int activation_code_addr=0x7f0d000c;
	public final static int api_addr=0x7f0d0013;
	public final static int api_addr_title=0x7f0d0012;
	public final static int button_activate=0x7f0d000f;
	public final static int button_buy=0x7f0d000e;
	public final static int button_free_trial=0x7f0d000d;
	public final static int create_account=0x7f0d0023;
	public final static int create_button=0x7f0d0017;
	public final static int create_email=0x7f0d0014;
	public final static int create_error_message=0x7f0d0011;
	public final static int create_password=0x7f0d0015;
	public final static int create_password_confirm=0x7f0d0016;
	public final static int email_text=0x7f0d001a;
	public final static int first_logo=0x7f0d0005;
	public final static int forget_error_message=0x7f0d0019;
	public final static int have_account=0x7f0d0018;
	public final static int login_api_addr=0x7f0d001e;
	public final static int login_api_addr_title=0x7f0d001d;
	public final static int login_button=0x7f0d0021;
	public final static int login_email=0x7f0d001f;
	public final static int login_error_message=0x7f0d001c;
	public final static int login_password=0x7f0d0020;
	public final static int main_addr=0x7f0d002a;
	public final static int main_addr_layout=0x7f0d0029;
	/**
	 * The four main_audio names match the views AudioHandler updates through R.id.
	 */
	public final static int main_audio_album=0x7f0d0027;
	public final static int main_audio_artist=0x7f0d0025;
	public final static int main_audio_cover=0x7f0d0024;
	public final static int main_audio_name=0x7f0d0026;
	public final static int main_cracked_banner=0x7f0d0009;
	/**
	 * main_hostname, main_addr and main_addr_layout match the names MainInfoFragment reads through
	 * R.id.
	 */
	public final static int main_hostname=0x7f0d0028;
	public final static int main_layout=0x7f0d0006;
	public final static int main_upgrade_banner=0x7f0d0008;
	public final static int main_view_pager=0x7f0d0007;
	/**
	 * The five entries none, normal, satellite, terrain and hybrid hold the lowest values,
	 * 0x7f0d0000 to 0x7f0d0004; hybrid is 0x7f0d0000 though it is declared last of them.
	 */
	public final static int none=0x7f0d0001;
	public final static int normal=0x7f0d0002;
	public final static int pwd_forgot=0x7f0d0022;
	public final static int satellite=0x7f0d0003;
	public final static int send_btn=0x7f0d001b;
	public final static int terrain=0x7f0d0004;
	public final static int title_panel=0x7f0d0010;
	public final static int hybrid=0x7f0d0000;
	/**
	 * The notification entries occupy 0x7f0d0034 to 0x7f0d003b.
	 */
	public final static int notification_button_close=0x7f0d0039;
	public final static int notification_button_config=0x7f0d003a;
	public final static int notification_button_quit=0x7f0d003b;
	public final static int notification_icon=0x7f0d0034;
	public final static int notification_line1=0x7f0d0035;
	public final static int notification_text=0x7f0d0038;
	public final static int notification_text2=0x7f0d0037;
	public final static int notification_title=0x7f0d0036;
	public final static int oobe_1st_content=0x7f0d002c;
	public final static int oobe_1st_title=0x7f0d002b;
	public final static int oobe_2nd_title=0x7f0d002d;
	public final static int oobe_button1=0x7f0d0031;
	public final static int oobe_button2=0x7f0d0030;
	public final static int oobe_checkbox=0x7f0d002f;
	public final static int oobe_indicator_layout=0x7f0d000b;
	public final static int oobe_view_pager=0x7f0d000a;
	public final static int oobe_webview=0x7f0d002e;
	public final static int terms_webview=0x7f0d0033;
	public final static int webview=0x7f0d0032;
	/**
	 * The menu items hold the highest values, 0x7f0d003c to 0x7f0d0040.
	 */
	public final static int menu_close=0x7f0d0040;
	public final static int menu_photo=0x7f0d003e;
	public final static int menu_setting=0x7f0d003f;
	public final static int menu_test=0x7f0d003c;
	public final static int menu_video=0x7f0d003d;
}
