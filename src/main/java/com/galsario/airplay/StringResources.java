/*
 * Integer identifiers for string resources, one constant per string, listed by name. Being static
 * final int literals, they are compile-time constants copied into every class that reads them. A
 * changed value therefore reaches such a class only after it is recompiled, and nothing checks the
 * values against the resources actually packaged. As plain ints they carry no type, so the
 * compiler accepts one where a style or XML identifier is expected. AirPlayNotifier reads its
 * title and text through R.string, not through this class.
 */
package com.galsario.airplay;

/**
 * Static identifiers of the string resources included in the application project.
 *
 */
public final class StringResources
{
    public static final int about_acknowledgements_title = 0x7f070070;
    public static final int about_app_summary = 0x7f07006b;
    public static final int about_privacy_title = 0x7f07006f;
    public static final int about_terms_title = 0x7f07006e;
    public static final int about_version_summary = 0x7f07006d;
    public static final int about_version_title = 0x7f07006c;
    public static final int activate = 0x7f070071;
    public static final int activation_buy_now = 0x7f070076;
    public static final int activation_code = 0x7f070072;
    public static final int activation_code_hint_addr = 0x7f070073;
    public static final int activation_code_required = 0x7f070074;
    public static final int activation_free_trial = 0x7f070075;
    public static final int app_name = 0x7f07001b;
    public static final int auth_client_needs_enabling_title = 0x7f070015;
    public static final int auth_client_needs_installation_title = 0x7f070016;
    public static final int auth_client_needs_update_title = 0x7f070017;
    public static final int auth_client_play_services_err_notification_msg = 0x7f070018;
    public static final int auth_client_requested_by_msg = 0x7f070019;
    public static final int auth_client_using_bad_version_title = 0x7f070014;
    public static final int common_google_play_services_enable_button = 0x7f070006;
    public static final int common_google_play_services_enable_text = 0x7f070005;
    public static final int common_google_play_services_enable_title = 0x7f070004;
    public static final int common_google_play_services_install_button = 0x7f070003;
    public static final int common_google_play_services_install_text_phone = 0x7f070001;
    public static final int common_google_play_services_install_text_tablet = 0x7f070002;
    public static final int common_google_play_services_install_title = 0x7f070000;
    public static final int common_google_play_services_invalid_account_text = 0x7f07000c;
    public static final int common_google_play_services_invalid_account_title = 0x7f07000b;
    public static final int common_google_play_services_network_error_text = 0x7f07000a;
    public static final int common_google_play_services_network_error_title = 0x7f070009;
    public static final int common_google_play_services_unknown_issue = 0x7f07000d;
    public static final int common_google_play_services_unsupported_date_text = 0x7f070010;
    public static final int common_google_play_services_unsupported_text = 0x7f07000f;
    public static final int common_google_play_services_unsupported_title = 0x7f07000e;
    public static final int common_google_play_services_update_button = 0x7f070011;
    public static final int common_google_play_services_update_text = 0x7f070008;
    public static final int common_google_play_services_update_title = 0x7f070007;
    public static final int common_signin_button_text = 0x7f070012;
    public static final int common_signin_button_text_long = 0x7f070013;
    public static final int create_account_accept_tos = 0x7f070050;
    public static final int create_account_button = 0x7f070045;
    public static final int create_account_confirm_pwd = 0x7f070047;
    public static final int create_account_err_title = 0x7f07004d;
    public static final int create_account_have_account_link = 0x7f07004f;
    public static final int create_account_link = 0x7f07004b;
    public static final int create_account_progress = 0x7f07004c;
    public static final int create_account_pwd_tips = 0x7f070046;
    public static final int create_account_success_text = 0x7f07004e;
    public static final int create_account_title = 0x7f070044;
    public static final int create_hint_email_addr = 0x7f070048;
    public static final int create_hint_mismatch = 0x7f070049;
    public static final int create_hint_tooshort = 0x7f07004a;
    public static final int help_content_ios6 = 0x7f070069;
    public static final int help_content_ios7 = 0x7f07006a;
    public static final int help_title = 0x7f070065;
    public static final int help_title1 = 0x7f070066;
    public static final int help_title2 = 0x7f070067;
    public static final int help_title3 = 0x7f070068;
    public static final int location_client_powered_by_google = 0x7f07001a;
    public static final int login_btn_signin = 0x7f07003a;
    public static final int login_dialog_title = 0x7f070043;
    public static final int login_error_api_addr_empty = 0x7f07003d;
    public static final int login_error_password_empty = 0x7f07003f;
    public static final int login_error_username_empty = 0x7f07003e;
    public static final int login_hint_api_addr = 0x7f070037;
    public static final int login_hint_password = 0x7f070039;
    public static final int login_hint_username = 0x7f070038;
    public static final int login_password = 0x7f07003c;
    public static final int login_username = 0x7f07003b;
    public static final int login_verify_failed_default_message = 0x7f070042;
    public static final int login_verify_progress = 0x7f070041;
    public static final int login_verify_timeout_default_message = 0x7f070040;
    public static final int main_cracked_warn = 0x7f070026;
    public static final int main_upgrade_message = 0x7f070027;
    public static final int menu_close = 0x7f07001f;
    public static final int menu_photo = 0x7f07001d;
    public static final int menu_setting = 0x7f07001e;
    public static final int menu_test = 0x7f070020;
    public static final int menu_video = 0x7f07001c;
    public static final int notify_content = 0x7f07002d;
    public static final int oobe_1st_content = 0x7f07002f;
    public static final int oobe_1st_press = 0x7f070031;
    public static final int oobe_1st_swipe = 0x7f070030;
    public static final int oobe_1st_title = 0x7f07002e;
    public static final int oobe_2nd_title = 0x7f070032;
    public static final int oobe_3rd_button1 = 0x7f070035;
    public static final int oobe_3rd_button2 = 0x7f070036;
    public static final int oobe_3rd_title = 0x7f070033;
    public static final int oobe_3rd_tracking = 0x7f070034;
    public static final int progress = 0x7f070025;
    public static final int rating_message = 0x7f07002c;
    public static final int rating_no = 0x7f07002a;
    public static final int rating_remind_me_later = 0x7f070029;
    public static final int rating_title = 0x7f07002b;
    public static final int rating_yes = 0x7f070028;
    public static final int reset_pwd_button = 0x7f070054;
    public static final int reset_pwd_desc = 0x7f070053;
    public static final int reset_pwd_diag_title = 0x7f070055;
    public static final int reset_pwd_link = 0x7f070052;
    public static final int reset_pwd_title = 0x7f070051;
    public static final int session_quit_cancel = 0x7f070024;
    public static final int session_quit_message = 0x7f070022;
    public static final int session_quit_ok = 0x7f070023;
    public static final int session_quit_title = 0x7f070021;
    public static final int settings_allowusertracking = 0x7f07005f;
    public static final int settings_allowusertracking_summary = 0x7f070060;
    public static final int settings_device_name = 0x7f070059;
    public static final int settings_device_name_summary = 0x7f07005a;
    public static final int settings_device_password = 0x7f07005b;
    public static final int settings_device_password_summary = 0x7f07005c;
    public static final int settings_device_resolution = 0x7f07005d;
    public static final int settings_device_resolution_summary = 0x7f07005e;
    public static final int settings_header_about = 0x7f070058;
    public static final int settings_header_help = 0x7f070057;
    public static final int settings_header_preference = 0x7f070056;
    public static final int settings_keep_screen_on = 0x7f070061;
    public static final int settings_keep_screen_on_summary = 0x7f070062;
    public static final int settings_run_background = 0x7f070063;
    public static final int settings_run_background_summary = 0x7f070064;
}
