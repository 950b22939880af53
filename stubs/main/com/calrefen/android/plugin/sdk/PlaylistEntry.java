// Stands in for the ad SDK's playlist entry.
package com.calrefen.android.plugin.sdk;

class PlaylistEntry {
	private String url, slotName;
	private MediaType mediaType;
	private long fileSize;
	private int bitrate, groupId;
	private boolean downloaded;

	String getUrl() {
		return url;
	}

	void setUrl(String url) {
		this.url = url;
	}

	void setMediaType(MediaType mediaType) {
		this.mediaType = mediaType;
	}

	void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	void setSlotName(String slotName) {
		this.slotName = slotName;
	}

	void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	void setGroupId(int groupId) {
		this.groupId = groupId;
	}
}
