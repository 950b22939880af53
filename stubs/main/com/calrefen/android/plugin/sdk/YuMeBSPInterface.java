// Stands in for the ad SDK's platform layer (BSP) queries.
package com.calrefen.android.plugin.sdk;

interface YuMeBSPInterface {
	YuMeConnectionType YuMeBSP_GetConnectionType() throws YuMeBSPException;
	void YuMeBSP_GetContentViewSize(int[] widthHeight);
	String YuMeBSP_GetUserAgent();
	String YuMeBSP_GetAppName();
	String YuMeBSP_GetYuMeUserAgent();
	boolean YuMeBSP_GetIsLimitAdTrackingEnabledFlag();
	String YuMeBSP_GetAdvertisingIdType();
	String YuMeBSP_GetAdvertisingId();
	String YuMeBSP_GetDeviceOrientation();
}
