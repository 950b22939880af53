/*
 * Main screen: while started it binds to AirPlayService and shows a two-page pager, an options
 * menu that depends on the bound service, and dialogs for progress and rating. AirPlayConnection
 * fills airPlayService on binding and registers the listeners held here. onStop removes those
 * listeners and unbinds, so the reference is non-null only between a connection and the next stop
 * or disconnect. An incoming intent may carry a session type: it either launches the video or
 * photo activity directly or, when ads are enabled, shows an ad instead. The rating prompt is
 * checked on each resume but runs once per instance, across saved state.
 */
package com.galsario.airplay;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galsario.airplay.ads.AdManager;
import com.galsario.airplay.ads.yume.YuMeAdProvider;
import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.airplay.preference.PreferenceViewActivity;
import com.galsario.airplay.screen.AppConfig;
import com.galsario.log.Logger;
import com.galsario.m360.free.R;
import com.google.android.gms.analytics.Tracker;

public class MainActivity extends Activity {
    static final Logger LOG                 = Logger.create("AirPlay", Logger.LEVEL_ALL);
    static final int DIALOG_PROGRESS = 100;
    private static final int DIALOG_RATING   = 101;
    public static final String SESSION_TYPE_MESSAGE = "SESSION_TYPE_MESSAGE";
    private static final int SESSION_NONE = 0;
    private static final int SESSION_MIRROR = 1;
    static final int SESSION_VIDEO = 2;
    private static final int SESSION_SCREEN = 1;
    private static final int SESSION_AUDIO = 2;
    static final int SESSION_PHOTO = 3;
    private static final int SESSION_EXTRA = 4;
    Tracker                             tracker;
    StViewPager                       pager;
    private MainPagerAdapter            pagerAdapter;
    private AdManager                   adManager;
    /**
     * Set by AirPlayConnection on binding and cleared in onStop or on disconnect; every use here
     * checks it for null first.
     */
    AirPlayService airPlayService = null;
    // Defines callbacks for service binding, passed to bindService()
    private AirPlayConnection serviceConnection = new AirPlayConnection(this);
    boolean                     active           = true;
    /**
     * Consumed once: the first binding that finds the service not running clears it and requests
     * startup, so later rebinds leave the service alone.
     */
    boolean                     autoStartPending = true;
    boolean                     finishWhenStopped = false;
    /**
     * Starts as undefined, so the first configuration change that reports a real orientation
     * always refreshes the pager; it is kept across recreation through saved state.
     */
    private int                 orientation      = Configuration.ORIENTATION_UNDEFINED;
    private boolean adsEnabled = false;
    /**
     * Stays -1 until an intent carries SESSION_TYPE_MESSAGE, then holds the last session type
     * received.
     */
    int sessionType = -1;
    /**
     * Makes the rating check run once per instance; it is saved and restored, so a rotation does
     * not prompt again.
     */
    private boolean             mIsAlreadyCheckRating;
    Handler                     uiHandler        = new MainUiHandler(this);
    ServerStateListener         airPlayListener  = new StatusMessageListener(this);
    private View.OnClickListener        upgradeClickListener   = new UpgradeClickListener(this);
    PhotoListener2 photoListener = new PhotoSessionTracker(this);
    VideoListener videoListener = new VideoAnalyticsListener(this);
    AudioListener           audioListener = new AudioAnalyticsListener(this);

    /**
     * Only SESSION_VIDEO (2) and SESSION_PHOTO (3) start an activity; -1 and any other value only
     * log and fall through the default case.
     */
    final void launchSession(int type) {
        if (LOG.isInfoEnabled()) {
            LOG.info("Launch Session with type:" + type);
        }
        switch (type) {
        default:
            break;
        case SESSION_VIDEO:
            launchVideo();
            break;
        case SESSION_PHOTO:
            launchPhoto();
            break;
        }
    }

    /**
     * Posts the menu invalidation to the UI thread, so service listeners running on other threads
     * can call it.
     */
    final void refreshState() {
        runOnUiThread(new InvalidateMenuRunnable(this));
    }

