/*
 * Manages the SDK session for one banner view. The view's display settings are copied into
 * YuMeBannerParams, and an SdkCore for the BANNER slot is created lazily in initBanner.
 * removeBanner releases the core and nulls it, so the next initBanner builds a new one. Refresh
 * uses a one-shot Timer whose expiry runs onAdRefreshTimerEnded, which always cancels and clears
 * the timer so startAdRefreshTimer can schedule again. Show and refresh requests are checked
 * against the core's ad request state, and rejections are only logged.
 */
package com.calrefen.android.sdk;

import com.calrefen.android.sdk.banner.YuMeAdView;
import com.calrefen.android.sdk.banner.YuMeBannerError;
import com.calrefen.android.sdk.banner.YuMeBannerParams;
import com.calrefen.android.sdk.banner.YuMeBannerType;

import java.util.Timer;
import com.galsario.log.Logger;

public class YuMeSDKBannerHandler {
	
	private SdkCore core;
	public 	 YuMeAdView bannerView;    
	public   YuMeBannerParams bannerParams;
	private  static 	Logger logger   = Logger.getInstance();
	public 	 YuMeParentViewInfo parentViewInfo;
	private Timer refreshTimer = null;
	private boolean adRefreshEnabled = false;

	/**
	 * setBannerParams must run first because it creates bannerParams, which then receives the
	 * unique id.
	 */
	public YuMeSDKBannerHandler(YuMeAdView bannerView, int bvUniqueId)
	{
		this.bannerView = bannerView;
		setBannerParams();
		bannerParams.bvUniqueId = bvUniqueId;
	}

	/**
	 * Synchronized together with startAdRefreshTimer, so cancelling and creating the timer never
	 * interleave on refreshTimer.
	 */
	private synchronized void stopAdRefreshTimer(){
		logger.info("Banner Refresh : stopAdRefreshTimer Invoked ");
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}

	/**
	 * adRefreshEnabled holds the flag last passed to startAdRefreshTimer. When it is false, the
	 * banner refreshes unconditionally; when it is true, it refreshes only if the core allows it.
	 * For example, with the flag true and a core that refuses, the timer is dropped and no refresh
	 * happens.
	 */
	final void onAdRefreshTimerEnded() {
		logger.info("Banner Refresh : onAdRefreshTimerEnded invoked");
		logger.info("Banner Refresh : refreshAd() called");
		if (adRefreshEnabled == false) {
			stopAdRefreshTimer();
			refreshBanner();
		} else if (core != null && core.isRefreshAllowed()) {
			stopAdRefreshTimer();
			refreshBanner();
		} else {
			stopAdRefreshTimer();
		}
	}

	final void stopAdRefreshTimerQuietly() {
		stopAdRefreshTimer();
	}

	/**
	 * Any enum value other than the two listed yields "UNKNOWN"; a null argument throws a
	 * NullPointerException from the switch.
	 */
	public static String getBannerTypeStr(YuMeBannerType eBannerType) {
		String bannerType = "UNKNOWN";
		switch(eBannerType)
		{
			case INLINE:
				bannerType = "INLINE";
				break;
			case INTERSTITIAL:
				bannerType = "INTERSTITIAL";
				break;
		}
		
		return bannerType;
	}
	
	/**
	 * For example, msg "Init" with id 7 gives "########## Init{{{BannerViewUniqueId :7}}}
	 * ##########".
	 */
	public static String getMsgAppendedWithBannerHandle(String msg, int bvUniqueId) {
		return "########## " + msg + "{{{BannerViewUniqueId :"+  bvUniqueId + "}}} ##########";
	}
	
