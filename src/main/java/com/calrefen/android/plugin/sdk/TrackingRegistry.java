/*
 * Maps each ad tracking event to a TrackingUrls holder, creating the holder the first time a URL
 * or tracker is added for that event, and also stores the media and click-through URLs. getTracker
 * returns the live holder for an event, or null if nothing was ever added. addTrackingUrl and
 * mergeTracker only append, keeping duplicates, and clearFlags resets every holder's fired flag
 * without touching its URLs. Each event checked in these methods has its own field, and any other
 * event value is ignored by the adders and yields null from getTracker.
 */
package com.calrefen.android.plugin.sdk;

final class TrackingRegistry {
	/**
	 * Each tracker field stays null until the first add or merge for its event.
	 */
	private TrackingUrls zeroTracker;
	private TrackingUrls twentyFiveTracker;
	private TrackingUrls fiftyTracker;
	private TrackingUrls seventyFiveTracker;
	private TrackingUrls hundredTracker;
	private TrackingUrls impressionTracker;
	private TrackingUrls errorTracker;
	private TrackingUrls surveyTracker;
	private TrackingUrls clickTracker;
	private TrackingUrls creativeViewTracker;
	private TrackingUrls expandTracker;
	private TrackingUrls collapseTracker;
	private TrackingUrls fullscreenTracker;
	private TrackingUrls closeTracker;

	/**
	 * These two URLs sit outside the event trackers and are not touched by clearFlags.
	 */
	private String clickThroughUrl;
	private String mediaUrl;

	/**
	 * Returns the stored object, not a copy, so a caller marking it fired changes what later
	 * lookups see; a null event matches no branch and returns null.
	 */
	public final TrackingUrls getTracker(TrackingEvent event) {
		TrackingUrls tracker = null;

		if (event == TrackingEvent.ZERO) {
			tracker = zeroTracker;
		} else if (event == TrackingEvent.TWENTYFIVE) {
			tracker = twentyFiveTracker;
		} else if (event == TrackingEvent.FIFTY) {
			tracker = fiftyTracker;
		} else if (event == TrackingEvent.SEVENTYFIVE) {
			tracker = seventyFiveTracker;
		} else if (event == TrackingEvent.HUNDRED) {
			tracker = hundredTracker;
		} else if (event == TrackingEvent.IMPRESSION) {
			tracker = impressionTracker;
		} else if (event == TrackingEvent.ERROR) {
			tracker = errorTracker;
		} else if (event == TrackingEvent.SURVEY) {
			tracker = surveyTracker;
		} else if (event == TrackingEvent.CLICK) {
			tracker = clickTracker;
		} else if (event == TrackingEvent.CREATIVEVIEW) {
			tracker = creativeViewTracker;
		} else if (event == TrackingEvent.EXPAND) {
			tracker = expandTracker;
		} else if (event == TrackingEvent.COLLAPSE) {
			tracker = collapseTracker;
		} else if (event == TrackingEvent.FULLSCREEN) {
			tracker = fullscreenTracker;
		} else if (event == TrackingEvent.CLOSE) {
			tracker = closeTracker;
		}

		return tracker;
	}

	/**
	 * Only the fired flags are reset, so the same URLs can be reported again; holders that were
	 * never created stay null.
	 */
	public final void clearFlags() {
		if (zeroTracker != null) {
			zeroTracker.setFired(false);
		}
		if (twentyFiveTracker != null) {
			twentyFiveTracker.setFired(false);
		}
		if (fiftyTracker != null) {
			fiftyTracker.setFired(false);
		}
		if (seventyFiveTracker != null) {
			seventyFiveTracker.setFired(false);
		}
		if (hundredTracker != null) {
			hundredTracker.setFired(false);
		}
		if (impressionTracker != null) {
			impressionTracker.setFired(false);
		}
		if (errorTracker != null) {
			errorTracker.setFired(false);
		}
		if (surveyTracker != null) {
			surveyTracker.setFired(false);
		}
		if (clickTracker != null) {
			clickTracker.setFired(false);
		}
		if (creativeViewTracker != null) {
			creativeViewTracker.setFired(false);
		}
		if (expandTracker != null) {
			expandTracker.setFired(false);
		}
		if (collapseTracker != null) {
			collapseTracker.setFired(false);
		}
		if (fullscreenTracker != null) {
			fullscreenTracker.setFired(false);
		}
		if (closeTracker != null) {
			closeTracker.setFired(false);
		}
	}