    /**
     * VIEW only logs; EDIT also opens the preferences screen. The session type extra is removed
     * after reading, so a second handleIntent call on the same intent object does not act on it
     * again.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if ("android.intent.action.VIEW".equals(intent.getAction())) {
                if (LOG.isInfoEnabled()) {
                    LOG.info("Launch VIEW mode");
                }
            } else if ("android.intent.action.EDIT".equals(intent.getAction())) {
                if (LOG.isInfoEnabled()) {
                    LOG.info("Launch CONFIG mode");
                }
                startActivity(new Intent(this, PreferenceViewActivity.class));
            }

            if (intent.hasExtra(SESSION_TYPE_MESSAGE)) {
                this.sessionType = intent.getIntExtra(SESSION_TYPE_MESSAGE, -1);
                intent.removeExtra(SESSION_TYPE_MESSAGE);
                // When ads are on and the manager exists, the ad is shown instead of launching;
                // the chosen type stays in sessionType.
                if (adsEnabled && adManager != null) {
                    adManager.show(this);
                } else {
                    launchSession(sessionType);
                }
            }
        }
    }

    /**
     * Shows the rating dialog when the app is enabled by default, rating is on and the session
     * count reaches five times the later factor; with a factor of 2, at least 10 sessions are
     * needed. The check is marked done even when nothing is shown.
     */
    private boolean checkRatingPrompt(){
        boolean showDialog = false;
        PreferenceStore preferenceStore = new PreferenceStore(this);
        if (AppConfig.isEnabledByDefault() && (!mIsAlreadyCheckRating) &&
            preferenceStore.isRatingEnabled() && preferenceStore.getSessionCount() >=
            5 * preferenceStore.getRatingLaterFactor()) {
            showDialog(DIALOG_RATING);
            showDialog = true;
        }
        mIsAlreadyCheckRating = true;
        return showDialog;
    }

