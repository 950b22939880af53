// Stands in for Google Play services' DFP banner view; it loads nothing.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends View {
	public PublisherAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSizes(AdSize... sizes) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void setAppEventListener(AppEventListener listener) {
	}

	/**
	 * Loads nothing and never calls the listener, unlike the real view.
	 */
	public void loadAd(PublisherAdRequest request) {
	}

	public void recordManualImpression() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
