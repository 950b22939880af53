// Stands in for the ad SDK's listener of a DFP ad.
package com.calrefen.android.sdk.banner;

import com.google.android.gms.ads.AdListener;

public class DfpAdListener extends AdListener {
	public DfpAdListener(YuMeAdView adView, YuMeAdView source) {
	}
}
