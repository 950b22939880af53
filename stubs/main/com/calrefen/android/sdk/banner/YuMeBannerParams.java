// Stands in for the ad SDK's banner parameters.
package com.calrefen.android.sdk.banner;

public class YuMeBannerParams {
	public String serverUrl, domainId, qsParams;
	public YuMeBannerType eBannerType;
	public int timeoutInterval, refreshInterval, maxWidth, maxHeight, bvUniqueId;
}
