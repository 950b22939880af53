/*
 * Declares one method through which implementers report an integer code.
 */
package com.galsario.airplay.ads.yume;

public interface YuMeStatusBarProvider
{
    int getAdEventCode();
}
