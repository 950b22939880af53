/*
 * Collects tracking URLs in a list that is created on the first non-null add, and keeps a fired
 * flag that other code sets and reads.
 */
package com.calrefen.android.plugin.sdk;

import java.util.ArrayList;

final class TrackingUrls {
	private ArrayList<String> urls;
	private boolean fired = false;

	/**
	 * Returns null until a URL is added, and otherwise the live list, so callers must null-check.
	 */
	public final ArrayList<String> getUrls() {
		return urls;
	}

	final void addUrl(String url) {
		if (url != null) {
			if (urls == null) {
				urls = new ArrayList<String>();
			}
			urls.add(url);
		}
	}

	final void addUrls(ArrayList<String> newUrls) {
		if (newUrls != null) {
			if (urls == null) {
				// The first merge copies the given list, so later adds here never change the
				// caller's list.
				urls = new ArrayList<String>(newUrls);
			} else {
				urls.addAll(newUrls);
			}
		}
	}

	public final void setFired(boolean fired) {
		this.fired = fired;
	}

	public final boolean getFired() {
		return fired;
	}

}
