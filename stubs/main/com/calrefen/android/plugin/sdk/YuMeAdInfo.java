// Stands in for the ad SDK's ad info for the player.
package com.calrefen.android.plugin.sdk;

import java.util.List;

public class YuMeAdInfo {
	public YuMeAssetType eBaseAssetType;
	public YuMeOrientation eBaseAssetOrientation;
	public String baseAssetUrl;
	public int baseAssetDuration, baseAssetID, timelineEventInterval;
	public Boolean bIsBaseAssetClickable, bIsBaseAssetSwipable;
	public List imagesList, timersList, timelineEventsList;
	public YuMeControlBarInfo controlBarInfo;
}
