// Stands in for the ad SDK's timer overlay info.
package com.calrefen.android.plugin.sdk;

public class YuMeTimerInfo {
	public String backgroundImgURL;
	public boolean bIsVisibleAtStart;
	public int duration, heightPercent, widthPercent, xPercent, yPercent, positionInRegion, zIndex;
	public YuMeImageRegion eRegion;
	public YuMeOverlayType eType;
}
