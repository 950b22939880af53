/*
 * Holds int ids for named dimension resources: font sizes, paddings and a minimum width. Its
 * twelve values run from 0x7f0a0000 to 0x7f0a000b, with none missing or repeated, though they are
 * declared out of order.
 */
package com.galsario.airplay;

public final class DimenResIds {

	public final static int smc_actionbar_title_text_size=0x7f0a000b;
	public final static int smc_page_button_font_dp=0x7f0a0008;
	public final static int smc_page_checkbox_font_dp=0x7f0a0009;
	public final static int smc_page_content_font_dp=0x7f0a0007;
	public final static int smc_page_hyperlink_font_dp=0x7f0a000a;
	public final static int smc_page_sub_title_font_dp=0x7f0a0006;
	public final static int smc_page_title_font_dp=0x7f0a0005;
	public final static int oobe_button_min_width=0x7f0a0002;
	public final static int oobe_button_padding=0x7f0a0001;
	public final static int oobe_title_padding=0x7f0a0000;
	public final static int oobe_welcome_content_size=0x7f0a0004;
	public final static int oobe_welcome_title_size=0x7f0a0003;
}
