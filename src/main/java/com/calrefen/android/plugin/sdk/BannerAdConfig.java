/*
 * A mutable holder for one banner's settings: media id, alt text, size, expand and collapse types,
 * click tag, transition, and a map of logo entries keyed by index. It also exposes public flags
 * and references that callers set directly. The constructor sets every field to a known default,
 * so an unset field reads as null, zero, false or "none" rather than whatever a caller last left.
 */
package com.calrefen.android.plugin.sdk;

import java.util.HashMap;

final class BannerAdConfig
{

    BannerAdConfig()
    {
        // An index of -1 is the starting value before any caller assigns one.
        index = -1;
        id = null;
        altText = null;
        width = 0;
        height = 0;
        assets = null;
        entries = null;
        container = null;
        // Expand and collapse types start as the string "none" rather than null, so callers can
        // compare them without a null check.
        expandType = "none";
        collapseType = "none";
        clickTag = null;
        transition = YuMeTransitionEffect.NONE;
        trackingUrl = null;
        autoRefresh = false;
        status = AdDisplayMode.NONE;
        isInterstitial = false;
        hasVideo = false;
        isFullscreenCloseButtonVisible = false;
        isSkippable = false;
        isCached = false;
        // Auto-play is the only flag that starts enabled, and it is held as a boxed Boolean unlike
        // the other flags.
        autoPlay = Boolean.valueOf(true);
        // The default orientation allows both portrait and landscape.
        orientation = YuMeOrientation.PORTRAIT_LANDSCAPE;
    }

    public final String getMediaId()
    {
        return id;
    }

    public final void setWidth(int width)
    {
        this.width = width;
    }

    /**
     * The map is created on the first entry. Reusing an index replaces the earlier logo.
     */
    public final void putEntry(int logoIndex, LogoAsset companion)
    {
        if(entries == null)
            entries = new HashMap();
        entries.put(Integer.valueOf(logoIndex), companion);
    }

    public final void setTransition(YuMeTransitionEffect transition)
    {
        this.transition = transition;
    }

    public final void setMediaId(String mediaId)
    {
        id = mediaId;
    }

    public final String getAltText()
    {
        return altText;
    }

    public final void setHeight(int height)
    {
        this.height = height;
    }

    public final void setAltText(String altText)
    {
        this.altText = altText;
    }

    public final int getWidth()
    {
        return width;
    }

    public final void setExpandType(String expandType)
    {
        this.expandType = expandType;
    }

    public final int getHeight()
    {
        return height;
    }

    public final void setCollapseType(String collapseType)
    {
        this.collapseType = collapseType;
    }

    public final String getExpandType()
    {
        return expandType;
    }

    public final void setClickTag(String clickTag)
    {
        this.clickTag = clickTag;
    }

    public final String getCollapseType()
    {
        return collapseType;
    }

    public final YuMeTransitionEffect getTransition()
    {
        return transition;
    }

    public final String getClickTag()
    {
        return clickTag;
    }

    /**
     * Returns the live map, not a copy, and null until the first putEntry call.
     */
    public final HashMap getEntries()
    {
        return entries;
    }

    /**
     * Package-visible, so classes in this package may set it without a setter.
     */
    int index;
    private String id;
    private String altText;
    private int width;
    private int height;
    /**
     * The public fields below are read and written directly by callers, with no validation.
     */
    public AssetContainer assets;
    private HashMap entries;
    public AssetContainer container;
    private String expandType;
    private String collapseType;
    private String clickTag;
    private YuMeTransitionEffect transition;
    public String trackingUrl;
    public boolean autoRefresh;
    public AdDisplayMode status;
    public boolean isInterstitial;
    public boolean hasVideo;
    public boolean isFullscreenCloseButtonVisible;
    public boolean isSkippable;
    public boolean isCached;
    public Boolean autoPlay;
    YuMeOrientation orientation;


}
