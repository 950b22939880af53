package com.calrefen.android.sdk.banner;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.calrefen.android.sdk.YuMeException;
import com.calrefen.android.sdk.YuMeParentViewInfo;
import com.calrefen.android.sdk.YuMeSDKBannerHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import com.galsario.log.Logger;

public class YuMeAdView extends ViewGroup {

	/**
	 * With the default DFP provider, YuMeSDK_ShowBanner, YuMeSDK_RefreshBanner and
	 * YuMeSDK_RemoveBanner all return false until the provider is changed.
	 */
	public YuMeBannerProvider eBannerProvider =  YuMeBannerProvider.DFP;
	/**
	 * The activity this view will be attached
	 */
	public Activity activity = null;
	/**
	 * Type of the banner
	 */
	public YuMeBannerType eBannerType = YuMeBannerType.INLINE;
	/**
	 * URL of the YuMe server
	 */
	public String serverUrl;
	/**
	 * DomainId to identify the publisher
	 */
	public String domainId;
	/**
	 * YuMe request parameters
	 */
	public String qsParams;
	/**
	 * Banner download timeout trigger.<p>
	 * Banner's default timeout is 4.
	 */
	public int timeoutInterval = 4;
	/**
	 * Banner refresh interval.<p>
	 * Banner's default refresh interval is -1.
	 */
	public int refreshInterval = -1;
	public int maxWidth = -1;
	public int maxHeight = -1;
	public List eAdSizeList = null;
	public YuMeAdViewInterface statusListener = null;
	protected YuMeSDKBannerHandler bannerHandler = null;
	private int uniqueId = -1;
	private boolean newParentInfo = false;
	private boolean bannerShown = false;
	private boolean layoutCompleted = false;
	private int adWidth = 0;
	private int adHeight = 0;
	private PublisherAdView dfpAdView;
	PublisherInterstitialAd dfpInterstitial;
	Logger logger = Logger.getInstance();
	private PublisherAdRequest.Builder requestBuilder = null;
	private String dateOfBirth = null;
	private int gender = 0;
	private double latitude = 0;
	private double longitude = 0;
	private float accuracy = 0;
	private boolean manualImpressionsEnabled = false;
	private boolean childDirectedTreatment = false;
	private String publisherProvidedId = null;
	private String keyword = null;
	private String deviceId = null;
	private Bundle extras = null;
	private boolean appEventListenerEnabled = false;
	private boolean bannerActive = false;
	
	// Static methods

	private static String decorateLogMessage(String message, int bannerId) {

		// For example, message "Invoked." with id 7 gives "##########
		// Invoked.{{{BannerViewUniqueId :7}}} ##########".
		return "########## " + message + "{{{BannerViewUniqueId :"
				+ bannerId + "}}} ##########";
	}

	// Constructors

	/**
	 * Use this constructor to create the YuMeAdView in your application.
	 * 
	 * @param context
	 *            Should typically be the Activity
	 */
	public YuMeAdView(Context context) {
		super(context);
		Random randomGenerator = new Random();
		// A random id, which may be negative, that tags this view's log messages and its banner
		// handler.
		this.uniqueId = randomGenerator.nextInt();
		bannerActive = true;
	}
	
	/**
	 * Use this constructor to create the YuMeAdView with Google Play Services in your application.
	 * 
	 * @param context
	 *            Should typically be the Activity
	 */

	public YuMeAdView(Context context, int adWidth, int adHeight) {
		super(context);
		Random randomGenerator = new Random();
		this.uniqueId = randomGenerator.nextInt();
		// These are used only by YuMeSDK_LoadDFPAd, as an extra custom ad size.
		this.adWidth = adWidth;
		this.adHeight = adHeight;
		bannerActive = true;
	}

