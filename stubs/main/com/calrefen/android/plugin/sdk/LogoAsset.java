// Stands in for the ad SDK's logo asset.
package com.calrefen.android.plugin.sdk;

class LogoAsset {
	private String url;
	private int fileSize;

	String getUrl() {
		return url;
	}

	int getFileSize() {
		return fileSize;
	}
}
