package com.galsario.airplay;

/**
 * Class containing some static information about the XML files included in the
 * application project.
 *
 */
public final class XmlResources
{
    /**
     * Values must match the compiled XML resource IDs.
     */
    public static final int google_analytics = 0x7f050000;
    public static final int preference_about = 0x7f050001;
    public static final int preference_general = 0x7f050002;
    public static final int preference_header = 0x7f050003;
}