	/**
	 * Constructor Used when YuMeAdView is inflated from xml layout
	 * @param context
	 * @param attrs
	 */
	public YuMeAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Random randomGenerator = new Random();
		this.uniqueId = randomGenerator.nextInt();
		bannerActive = true;
	}

	/**
	 * Constructor Used when YuMeAdView is inflated from xml layout
	 * @param context
	 * @param attrs
	 */
	public YuMeAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Random randomGenerator = new Random();
		this.uniqueId = randomGenerator.nextInt();
		bannerActive = true;
	}

	/* Private methods */
	
	private void applyTargeting(){
		
		if(dateOfBirth != null)
		{
			// The dob value must be day, month and four-digit year with no separators, e.g.
			// "25121990" for 25 Dec 1990. SimpleDateFormat is lenient by default, so "32011990"
			// rolls over to 1 Feb 1990. If parsing fails, no birthday is set and the rest of the
			// targeting still applies.
			SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyy");
			Date date = null;
			try {
				date = formatter.parse(dateOfBirth);
				requestBuilder.setBirthday(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		requestBuilder.setGender(gender);
		// A location is attached unless both coordinates keep their cleared value 0.
		if((latitude != 0 || longitude != 0))
		{
			Location location = new Location("");
			location.setLatitude(latitude);
			location.setLongitude(longitude);
			// An accuracy of 0 becomes 100, and the result is written back to the field. A later
			// YuMeSDK_RefreshDFPAd reuses it, so an unset "acc" stays 100 for the view's next
			// requests.
			accuracy = (accuracy == 0)? 100 : accuracy;
			location.setAccuracy(accuracy);
			requestBuilder.setLocation(location);
		}
		
		if(publisherProvidedId != null)
			requestBuilder.setPublisherProvidedId(publisherProvidedId);
		if(keyword != null)
			requestBuilder.addKeyword(keyword);
		if(extras != null)
		{
			AdMobExtras admobExtras = new AdMobExtras(extras);
			requestBuilder.addNetworkExtras(admobExtras);
		}
		if(deviceId != null)
			requestBuilder.addTestDevice(deviceId);
		
		// The child-directed tag is added only when the value is true. False leaves it unset on
		// the request.
		if(childDirectedTreatment)
			requestBuilder.tagForChildDirectedTreatment(childDirectedTreatment);
	}
	
	/**
	 * Parses "key=value&key=value" into the targeting fields. Keys match ignoring case, and a
	 * repeated key keeps its last value. Empty segments are skipped, e.g. "a=1&&b=2". A pair with
	 * no "=" or an empty value ("a=") splits to one element and is dropped. In "a=b=c" only "b" is
	 * kept as the value.
	 */
	private void parseQsParams(String qs)
	{
		if(qs != null)
		{
			String[] keyValuePairs = qs.split("&");
			for(int i = 0; i < keyValuePairs.length; i++)
			{
				if(keyValuePairs[i].equals(""))
					continue;
				String[] pair = keyValuePairs[i].split("=");
				if(pair.length > 1)
				{
					String key = pair[0];
					String value = pair[1];
					if(key.equalsIgnoreCase("dob"))
					{
						dateOfBirth = value;
					}
					else if(key.equalsIgnoreCase("gender"))
					{
						try {
							gender = Integer.parseInt(value);
						} catch (NumberFormatException e) {
							logger.error("Could not parse Gender value :"+e);
						}
					}
					else if(key.equalsIgnoreCase("lat"))
					{
						try {
							latitude = Double.parseDouble(value);
						} catch (NumberFormatException e) {
							logger.error("Could not parse Latitude value :"+e);
						}
					}
					else if(key.equalsIgnoreCase("lng"))
					{
						try {
							longitude = Double.parseDouble(value);
						} catch (NumberFormatException e) {
							logger.error("Could not parse Longitude value :"+e);
						}
					}
					else if(key.equalsIgnoreCase("acc"))
					{
						try {
							accuracy = Float.parseFloat(value);
						} catch (NumberFormatException e) {
							logger.error("Could not parse Accuracy value :"+e);
						}
					}
					else if(key.equalsIgnoreCase("manualimpression"))
					{
						try {
							// Boolean.valueOf never throws. Only "true", in any case, gives true,
							// and every other value gives false.
							manualImpressionsEnabled = Boolean.valueOf(value);
						} catch (NumberFormatException e) {
							logger.error("Could not parse manualImpressionsEnabled value :"+e);
						}
					}
					else if(key.equalsIgnoreCase("tagForChildDirectedTreatment"))
					{
						try {
							childDirectedTreatment = Boolean.valueOf(value);
						} catch (NumberFormatException e) {
							logger.error("Could not parse TagForChildDirectedTreatment value :"+e);
						}
					}
					else if(key.equalsIgnoreCase("publisherProvidedId"))
					{
						publisherProvidedId = value;
					}
					else if(key.equalsIgnoreCase("deviceId"))
					{
						deviceId = value;
					}
					else if(key.equalsIgnoreCase("keyword"))
					{
						keyword = value;
					}
					else
					{
						if(extras == null)
						{
							extras = new Bundle();
						}
						extras.putString(key, value);
					}
				}
			}
			
		}
	}
	
	private void clearTargeting()
	{
		dateOfBirth = null;
		gender = 0;
		latitude = 0;
		longitude = 0;
		accuracy = 0;
		manualImpressionsEnabled = false;
		childDirectedTreatment = false;
		publisherProvidedId = null;
		keyword = null;
		deviceId = null;
		extras = null;
	}
	/**
	 * Internal method for checking that the YuMeSDK is initialized, reporting
	 * a NOT_INITIALIZED banner error if it isn't.
	 * 
	 * @param callingMethod
	 *            The name of the method invoking the checkSdkInitialized()
	 *            method
	 */
	private boolean checkSdkInitialized(String callingMethod) {
		// Returns false and reports NOT_INITIALIZED when there is no handler yet or its SDK is not
		// initialized. Callers should stop at that point.
		boolean isSdkInitialized = true;

		if (bannerHandler == null || !bannerHandler.isSdkInitialized()) {

			String message = callingMethod + "(): YuMe SDK is not Initialized.";

			message = YuMeSDKBannerHandler.getMsgAppendedWithBannerHandle(
					message, this.uniqueId);

			YuMeSDKBannerHandler.loadBannerError(message,
					YuMeBannerError.NOT_INITIALIZED);

			isSdkInitialized = false;
		}

		return isSdkInitialized;
	}
	
	private boolean isPlayServicesAvailable(){
		try
		{
			// This is a presence check only. Loading the class succeeds only when the Google Play
			// Services ads library is packaged with the app, and a ClassNotFoundException means it
			// is absent.
			String className = "com.google.android.gms.ads.b.a";
			Class.forName(className);
			logger.info("Google Play Services are available");
			return true;
		}
		catch(ClassNotFoundException ex)
		{
			logger.info("Google Play Services are not available.");
			return false;
		}
	}
	
	/**
	 * Use this method to destroy the DFP BANNER Ad, when you are use DFP Publisher Services and YuMeNetwork
	 * in mediation. This has to be used when DFP ad  is no longer in used.
	 * 
	 * @throws YuMeException
	 *             The Exception will be raised with relevant error message.
	 */
	
	public void YuMeSDK_DestroyDFPAd() throws YuMeException {
		logger.info("YuMeSDK_DestroyDFPAd(): Invoked.");
		// This is a no-op for other providers or types, or when no ad view has been loaded. The
		// Play Services check can still throw first.
		if(eBannerProvider.equals(YuMeBannerProvider.DFP) && eBannerType.equals(YuMeBannerType.INLINE))
		{
			if(!isPlayServicesAvailable())
				throw new YuMeException("Application didn't included Google Play Service Jar.");
			if(dfpAdView != null)
			{
				dfpAdView.destroy();
			}
		}
	
		logger.info("YuMeSDK_DestroyDFPAd(): Successful.");
	}

	/**
	 * Use this method to check for the DFP Interstitial AD , when you are use DFP Publisher Services and YuMeNetwork
	 * in mediation. This has to be used to check for the availability of the DFP Interstitial.
	 * 
	 * @throws YuMeException
	 *             The Exception will be raised with relevant error message.
	 */
	public boolean YuMeSDK_IsDFPInterstitialLoaded() throws YuMeException {
		logger.info("YuMeSDK_IsDFPInterstitialLoaded(): Invoked.");
		boolean res = false;
		// For any other provider or type this returns false without throwing. For a DFP
		// interstitial it throws until YuMeSDK_LoadDFPInterstitialAd has been called.
		if(eBannerProvider.equals(YuMeBannerProvider.DFP) && eBannerType.equals(YuMeBannerType.INTERSTITIAL))
		{
			if(!isPlayServicesAvailable())
				throw new YuMeException("Application didn't included Google Play Service Jar.");
			
			if(dfpInterstitial == null)
			{
				throw new YuMeException("YuMeSDK_IsDFPInterstitialLoaded() : Invalid YuMeAdView object.");
			}
			res = dfpInterstitial.isLoaded();
		}
		return res;
	}
	
	/**
	 * Use this method to load the DFP BANNER Ad, when you are use DFP Publisher Services and YuMeNetwork
	 * in mediation. This has to be used to load the ad nearly to make it available for display in user experience timeline. 
	 * 
	 * @throws YuMeException
	 *             The Exception will be raised with relevant error message.
	 */
	public void YuMeSDK_LoadDFPAd() throws YuMeException {
		logger.info("YuMeSDK_LoadDFPAd(): Invoked.");
		if(eBannerProvider.equals(YuMeBannerProvider.DFP) && eBannerType.equals(YuMeBannerType.INLINE))
		{
			if(!isPlayServicesAvailable())
				throw new YuMeException("Application didn't included Google Play Service Jar.");
			
			if(activity == null)
				throw new YuMeException("Invalid Activity object.");
			if(this.domainId == null)
				throw new YuMeException("Invalid domain id.");
			if(this.qsParams == null)
				logger.info("YuMeSDK_LoadDFPAd(): No qs Params.");
			
			// A view from an earlier load is destroyed and taken off its parent before it is replaced.
			if(this.dfpAdView != null)
			{
				this.dfpAdView.destroy();
				if(this.dfpAdView.getParent() != null)
					((ViewGroup)this.dfpAdView.getParent()).removeView(this.dfpAdView);
			}
			this.dfpAdView = new PublisherAdView(activity);
			// The domain id is used as the DFP ad unit id.
			this.dfpAdView.setAdUnitId(domainId);
			ArrayList<AdSize> list=new ArrayList<AdSize>();
			if(this.eAdSizeList != null)
			{
				for(int i = 0; i < eAdSizeList.size(); i++)
				{
					// Elements must be YuMeAdSize, or the cast throws ClassCastException. Sizes
					// not matched below are ignored.
					YuMeAdSize adSize = (YuMeAdSize) eAdSizeList.get(i);
					if(adSize.equals(YuMeAdSize.BANNER_320x50_MB))
					{
						list.add(AdSize.BANNER);
					}
					else if(adSize.equals(YuMeAdSize.FULL_BANNER_468x60_AS))
					{
						list.add(AdSize.FULL_BANNER);
					}
					else if(adSize.equals(YuMeAdSize.LEADERBOARD_728x90_AS))
					{
						list.add(AdSize.LEADERBOARD);
					}
					else if(adSize.equals(YuMeAdSize.MEDIUM_RECTANGLE_300x250_AS))
					{
						list.add(AdSize.MEDIUM_RECTANGLE);
					}
					else if(adSize.equals(YuMeAdSize.SMART_BANNER))
					{
						list.add(AdSize.SMART_BANNER);
					}
					else if(adSize.equals(YuMeAdSize.WIDE_SKYSCRAPER_160x600_AS))
					{
						list.add(AdSize.WIDE_SKYSCRAPER);
					}
				}
			}
			
			// The custom size from the three-argument constructor is added after the listed sizes,
			// and only when both dimensions are nonzero.
			if (adHeight != 0 && adWidth != 0){
				list.add(new AdSize(adWidth, adHeight));
			}
			
			AdSize[] sizes=new AdSize[list.size()];
			for (int i=0;i<list.size();i++){
				sizes[i]=list.get(i);
			}
			
			dfpAdView.setAdSizes(sizes);
			this.dfpAdView.setAdListener(new DfpAdListener(this, this) {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// A manual impression is recorded only once an ad has loaded.
					if(manualImpressionsEnabled)
						dfpAdView.recordManualImpression();
				}
			});
			// Targeting is reset before parsing so that values from an earlier qsParams do not
			// carry into this request. Parsing must come before applyTargeting, which reads the
			// parsed fields.
			clearTargeting();
			if(qsParams != null)
				parseQsParams(qsParams);
			requestBuilder = new PublisherAdRequest.Builder();
			if(requestBuilder == null)
			{
				logger.error("Invalid DFP Builder.");
				return;
			}
			applyTargeting();
			// The flag is set on the builder before the request is built, so it reaches the request.
			if(manualImpressionsEnabled)
				requestBuilder.setManualImpressionsEnabled(manualImpressionsEnabled);
			dfpAdView.loadAd(requestBuilder.build());
			
			// The app event listener is attached only here, so YuMeSDK_SetDFPAppEventListener must
			// be called before YuMeSDK_LoadDFPAd to take effect.
			if(appEventListenerEnabled)
			{
				dfpAdView.setAppEventListener(new DfpAppEventListener(this, this));
			}
			
			// This cast assumes the view sits in a RelativeLayout. Other layout params throw
			// ClassCastException here, and a view with no params yields null.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getLayoutParams(); 
			dfpAdView.setLayoutParams(lp);
			// The DFP view is added to this view's parent as a sibling, not as a child of this
			// view. Without a parent at load time it is never attached.
			if(this.getParent() != null)
			{
				ViewGroup parent = (ViewGroup)getParent();
				parent.addView(this.dfpAdView);
			}
						
		}
		
		
		logger.info("YuMeSDK_LoadDFPAd(): Successful.");
	}

	/**
	 * Use this method to Load the DFP INTERSTITIAL Ad, when you are use DFP Publisher Services and YuMeNetwork
	 * in mediation. This has to be used to load the ad nearly to make it available for display.
	 * 
	 * @throws YuMeException
	 *             The Exception will be raised with relevant error message.
	 */
	public void YuMeSDK_LoadDFPInterstitialAd() throws YuMeException {
		
		logger.info("YuMeSDK_LoadDFPInterstitialAd(): Invoked.");
		// Unlike YuMeSDK_LoadDFPAd, a provider or type mismatch here throws instead of returning
		// quietly.
		if(eBannerProvider.equals(YuMeBannerProvider.DFP) && eBannerType.equals(YuMeBannerType.INTERSTITIAL))
		{
			if(!isPlayServicesAvailable())
				throw new YuMeException("Application didn't included Google Play Service Jar.");
			
			if(activity == null)
				throw new YuMeException("Invalid Activity object.");
			if(this.domainId == null)
				throw new YuMeException("Invalid domain id.");
			
			dfpInterstitial = new PublisherInterstitialAd(activity);
			dfpInterstitial.setAdUnitId(domainId);
			dfpInterstitial.setAdListener(new DfpAdListener(this, this));
			clearTargeting();
			if(qsParams != null)
				parseQsParams(qsParams);
			requestBuilder = new PublisherAdRequest.Builder();
			if(requestBuilder == null)
			{
				logger.error("Invalid DFP Builder.");
				return;
			}
			applyTargeting();
			dfpInterstitial.loadAd(requestBuilder.build());
			logger.info("YuMeSDK_LoadDFPInterstitialAd(): Successful.");
		}
		else
		{
			throw new YuMeException("YuMeSDK_LoadDFPInterstitialAd() : Invalid DFP INTERSTITIAL Ad.");
		}
	}

	/**
	 * Use this method to pause the DFP BANNER Ad, when you are use DFP Publisher Services and YuMeNetwork
	 * in mediation. This has be used when DFP ad look-alike view is invisible.
	 * 
	 * @throws YuMeException
	 *             The Exception will be raised with relevant error message.
	 */
	public void YuMeSDK_PauseDFPAd() throws YuMeException {
		logger.info("YuMeSDK_PauseDFPAd(): Invoked.");
		// Same rules as the destroy call: a no-op unless a DFP inline view has been loaded.
		if(eBannerProvider.equals(YuMeBannerProvider.DFP) && eBannerType.equals(YuMeBannerType.INLINE))
		{
			if(!isPlayServicesAvailable())
				throw new YuMeException("Application didn't included Google Play Service Jar.");
			
			if(dfpAdView != null)
			{
				dfpAdView.pause();
			}
		}
		
		logger.info("YuMeSDK_PauseDFPAd(): Successful.");
	}
	
	/**
	 * To refresh the banner. You can fetch and display a new ad for the current view using the YuMeSDK_RefreshBanner()
	 * method using below code snippet, for example: <br>
	 * <code> <br>
	 * YuMeAdView.YuMeSDK_RefreshBanner();  //To refresh ad immediately <br>
	 * </code>
	 * 
	 */
	public boolean YuMeSDK_RefreshBanner() {

		logger.debug(decorateLogMessage("YuMeSDK_RefreshBanner(): Invoked.",
				this.uniqueId));
		boolean isSuccess = false;
		if(eBannerProvider.equals(YuMeBannerProvider.DFP))
		{
			logger.error(decorateLogMessage(
					"YuMeSDK_RefreshBanner(): Failed. Since YuMeBannerProvider is set to DFP",
					this.uniqueId));
			return isSuccess;
		}
		// Here the SDK check runs before the field checks, the reverse of YuMeSDK_RemoveBanner.
		// bannerHandler is created only by YuMeSDK_ShowBanner, so calling this first reports
		// NOT_INITIALIZED.
		if (!this.checkSdkInitialized("YuMeSDK_RefreshBanner")) {
			return isSuccess;
		}

		if (this.serverUrl == null) {
			logger.error(decorateLogMessage(
					"YuMeSDK_RefreshBanner(): Failed, since serverUrl is invalid ",
					this.uniqueId));
		} else if (this.domainId == null) {
			logger.error(decorateLogMessage(
					"YuMeSDK_RefreshBanner(): Failed, since domainId is invalid ",
					this.uniqueId));
		} else if (this.activity == null) {

			logger.error(decorateLogMessage(
					"YuMeSDK_RefreshBanner(): Failed, since activity is invalid ",
					this.uniqueId));
		} else {

			isSuccess = bannerHandler.refreshBanner();

			if (isSuccess) {
				logger.info(decorateLogMessage(
						"YuMeSDK_RefreshBanner(): Successful.", this.uniqueId));
			} else {
				logger.error(decorateLogMessage("YuMeSDK_RefreshBanner(): Failed.",
						this.uniqueId));
			}
		}

		return isSuccess;

	}

	/**
	 * Use this method to refresh the DFP BANNER Ad, when you are use DFP Publisher Services and YuMeNetwork
	 * in mediation. This has to be used to reload the ads between the applications.
	 * 
	 * @throws YuMeException
	 *             The Exception will be raised with relevant error message.
	 */
	public void YuMeSDK_RefreshDFPAd() throws YuMeException {
		logger.info("YuMeSDK_RefreshDFPAd(): Invoked.");
		if(eBannerProvider.equals(YuMeBannerProvider.DFP) && eBannerType.equals(YuMeBannerType.INLINE))
		{
			if(!isPlayServicesAvailable())
				throw new YuMeException("Application didn't included Google Play Service Jar.");
			
			if(dfpAdView != null)
			{
				// A fresh builder is filled from the targeting fields left by the last load.
				// qsParams is not parsed again, so changes to it apply only on the next
				// YuMeSDK_LoadDFPAd.
				requestBuilder = new PublisherAdRequest.Builder();
				applyTargeting();
				dfpAdView.loadAd(requestBuilder.build());
			}
		}
		
		logger.info("YuMeSDK_RefreshDFPAd(): Successful.");
	}
	
	/**
	 * Use this method to remove the YuMe banner ad whenever you want to explicitly remove the ad from the view , for example: <br>
	 * <code> <br>
	 * YuMeAdView.YuMeSDK_RemoveBanner(); //to remove banner explicitly <br>
	 * </code>
	 * 
	 */
	public boolean YuMeSDK_RemoveBanner() {

		logger.debug(decorateLogMessage("YuMeSDK_RemoveBanner(): Invoked.",
				this.uniqueId));
		boolean isSuccess = false;
		if(eBannerProvider.equals(YuMeBannerProvider.DFP))
		{
			logger.error(decorateLogMessage(
					"YuMeSDK_RemoveBanner(): Failed. Since YuMeBannerProvider is set to DFP",
					this.uniqueId));
			return isSuccess;
		}
		
		if (this.serverUrl == null) {
			logger.error(decorateLogMessage(
					"YuMeSDK_RemoveBanner(): Failed, since serverUrl is invalid ",
					this.uniqueId));
			return isSuccess;
		} else if (this.domainId == null) {
			logger.error(decorateLogMessage(
					"YuMeSDK_RemoveBanner(): Failed, since domainId is invalid ",
					this.uniqueId));
			return isSuccess;
		} else if (this.activity == null) {

			logger.error(decorateLogMessage(
					"YuMeSDK_RemoveBanner(): Failed, since activity is invalid ",
					this.uniqueId));
			return isSuccess;
		}

		if (!this.checkSdkInitialized("YuMeSDK_RemoveBanner")) {
			return isSuccess;
		} else {
			isSuccess = bannerHandler.removeBanner();

			if (isSuccess) {
				logger.info(decorateLogMessage(
						"YuMeSDK_RemoveBanner(): Successful.", this.uniqueId));
			} else {
				logger.error(decorateLogMessage("YuMeSDK_RemoveBanner(): Failed.",
						this.uniqueId));
			}
			// The banner is marked inactive whether or not removal succeeded. After this
			// YuMeSDK_ShowBanner always fails, since only the constructors set bannerActive to
			// true.
			bannerActive = false;
		}

		return isSuccess;
	}
	
	/**
	 * Use this method to resume the DFP BANNER Ad, when you are use DFP Publisher Services and YuMeNetwork
	 * in mediation. This has to be used when it is explicitly paused ad.
	 * 
	 * @throws YuMeException
	 *             The Exception will be raised with relevant error message.
	 */
	public void YuMeSDK_ResumeDFPAd() throws YuMeException {
		logger.info("YuMeSDK_ResumeDFPAd(): Invoked.");
		if(eBannerProvider.equals(YuMeBannerProvider.DFP) && eBannerType.equals(YuMeBannerType.INLINE))
		{
			if(!isPlayServicesAvailable())
				throw new YuMeException("Application didn't included Google Play Service Jar.");
			
			if(dfpAdView != null)
			{
				dfpAdView.resume();
			}
		}
	
		logger.info("YuMeSDK_ResumeDFPAd(): Successful.");
	}

	/**
	 * Use this method to set the DFP App Event Listener, when you are use DFP Publisher Services and YuMeNetwork
	 * in mediation.
	 * 
	 */
	public void YuMeSDK_SetDFPAppEventListener() {
		// This only sets a flag that YuMeSDK_LoadDFPAd reads when it builds the ad view.
		appEventListenerEnabled = true;
	}
	
	/**
	 * Use this method to set the listener to YuMeAdView for status change. <br>
	 * For example: <br>
	 * <code> <br>
	 * 	YuMeAdView yumeAd = (com.calrefen.android.sdk.banner.YuMeAdView)findViewById(R.id.yumebanner); // from xml layout <br>
	 *	YuMeAdViewStatusListener listener  = new ActionListener(this); <br>  
	 *	yumeAd.YuMeSDK_SetStatusListener(listener);<br>
	 * </code>
	 * @param listener YuMeAdViewInterface type of object
	 */
	public void YuMeSDK_SetStatusListener(YuMeAdViewInterface listener) {
		statusListener = listener;
	}

	/**
	 * To load a new Banner for the current YuMeAdView session. You can fetch and display a
	 * new ad for the current view using the YuMeSDK_ShowBanner() method using below code
	 * snippet, for example: <br>
	 * <code> <br>
	 * YuMeAdView.YuMeSDK_ShowBanner();  <br>
	 * </code>
	 * 
	 */
	
	public boolean YuMeSDK_ShowBanner() throws YuMeException {
				
		logger.debug(decorateLogMessage("YuMeSDK_ShowBanner(): Invoked.",this.uniqueId));
		
		logger.debug("YuMeSDK_ShowBanner called "+this.bannerHandler);
		
		boolean isSuccess = false;
		
		if(eBannerProvider.equals(YuMeBannerProvider.DFP))
		{
			logger.error(decorateLogMessage("YuMeSDK_ShowBanner(): Failed, since YuMeBannerProvider is set to DFP",
					this.uniqueId));
			return isSuccess;
		}
		
		if (this.serverUrl == null) {
			logger.error(decorateLogMessage("YuMeSDK_ShowBanner(): Failed, since serverUrl is invalid ",
					this.uniqueId));
			return isSuccess;
		} else if (this.domainId == null) {
			logger.error(decorateLogMessage("YuMeSDK_ShowBanner(): Failed, since domainId is invalid ",
					this.uniqueId));
			return isSuccess;
		} else if (this.activity == null) {
			logger.error(decorateLogMessage("YuMeSDK_ShowBanner(): Failed, since activity is invalid ",
					this.uniqueId));
			return isSuccess;
		}
		
		if (!bannerActive)
		{
			logger.error(decorateLogMessage(
					"YuMeSDK_ShowBanner(): Failed, Since It is called after YuMeSDK_RemoveBanner() : ", this.uniqueId));
			return isSuccess;
		}

		// bannerShown is set before the handler exists. onLayout reads it to decide whether to
		// push geometry to the handler.
		bannerShown = true;

		// This check is always true here because a DFP provider already returned above. Each call
		// creates a new handler that replaces the previous one.
		if (!this.eBannerProvider.equals(YuMeBannerProvider.DFP)) {
			this.bannerHandler = new YuMeSDKBannerHandler(this, this.uniqueId);
			logger.debug("createBannerHandler called "+this.bannerHandler);
		}

		
		if (!this.bannerHandler.isSdkInitialized()) {
			logger.info("********** YUME BANNERVIEW PARAMS - BEGIN **********");
			logger.info("serverUrl: " + serverUrl);
			logger.info("domainId: " + domainId);
			logger.info("qsParams: " + qsParams);
			logger.info("eBannerType: "
					+ YuMeSDKBannerHandler.getBannerTypeStr(eBannerType));
			logger.info("timeoutInterval: " + timeoutInterval);
			logger.info("refreshInterval: " + refreshInterval);
			logger.info("********** YUME BANNERVIEW PARAMS - END **********");
		}

		isSuccess = this.bannerHandler.initBanner();

		if (isSuccess) {
			logger.info(decorateLogMessage("YuMeSDK_ShowBanner(): Successful.",
					this.uniqueId));
		} else {
			logger.error(decorateLogMessage("YuMeSDK_ShowBanner(): Failed.",
					this.uniqueId));
		}
		
		// If layout has already run, the banner is shown now. Otherwise onLayout shows it when it
		// first creates the parent view info.
		if (layoutCompleted)
		{
			this.bannerHandler.showBanner();
		}

		return isSuccess;
	}
	
	/**
	 * Use this method to Show the DFP INTERSTITIAL Ad, when you are use DFP Publisher Services and YuMeNetwork
	 * in mediation.
	 * 
	 * @throws YuMeException
	 *             The Exception will be raised with relevant error message.
	 */
	public void YuMeSDK_ShowDFPInterstitialAd() throws YuMeException {
		logger.info("YuMeSDK_ShowDFPInterstitialAd(): Invoked.");
		if(!eBannerProvider.equals(YuMeBannerProvider.DFP) || !eBannerType.equals(YuMeBannerType.INTERSTITIAL))
		{
			throw new YuMeException("YuMeSDK_ShowDFPInterstitialAd() : Invalid DFP INTERSTITIAL Ad.");
		}
		
		if(!isPlayServicesAvailable())
			throw new YuMeException("Application didn't included Google Play Service Jar.");
		
		// dfpInterstitial is assigned only by YuMeSDK_LoadDFPInterstitialAd, which must run first.
		// An ad that has not finished loading is not shown.
		if(dfpInterstitial == null)
			throw new YuMeException("YuMeSDK_ShowDFPInterstitialAd() : Invalid YuMeAdView object.");
		if(dfpInterstitial.isLoaded())
		{
			dfpInterstitial.show();
		}
		logger.info("YuMeSDK_ShowDFPInterstitialAd(): Successful.");
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(this.bannerHandler != null)
			this.bannerHandler.resetLocalInfo();
		logger.info("onDetachedFromWindow for YuMeAdView");	
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
				
		logger.debug(decorateLogMessage("updateLayout(): Invoked.",this.uniqueId));
		
		// Layout state is tracked only for the non-DFP provider. DFP ads are placed as sibling
		// views by YuMeSDK_LoadDFPAd.
		if(!eBannerProvider.equals(YuMeBannerProvider.DFP))
		{
			layoutCompleted = true;
			
			if (this.bannerShown) {
	
				// Parent info is created once per handler, and showBanner is called only on that
				// first creation. Later layouts only update the position and size.
				if (bannerHandler.parentViewInfo == null) {
					bannerHandler.parentViewInfo = new YuMeParentViewInfo();
					newParentInfo = true;
				} else {
					newParentInfo = false;
				}
	
				// l and t are relative to this view's parent, while width and height are this
				// view's own measured size.
				bannerHandler.parentViewInfo.left = l;
				bannerHandler.parentViewInfo.top = t;
				bannerHandler.parentViewInfo.width = this.getWidth();
				bannerHandler.parentViewInfo.height = this.getHeight();
	
				if (newParentInfo && this.bannerShown) {
					bannerHandler.showBanner();
				}
	
			}
		}

	}

	
	
}
