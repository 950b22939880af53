// Stands in for the ad SDK's ad request parameters.
package com.calrefen.android.sdk;

import java.util.List;

public class YuMeAdParams {
	public String adServerUrl, domainId, qsParams;
	public List videoAdFormatsPriorityList;
	public boolean bSupportHighBitRate, bSupportAutoNetworkDetect;
	public YuMePlayType ePlayType;
}