    private void launchVideo() {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Launch Video");
        }
        Intent videoIntent = new Intent(this, VideoActivity.class);
        videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(videoIntent);
    }

    private void launchPhoto() {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Launch Photo");
        }
        Intent photoIntent = new Intent(this, PhotoActivity.class);
        photoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(photoIntent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change rebuilds the pages; other configuration changes leave the
        // pager as is.
        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            pagerAdapter.refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);

        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(
                getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;

            // Manifest meta-data decides whether ads run; a missing key keeps the false default.
            this.adsEnabled = bundle.getBoolean("com.galsario.m360.advertise",
                this.adsEnabled);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A restricted configuration forces ads on, whatever the manifest says.
        if (AppConfig.isRestricted()) {
            this.adsEnabled = true;
        }

        setContentView(R.layout.activity_main);

        if (adsEnabled) {
            adManager = new AdManager(this);
            adManager.setCloseListener(new MainActivityAdListener(this));
            adManager.setProvider(new YuMeAdProvider(this));
            // Loading starts early here; the manager is released in onDestroy only when the
            // activity is finishing.
            adManager.prefetch();
        }

        // After the ad manager exists, so a cold start with a session shows the ad too.
        handleIntent();

        pagerAdapter = new MainPagerAdapter(this, getFragmentManager());

        pager = ((StViewPager) findViewById(R.id.main_view_pager));
        pager.setAdapter(this.pagerAdapter);

        boolean isAirPlayReady = AppContext.isAirPlayReady(getApplicationContext());
        TextView crackedBanner = (TextView) findViewById(R.id.main_cracked_banner);
        // Shown only when the AirPlay environment check in AppContext failed.
        crackedBanner.setVisibility(isAirPlayReady ? View.GONE : View.VISIBLE);

        // The upgrade banner needs the GOOGLE market type, ads enabled and a ready environment;
        // with ads on but a failed environment check, it stays hidden.
        boolean isVersionPro = AppContext.getMarketType(getApplicationContext()).equals(StoreType.GOOGLE)
                && adsEnabled;
        boolean isBannerVisible = isVersionPro && isAirPlayReady;

        TextView upgradeBanner = ((TextView) findViewById(R.id.main_upgrade_banner));
        upgradeBanner.setVisibility(!isBannerVisible ? View.GONE : View.VISIBLE);
        upgradeBanner.setOnClickListener(this.upgradeClickListener);

        tracker = AppContext.getAnalyticsTracker(this);
    }

    @Override
    protected Dialog onCreateDialog(final int id, Bundle args) {
        Dialog dialog = null;

        switch (id) {
            case DIALOG_PROGRESS:
            {
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(getString(R.string.progress));
                progressDialog.setCancelable(false);
                dialog = progressDialog;
                break;
            }
            case DIALOG_RATING:
            {
                // The defaults target Google Play; only the other market type handled in the
                // switch replaces the display name, the app link and the review link.
                String marketDisplayName = "Google Play";
                String appMarketUrl = "market://details?id=" + getPackageName();
                String ratingUri = "http://play.google.com/store/apps/details?" + "id="
                        + getPackageName();

                switch (AppContext.getMarketType(this)) {
                    default:
                        break;
                    case AMAZON:
                        marketDisplayName = "Amazon Appstore";
                        appMarketUrl = "amzn://apps/android?p=" + getPackageName();
                        ratingUri = String
                                .format("http://www.amazon.com/review/create-review/ref=cm_cr_dp_wr_but_right?ie=UTF8&nodeID=2350149011&asin=%s&store=mobile-apps",
                                        "YOUR_AMAZON_ASIN");
                        break;
                }

                Uri marketUrl = Uri.parse(appMarketUrl);
                // An empty review link becomes null before it is handed to the positive button's
                // listener.
                Uri reviewUrl = (TextUtils.isEmpty(ratingUri) ? null : Uri.parse(ratingUri));

                // One store instance is shared by the listeners of all three buttons.
                PreferenceStore preferenceStore = new PreferenceStore(this);

                dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.rating_title)
                    .setMessage(getString(R.string.rating_message, marketDisplayName))
                    .setPositiveButton(R.string.rating_yes, new OpenUriClickListener(
                            this, marketUrl, reviewUrl, preferenceStore))
                    .setNegativeButton(R.string.rating_no,
                            new PreferenceCancelListener(this, preferenceStore))
                    .setNeutralButton(R.string.rating_remind_me_later, new PreferenceConfirmListener(this, preferenceStore))
                    .create();
                break;
            }
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases ads only on a real finish, not when the activity is destroyed for recreation.
        if ((isFinishing()) && (this.adManager != null))
            this.adManager.release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so handleIntent reads the new intent and not the one that created
        // the activity.
        setIntent(intent);
        handleIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        default:
            break;
        case R.id.menu_test:
            showDialog(DIALOG_RATING);
            break;
        case R.id.menu_video:
            Intent videoIntent = new Intent(this, VideoActivity.class);
            videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(videoIntent);
            break;
        case R.id.menu_photo:
            Intent photoIntent = new Intent(this, PhotoActivity.class);
            photoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(photoIntent);
            break;
        case R.id.menu_setting:
            startActivity(new Intent(this, PreferenceViewActivity.class));
            break;
        case R.id.menu_close:
            // Close only asks a bound, running service to shut down and sets finishWhenStopped;
            // with no service it does nothing.
            if ((airPlayService != null) && (airPlayService.isRunning())) {
                finishWhenStopped = true;
                airPlayService.requestShutdown();
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Close is shown whenever a service is bound, matching the null check in
        // onOptionsItemSelected.
        menu.findItem(R.id.menu_close).setVisible(airPlayService != null);

        // Video and photo entries are always hidden.
        MenuItem videoItem = menu.findItem(R.id.menu_video);
        videoItem.setVisible((airPlayService != null) && airPlayService.isConnected() && false);

        MenuItem photoItem = menu.findItem(R.id.menu_photo);
        photoItem.setVisible((airPlayService != null) && airPlayService.isStreaming() && false);

        // The test item, which opens the rating dialog, is shown only outside the production
        // server.
        menu.findItem(R.id.menu_test).setVisible(!AppConfig.isProductionServer());

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // These keys must match the ones written in onSaveInstanceState.
        this.orientation = savedInstanceState.getInt("mOrientation");
        this.mIsAlreadyCheckRating = savedInstanceState.getBoolean("mIsAlreadyCheckRating");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkRatingPrompt();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("mOrientation", this.orientation);
        outState.putBoolean("mIsAlreadyCheckRating", this.mIsAlreadyCheckRating);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each bind here pairs with the unbind in onStop; BIND_AUTO_CREATE creates the service if
        // it is missing, and the connection fills airPlayService later, asynchronously.
        bindService(new Intent(this, AirPlayService.class), this.serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Listeners are removed while the reference is still valid, and pending completion
        // callbacks are dropped; the unbind below runs even if the binding never connected.
        if (airPlayService != null) {
            airPlayService.removeStateListener(airPlayListener);
            airPlayService.removeAudioListener(audioListener);
            airPlayService.removeThumbnailListener(photoListener);
            airPlayService.removeMirrorListener(videoListener);
            serviceConnection.clearListeners();
            airPlayService = null;
            invalidateOptionsMenu();
        }
        unbindService(this.serviceConnection);

    }
}
