// Stands in for Google Play services' DFP interstitial; it loads nothing.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(PublisherAdRequest request) {
	}

	public boolean isLoaded() {
		// Always false here, while the real ad turns true once loaded.
		return false;
	}

	public void show() {
	}
}
