/*
 * Declares one no-argument callback method that implementers supply; it returns nothing.
 */
package com.galsario.airplay.ads.yume;

public interface YuMeAdListener
{
    void onAdEvent();
}
