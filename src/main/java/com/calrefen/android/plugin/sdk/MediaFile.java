/*
 * Holds the attributes of one media file as plain mutable fields, with a getter for each and
 * setters for most; it has no logic, validation or copying, so callers read and change exactly the
 * stored values.
 */
package com.calrefen.android.plugin.sdk;

final class MediaFile {
	/**
	 * url, type and apiFramework get no initial value, so their getters return null until the
	 * matching setter runs.
	 */
	private String url;
	private String type;
	private String apiFramework;
	/**
	 * alternateUrl, delivery, displayPlacementType and fileSize are only read in this class;
	 * nothing here assigns them, so within it they keep their declared defaults of null and 0.
	 */
	private String alternateUrl;
	private String delivery;
	private String displayPlacementType;
	private int fileSize;
	/**
	 * title and clickUrl start as null while description and format start as empty strings, so of
	 * these text fields only title and clickUrl need a null check before any setter has run.
	 */
	private String title = null;
	private String description = "";
	private int width;
	/**
	 * bitrate starts at -1 rather than 0, which keeps an unset bitrate distinct from a real value;
	 * minDuration and retries start at 0.
	 */
	private int bitrate = -1;
	private int minDuration = 0;
	private int retries = 0;
	private String clickUrl = null;
	private String format = "";
	/**
	 * Playback defaults are no auto-play and visible controls until the setters change them.
	 */
	private boolean autoPlay = false;
	private boolean showControls = true;

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getApiFramework() {
		return apiFramework;
	}

	public final void setApiFramework(String apiFramework) {
		this.apiFramework = apiFramework;
	}

	public final String getAlternateUrl() {
		return alternateUrl;
	}

	public final String getDelivery() {
		return delivery;
	}

	public final String getDisplayPlacementType() {
		return displayPlacementType;
	}

	public final int getFileSize() {
		return fileSize;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final int getWidth() {
		return width;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final int getBitrate() {
		return bitrate;
	}

	public final void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public final int getMinDuration() {
		return minDuration;
	}

	public final void setMinDuration(int minDuration) {
		this.minDuration = minDuration;
	}

	public final int getRetries() {
		return retries;
	}

	public final void setRetries(int retries) {
		this.retries = retries;
	}

	public final String getClickUrl() {
		return clickUrl;
	}

	public final void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public final String getFormat() {
		return format;
	}

	public final void setFormat(String format) {
		this.format = format;
	}

	public final boolean isAutoPlay() {
		return autoPlay;
	}

	public final void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public final boolean isShowControls() {
		return showControls;
	}

	public final void setShowControls(boolean showControls) {
		this.showControls = showControls;
	}

}
