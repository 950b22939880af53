// Stands in for the ad SDK's banner widget (MRAID or image); it renders nothing.
package com.calrefen.android.plugin.banner;

import android.app.Activity;
import android.view.View;

public class YuMeAdWidget extends View {
	public int maxWidth, maxHeight, viewLeft, viewTop;
	private YuMeAdWidgetDelegate.ActivityListener activityListener;

	public YuMeAdWidget(Activity activity) {
		super(activity);
	}

	public YuMeAdWidget(Activity activity, boolean interstitial) {
		super(activity);
	}

	public void setAdType(String adType) {
	}

	public void setMRAIDContent(String content) {
	}

	public void setImageAdUrl(String url) {
	}

	public void setImageClickTag(String clickTag) {
	}

	public void setHASupportedByDevice(boolean supported) {
	}

	public void setRequestListener(YuMeAdWidgetDelegate.RequestListener listener) {
	}

	public void setActivityListener(YuMeAdWidgetDelegate.ActivityListener listener) {
		activityListener = listener;
	}

	public void setInternalBrowserListener(YuMeAdWidgetDelegate.InternalBrowserListener listener) {
	}

	public void setRichMediaListener(YuMeAdWidgetDelegate.RichMediaListener listener) {
	}

	public void setFeatureSupportHandler(YuMeAdWidgetDelegate.FeatureSupportHandler handler) {
	}

	public boolean canRefreshAd() {
		return true;
	}

	public void removeAd() {
		if (getParent() != null) ((android.view.ViewGroup) getParent()).removeView(this);
		if (activityListener != null) activityListener.onAdRemoved(this);
	}
}
