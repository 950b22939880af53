// Stands in for the ad SDK's ad widget callbacks.
package com.calrefen.android.plugin.banner;

import android.graphics.Rect;

import java.util.Map;

public class YuMeAdWidgetDelegate {
	public interface RequestListener {
		void onReceivedAd(YuMeAdWidget adWidget);
		void onFailedToReceiveAd(YuMeAdWidget adWidget, Exception e);
		void onReceivedThirdPartyRequest(YuMeAdWidget adWidget, Map properties, Map parameters);
	}

	public interface ActivityListener {
		boolean onOpenUrl(YuMeAdWidget adWidget, String url);
		boolean onPlayVideo(YuMeAdWidget adWidget, String url);
		void onCloseButtonClick(YuMeAdWidget adWidget);
		void onAdImpression(YuMeAdWidget adWidget);
		void onAdVideoStart(YuMeAdWidget adWidget);
		void onAdVideoFirstQuartile(YuMeAdWidget adWidget);
		void onAdVideoMidpoint(YuMeAdWidget adWidget);
		void onAdVideoThirdQuartile(YuMeAdWidget adWidget);
		void onAdVideoComplete(YuMeAdWidget adWidget);
		void onAdError(YuMeAdWidget adWidget);
		void onAdClickThru(YuMeAdWidget adWidget);
		void onAdPlaying(YuMeAdWidget adWidget);
		void onAdRemoved(YuMeAdWidget adWidget);
		void onDetachedFromWindow(YuMeAdWidget adWidget);
		void onLeavingApplication(YuMeAdWidget adWidget);
		void onEventProcessed(YuMeAdWidget adWidget, String event);
	}

	public interface RichMediaListener {
		void onCollapsed(YuMeAdWidget adWidget);
		void onExpanded(YuMeAdWidget adWidget);
		void onResized(YuMeAdWidget adWidget, Rect frame);
	}

	public interface InternalBrowserListener {
		void onInternalBrowserPresented(YuMeAdWidget adWidget);
		void onInternalBrowserDismissed(YuMeAdWidget adWidget);
	}

	public interface FeatureSupportHandler {
		Boolean shouldSupportSMS(YuMeAdWidget adWidget);
		Boolean shouldSupportPhone(YuMeAdWidget adWidget);
		Boolean shouldSupportCalendar(YuMeAdWidget adWidget);
		Boolean shouldSupportStorePicture(YuMeAdWidget adWidget);
		boolean shouldAddCalendarEntry(YuMeAdWidget adWidget, String adDescription);
		boolean shouldStorePicture(YuMeAdWidget adWidget, String mediaAdURL);
	}
}