	/**
	 * The URLs are copied into a holder owned by the registry rather than storing the given
	 * object, so later changes to either do not affect the other, and the given tracker's fired
	 * flag is not copied.
	 */
	public final void mergeTracker(TrackingEvent event, TrackingUrls tracker) {
		if (tracker != null) {
			if (event == TrackingEvent.ZERO) {
				// A tracker with no URL list still creates the holder, so getTracker then returns
				// a holder whose getUrls is null.
				if (zeroTracker == null) {
					zeroTracker = new TrackingUrls();
				}
				// URLs already present are not filtered, so merging the same tracker twice lists
				// each URL twice.
				zeroTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.TWENTYFIVE) {
				if (twentyFiveTracker == null) {
					twentyFiveTracker = new TrackingUrls();
				}
				twentyFiveTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.FIFTY) {
				if (fiftyTracker == null) {
					fiftyTracker = new TrackingUrls();
				}
				fiftyTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.SEVENTYFIVE) {
				if (seventyFiveTracker == null) {
					seventyFiveTracker = new TrackingUrls();
				}
				seventyFiveTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.HUNDRED) {
				if (hundredTracker == null) {
					hundredTracker = new TrackingUrls();
				}
				hundredTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.IMPRESSION) {
				if (impressionTracker == null) {
					impressionTracker = new TrackingUrls();
				}
				impressionTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.ERROR) {
				if (errorTracker == null) {
					errorTracker = new TrackingUrls();
				}
				errorTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.SURVEY) {
				if (surveyTracker == null) {
					surveyTracker = new TrackingUrls();
				}
				surveyTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.CLICK) {
				if (clickTracker == null) {
					clickTracker = new TrackingUrls();
				}
				clickTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.CREATIVEVIEW) {
				if (creativeViewTracker == null) {
					creativeViewTracker = new TrackingUrls();
				}
				creativeViewTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.EXPAND) {
				if (expandTracker == null) {
					expandTracker = new TrackingUrls();
				}
				expandTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.COLLAPSE) {
				if (collapseTracker == null) {
					collapseTracker = new TrackingUrls();
				}
				collapseTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.FULLSCREEN) {
				if (fullscreenTracker == null) {
					fullscreenTracker = new TrackingUrls();
				}
				fullscreenTracker.addUrls(tracker.getUrls());
			} else if (event == TrackingEvent.CLOSE) {
				if (closeTracker == null) {
					closeTracker = new TrackingUrls();
				}
				closeTracker.addUrls(tracker.getUrls());
			}
		}
	}

	/**
	 * A null url still creates the event's holder, although TrackingUrls ignores the null itself.
	 */
	public final void addTrackingUrl(TrackingEvent event, String url) {
		if (event == TrackingEvent.ZERO) {
			if (zeroTracker == null) {
				zeroTracker = new TrackingUrls();
			}
			zeroTracker.addUrl(url);
		} else if (event == TrackingEvent.TWENTYFIVE) {
			if (twentyFiveTracker == null) {
				twentyFiveTracker = new TrackingUrls();
			}
			twentyFiveTracker.addUrl(url);
		} else if (event == TrackingEvent.FIFTY) {
			if (fiftyTracker == null) {
				fiftyTracker = new TrackingUrls();
			}
			fiftyTracker.addUrl(url);
		} else if (event == TrackingEvent.SEVENTYFIVE) {
			if (seventyFiveTracker == null) {
				seventyFiveTracker = new TrackingUrls();
			}
			seventyFiveTracker.addUrl(url);
		} else if (event == TrackingEvent.HUNDRED) {
			if (hundredTracker == null) {
				hundredTracker = new TrackingUrls();
			}
			hundredTracker.addUrl(url);
		} else if (event == TrackingEvent.IMPRESSION) {
			if (impressionTracker == null) {
				impressionTracker = new TrackingUrls();
			}
			impressionTracker.addUrl(url);
		} else if (event == TrackingEvent.ERROR) {
			if (errorTracker == null) {
				errorTracker = new TrackingUrls();
			}
			errorTracker.addUrl(url);
		} else if (event == TrackingEvent.SURVEY) {
			if (surveyTracker == null) {
				surveyTracker = new TrackingUrls();
			}
			surveyTracker.addUrl(url);
		} else if (event == TrackingEvent.CLICK) {
			if (clickTracker == null) {
				clickTracker = new TrackingUrls();
			}
			clickTracker.addUrl(url);
		} else if (event == TrackingEvent.CREATIVEVIEW) {
			if (creativeViewTracker == null) {
				creativeViewTracker = new TrackingUrls();
			}
			creativeViewTracker.addUrl(url);
		} else if (event == TrackingEvent.EXPAND) {
			if (expandTracker == null) {
				expandTracker = new TrackingUrls();
			}
			expandTracker.addUrl(url);
		} else if (event == TrackingEvent.COLLAPSE) {
			if (collapseTracker == null) {
				collapseTracker = new TrackingUrls();
			}
			collapseTracker.addUrl(url);
		} else if (event == TrackingEvent.FULLSCREEN) {
			if (fullscreenTracker == null) {
				fullscreenTracker = new TrackingUrls();
			}
			fullscreenTracker.addUrl(url);
		} else if (event == TrackingEvent.CLOSE) {
			if (closeTracker == null) {
				closeTracker = new TrackingUrls();
			}
			closeTracker.addUrl(url);
		}
	}

	/**
	 * The media URL is a plain field, replaced by each call and returned as stored.
	 */
	public final void setMediaUrl(String url) {
		mediaUrl = url;
	}

	public final String getMediaUrl() {
		return mediaUrl;
	}

	public final void setClickThroughUrl(String url) {
		clickThroughUrl = url;
	}

	public final String getClickThroughUrl() {
		return clickThroughUrl;
	}
}
