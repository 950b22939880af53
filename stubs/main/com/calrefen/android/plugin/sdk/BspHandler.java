// Stands in for the ad SDK's platform layer (BSP) handler: it holds the device, connection and storage info;
// with no network its fetch and tracker results are dropped.
package com.calrefen.android.plugin.sdk;

import org.json.JSONObject;

final class BspHandler {
	YuMeDeviceInfo deviceInfo = new YuMeDeviceInfo();
	StorageInfo storageInfo;
	private final ConnectionInfo connectionInfo = new ConnectionInfo();

	YuMeDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	ConnectionInfo getConnectionInfo() {
		return connectionInfo;
	}

	StorageInfo getStorageInfo() {
		return storageInfo;
	}

	String getUuid() {
		return deviceInfo != null ? deviceInfo.uuid : null;
	}

	void fireTracker(TrackerEvent event, TrackingRegistry trackingInfo) {
	}

	void getSurvey(String surveyId, String surveyType, JSONObject clientData, boolean enableCaching, int expiryInSecs) {
	}

	void onPlaylistComplete(int status, int count, String playlist) {
	}

	void onSendTrackerComplete(int status, int trackerType) {
	}

	void onMraidPlaylistComplete(int status, int count, String playlist) {
	}

	void onAdvertisingIdInfoReceived(int count) {
	}

	void onSurveyPlaylistComplete(int status, int count, String response) {
	}
}
