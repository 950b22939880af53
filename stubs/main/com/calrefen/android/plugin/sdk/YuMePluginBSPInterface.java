// Stands in for the ad SDK's interface of the plugin towards the platform layer (BSP).
package com.calrefen.android.plugin.sdk;

import android.content.Context;

import java.util.List;

public interface YuMePluginBSPInterface {
	void YuMePluginBSP_GetPlaylistComplete(int eStatus, int count, String playlist, long timeTakenToFetchPlaylist) throws YuMePluginException;
	Context YuMePluginBSP_GetActivityContext();
	Context YuMePluginBSP_GetApplicationContext();
	void YuMePluginBSP_SendTrackerComplete(int status, int trackerType) throws YuMePluginException;
	void YuMePluginBSP_GetMRAIDPlaylistComplete(int status, int count, String playlist, long timeTakenToFetchPlaylist) throws YuMePluginException;
	void YuMePluginBSP_OnAdvertisingIdInfoReceived(int count) throws YuMePluginException;
	String YuMePluginBSP_GetVersion();
	void YuMePluginBSP_SetDeviceDisplayWidth(int deviceDisplayWidth) throws YuMePluginException;
	void YuMePluginBSP_SetDeviceDisplayHeight(int deviceDisplayHeight) throws YuMePluginException;
	void YuMePluginBSP_SetDeviceOrientation(String deviceOrientation) throws YuMePluginException;
	void YuMePluginBSP_SetFreeRAMSizeMB(float ramSizeMB) throws YuMePluginException;
	void YuMePluginBSP_SetFreeStorageSizeMB(float storageSizeMB) throws YuMePluginException;
	void YuMePluginBSP_SetMaxPersistentStorageMB(float storageSizeMB) throws YuMePluginException;
	void YuMePluginBSP_SetLongitude(String longitude) throws YuMePluginException;
	void YuMePluginBSP_SetLatitude(String latitude) throws YuMePluginException;
	void YuMePluginBSP_SetPostalCode(String postalCode) throws YuMePluginException;
	void YuMePluginBSP_SetCity(String city) throws YuMePluginException;
	void YuMePluginBSP_SetCountryCode(String countryCode) throws YuMePluginException;
	void YuMePluginBSP_SetDeviceUUID(String deviceID) throws YuMePluginException;
	void YuMePluginBSP_SetState(String state) throws YuMePluginException;
	void YuMePluginBSP_SetConnectionType(YuMeConnectionType conType) throws YuMePluginException;
	void YuMePluginBSP_SetSupportedConnectionTypes(List supportedConnectionTypes) throws YuMePluginException;
	void YuMePluginBSP_SetLineSpeedKbps(int lineSpeed) throws YuMePluginException;
	void YuMePluginBSP_SetPublicIPAddress(String pubIp, String backupIp) throws YuMePluginException;
	void YuMePluginBSP_SetServiceProvider(String serviceProvider) throws YuMePluginException;
	void YuMePluginBSP_SetDeviceType(YuMeDeviceType yuMeDeviceType) throws YuMePluginException;
	void YuMePluginBSP_SetDeviceInfo(YuMeDeviceInfo yuMeDeviceInfo) throws YuMePluginException;
	void YuMePluginBSP_GetSurveyPlaylistComplete(int responseCode, int count, String response, long timeTakenToFetchSurvey) throws YuMePluginException;
}