	/**
	 * A null error message for BANNER means the request may proceed. Otherwise the combined
	 * message is logged as AD_REQUEST_FAILED and false is returned. Requires a non-null core,
	 * which both callers check.
	 */
	private boolean validateBannerRequest(String msg) {
		String errorMessage = core.getAdRequestState().getErrorMessage(YuMeAdBlockType.BANNER);
		if (errorMessage != null) {
			// Send back some error
			loadBannerError(getMsgAppendedWithBannerHandle(msg + errorMessage,bannerParams.bvUniqueId), YuMeBannerError.AD_REQUEST_FAILED);
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Params are re-read from the view on every call. A core that exists but reports itself
	 * uninitialized is not reinitialized, yet the call still returns true.
	 */
	public boolean initBanner() throws YuMeException {

		boolean initialized = false;
		setBannerParams();

		if (false == isSdkInitialized()) {
			if(core == null) {
				logger.debug(getMsgAppendedWithBannerHandle("Initializing BANNER SDK",bannerParams.bvUniqueId));
				core = new SdkCore();
				core.initialize(null, null, null, YuMeAdSlotType.BANNER, this);
			}
			if(core == null) {
				logger.error(getMsgAppendedWithBannerHandle("BANNER SDK Initialization Failed",bannerParams.bvUniqueId));
			} else {
				logger.debug(getMsgAppendedWithBannerHandle("BANNER SDK Initialization Successful",bannerParams.bvUniqueId));
				initialized = true;
			}
		} else {
			logger.debug(getMsgAppendedWithBannerHandle("BANNER SDK Already Initialized.",bannerParams.bvUniqueId));
			initialized = true;
		}
		return initialized;
	}

	  
	public boolean refreshBanner() {
		logger.info("refreshBanner called");
		if (null == core) {
			return false;
		}
		// The current ad is stopped before validation, so it stays stopped even when the refresh
		// request is rejected.
		core.stopAd();
		return this.validateBannerRequest("YuMeSDK_RefreshBanner(): ");
	}

	public boolean isSdkInitialized() {
		return (core != null && core.isInitialized());
	}

	/**
	 * The core is set to null even if stopAd or release throws, and the method always returns
	 * true.
	 */
	public boolean removeBanner() {
		try {
			if (null != core) {
				stopAdRefreshTimer();
				core.stopAd();
				core.release();
			}
        } catch (YuMeException e) {
                e.printStackTrace();
        }
		core = null;
		return true;
	}

	 public void resetLocalInfo() {
		 stopAdRefreshTimer();
		 removeBanner();
	}
	
	/**
	 * With no view, the existing params are kept unchanged.
	 */
	public void setBannerParams() {
		if (bannerView != null) {
			if (null == bannerParams) {
				bannerParams = new YuMeBannerParams();
			}
			bannerParams.serverUrl = bannerView.serverUrl;
			bannerParams.domainId = bannerView.domainId;
			bannerParams.qsParams = bannerView.qsParams;
			bannerParams.eBannerType = bannerView.eBannerType;
			bannerParams.timeoutInterval = bannerView.timeoutInterval;
			bannerParams.refreshInterval = bannerView.refreshInterval;
			bannerParams.maxWidth = bannerView.maxWidth;
			bannerParams.maxHeight = bannerView.maxHeight;
		}
		logger.info("Banner Refresh bannerParams.refreshInterval " + bannerParams.refreshInterval);
	}

	public static void loadBannerError(String msg, YuMeBannerError err) {
		logger.error(msg);
	}
	
	public void showBanner() {
		if (null == core) {
			return;
		}
		validateBannerRequest("YuMeSDK_ShowBanner(): ");
	}

        /**
         * Does nothing while a timer is pending. A view interval above 0 combined with a params
         * interval of at most 30 gives 30 s; otherwise a view interval above 30 uses the params
         * interval. For example, 10 gives 30000 ms, 45 gives 45000 ms, and 0 starts no timer.
         */
        public synchronized void startAdRefreshTimer(boolean isFirstTime) {
                logger.info("Banner Refresh startAdRefreshTimer Invoked  bannerParams.refreshInterval " + bannerParams.refreshInterval);
                adRefreshEnabled = isFirstTime;
                if (refreshTimer == null) {
                        int durationInMS = 0;
						int duration = -1;
                        if (bannerView != null) {
							if (bannerView.refreshInterval > 0 && bannerParams.refreshInterval <= 30) {
								duration = 30;
							} else if (bannerView.refreshInterval > 30)
							{
								duration = bannerParams.refreshInterval;
							}
                            
						logger.info("Banner Refresh  : ad refresh timer started : duration in seconds : " + duration);
                            if (duration > 0) {
                                    durationInMS = 1000 * duration;
                            }
                         }
                         
                        if (durationInMS > 0) {
                               logger.info("Banner Refresh  : ad refresh timer started : duration in ms : " + durationInMS);
                               refreshTimer = new Timer();
                               // The task is scheduled to run once, not repeatedly; a further
                               // refresh needs another call to this method.
                               refreshTimer.schedule(new BannerRefreshTask(this), durationInMS);
                          }
                }
        }

}
