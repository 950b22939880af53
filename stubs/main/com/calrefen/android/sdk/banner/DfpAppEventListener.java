// Stands in for the ad SDK's app event listener of a DFP ad.
package com.calrefen.android.sdk.banner;

import com.google.android.gms.ads.doubleclick.AppEventListener;

public class DfpAppEventListener implements AppEventListener {
	public DfpAppEventListener(YuMeAdView adView, YuMeAdView source) {
	}
}
