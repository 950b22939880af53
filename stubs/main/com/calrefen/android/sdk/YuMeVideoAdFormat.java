// Stands in for the ad SDK's video ad formats, each with its MIME type.
package com.calrefen.android.sdk;

public enum YuMeVideoAdFormat {
	VIDEO_HLS("application/x-mpegURL"), VIDEO_MP4("video/mp4"), VIDEO_3GPP("video/3gpp");

	private final String value;

	YuMeVideoAdFormat(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
