/*
 * Integer identifiers for style resources, as compile-time int constants that are copied into
 * readers and never checked against the packaged styles. Plain ints carry no type, so nothing
 * stops one being passed where a string identifier is expected.
 */
package com.galsario.airplay;

/**
 * Static identifiers of the style resources included in the application project.
 *
 */
public final class StyleResources
{
    public static final int ActionBarTitleStyle = 0x7f0b0011;
    public static final int AppTheme = 0x7f0b0000;
    public static final int HelpSubTitleFont = 0x7f0b0007;
    public static final int HelpTextFont = 0x7f0b0008;
    public static final int PageButtonFont = 0x7f0b0005;
    public static final int PageLinkFont = 0x7f0b0006;
    public static final int PageTextDescFont = 0x7f0b0002;
    public static final int PageTextEditFont = 0x7f0b0004;
    public static final int PageTextViewFont = 0x7f0b0003;
    public static final int base = 0x7f0b0001;
    /**
     * From here on the entries are not in name order, so find a style by name rather than by
     * position.
     */
    public static final int TransparentHoloLightDialog = 0x7f0b0009;
    public static final int StActionButton_Overflow = 0x7f0b0015;
    public static final int StActionBarTabText = 0x7f0b0014;
    public static final int StActionBarTab = 0x7f0b0013;
    public static final int StActionBar = 0x7f0b0012;
    public static final int StAlertDialogButtonStyle = 0x7f0b000e;
    public static final int StAlertDialogTheme = 0x7f0b000d;
    public static final int StAlertDialogTitleStyle = 0x7f0b000c;
    public static final int StAlertDialogTitleTextAppearance = 0x7f0b000b;
    public static final int StAppTheme = 0x7f0b000f;
    public static final int StAppTheme_Preferences = 0x7f0b0010;
    public static final int StListViewStyle = 0x7f0b000a;
}
