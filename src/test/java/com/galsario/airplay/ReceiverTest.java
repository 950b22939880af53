/*
 * Runs the receiver from a launched main screen on a later run, with AirPlayService bound and
 * started by AppStart.launch. It checks what the service, the mDNS announcements, the
 * notification, the dialogs and the settings do in response. Sender activity is simulated with
 * AirPlay.sendMessage, and settle drains the main looper and the service's handler looper so
 * effects are visible before the assertions. ShadowAirPlay exposes what the engine was given, and
 * announced reads the registrar's JmDNS by reflection to see what is advertised.
 */
package com.galsario.airplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galsario.airplay.billing.BillingManager;
import com.galsario.airplay.billing.MirrorFeature;
import com.galsario.airplay.discovery.NsdAirPlayService;
import com.galsario.airplay.discovery.RegistrarImpl;
import com.galsario.airplay.preference.FragmentAbout;
import com.galsario.airplay.preference.FragmentGeneral;
import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.airplay.preference.PreferenceViewActivity;
import com.galsario.airplay.screen.DeviceIdProvider;
import com.galsario.log.Logger;
import com.galsario.m360.free.R;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jmdns.ServiceInfo;
import javax.jmdns.impl.JmDNSImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The receiver from its main screen on, with the service bound and started. Tests play the sender
 * through AirPlay.sendMessage, as the engine reports a sender's doings.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    /**
     * mDNS service types exactly as JmDNS's getType returns them; they are the keys into
     * announced().
     */
    private static final String AIRPLAY = "_airplay._tcp.local.";
    private static final String RAOP = "_raop._tcp.local.";
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = new PreferenceStore(app);
    private MainActivity main;
    private AirPlayService service;

    @After
    public void dropLogSink() {
        // Logger's sink is static, so a sink set in adPlaysBeforeTheSessionOpens would otherwise
        // keep collecting in later tests.
        Logger.setSink(null);
    }

    @Before
    public void startMain() {
        // Marked as a later run, so launch ends on MainActivity, which the cast needs.
        store.setFirstRun(false);
        main = (MainActivity) AppStart.launch();
        service = main.airPlayService;
        // Lets the service finish starting and announcing before any test looks at it.
        settle();
    }

    @Test
    public void mainScreen() throws Exception {
        // The hostname field shows the name the service announces, which under Robolectric is
        // "robolectric".
        assertEquals("robolectric", text(R.id.main_hostname));
        assertEquals("127.0.0.1", text(R.id.main_addr));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_cracked_banner).getVisibility());
        // the upgrade is offered only when the start-up check passed
        assertEquals(View.GONE, main.findViewById(R.id.main_upgrade_banner).getVisibility());
        // behind the refused check, its click starts a purchase that the store answers unpaid
        TestAppContext.IN_APP_BILLING.requests.clear();
        new UpgradeClickListener(main).onClick(main.findViewById(R.id.main_upgrade_banner));
        assertEquals(Arrays.asList("getBuyIntent mirror360.monthly"), TestAppContext.IN_APP_BILLING.requests);
        assertFalse(BillingManager.getInstance(main).isPurchased(main, MirrorFeature.MIRROR_FEATURE));

        EditText name = (EditText) main.findViewById(R.id.main_hostname);
        // The spaces around the name must be trimmed before it is stored and reannounced.
        name.setText(" Living Room ");
        // The Done action is what commits the name; settle then lets the service reannounce under
        // it.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        assertEquals("Living Room", store.getDeviceName());
        assertEquals("Living Room", announced().get(AIRPLAY).getName());

        shadowOf(main).clickMenuItem(R.id.menu_setting);
        assertEquals(PreferenceViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.menu_test);
        // The test menu item shows the rating dialog directly, whatever the session count.
        assertEquals(main.getString(R.string.rating_title), shadowOf(shownDialog(main)).getTitle());

        // Closing from the menu stops the engine, withdraws every announcement and finishes the
        // screen.
        shadowOf(main).clickMenuItem(R.id.menu_close);
        settle();
        assertEquals(ServerState.STOPPED, service.getState());
        assertFalse(ShadowAirPlay.serviceStarted);
        assertTrue(announced().isEmpty());
        assertTrue(main.isFinishing());
    }

    @Test
    public void keysReachTheFocusedPage() {
        EditText name = (EditText) main.findViewById(R.id.main_hostname);
        name.setText("");
        name.requestFocus();
        // A key typed while the hostname field has focus must end up in that field, so the
        // activity's key handling must not swallow it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_X));
        assertEquals("x", text(R.id.main_hostname));
    }

    @Test
    public void serviceAnnouncesAndNotifies() throws Exception {
        assertEquals(ServerState.STARTED, service.getState());
        // No password set in the preferences means the engine gets none.
        assertNull(ShadowAirPlay.password);
        assertArrayEquals(new int[] { 1280, 720 }, ShadowAirPlay.resolution);
        assertEquals(300, ShadowAirPlay.idleTimeout);
        // The same id reaches the engine as raw bytes and appears, formatted, as the deviceid
        // property and, without its colons, as the RAOP name prefix.
        assertArrayEquals(DeviceIdProvider.getDeviceId(app), ShadowAirPlay.deviceId);
        String id = DeviceIdProvider.formatDeviceId(ShadowAirPlay.deviceId);
        ServiceInfo airplay = announced().get(AIRPLAY);
        assertEquals("robolectric", airplay.getName());
        assertEquals(7000, airplay.getPort());
        assertEquals(id, airplay.getPropertyString("deviceid"));
        assertEquals("false", airplay.getPropertyString("pw"));
        ServiceInfo raop = announced().get(RAOP);
        // The RAOP instance is named "<id without colons>@<device name>".
        assertEquals(id.replace(":", "") + "@robolectric", raop.getName());
        assertEquals(47000, raop.getPort());
        assertEquals("44100", raop.getPropertyString("sr"));

        // While idle the notification shows the off icon, and its channel must be registered with
        // the manager.
        assertEquals(R.drawable.icon_m360_off, notification().getSmallIcon().getResId());
        assertEquals(notification().getChannelId(), notifications().getNotificationChannel(notification().getChannelId()).getId());
        AirPlay.sendMessage(2, 1, 0); // a sender starts mirroring
        settle();
        Notification active = notification();
        assertEquals(R.drawable.icon_m360, active.getSmallIcon().getResId());
        // The remote views are inflated so their buttons can be clicked as a user would click
        // them.
        View buttons = active.contentView.apply(app, null);

        // Cleared so that the next started service or activity read afterwards is the one the
        // button sent.
        shadowOf(app).clearStartedServices();
        shadowOf(app).clearNextStartedActivities();
        buttons.findViewById(R.id.notification_button_close).performClick();
        // The started-service intent the button sent is delivered by hand through onStartCommand.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        assertTrue(ShadowAirPlay.sessionStopped);

        buttons.findViewById(R.id.notification_button_config).performClick();
        // The config button is routed through the main screen's onNewIntent, which opens the
        // settings.
        main.onNewIntent(shadowOf(app).getNextStartedActivity());
        assertEquals(PreferenceViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Tapping the notification itself opens MainActivity with ACTION_VIEW.
        active.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // Quit stops everything, including removing the notification.
        buttons.findViewById(R.id.notification_button_quit).performClick();
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        settle();
        assertEquals(ServerState.STOPPED, service.getState());
        assertFalse(ShadowAirPlay.serviceStarted);
        assertTrue(announced().isEmpty());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void destroyedServiceShutsDownAndEndsItsThread() throws Exception {
        // The thread is read before onDestroy, while the handler still exists.
        Thread thread = service.handler.getLooper().getThread();
        service.onDestroy();
        thread.join(20000); // after the announcements are withdrawn
        // The 20-second bound on join makes a hang fail the test instead of blocking it.
        assertFalse(thread.isAlive());
        assertFalse(ShadowAirPlay.serviceStarted);
    }

    @Test
    public void mainPagesDestroyedBeforeTheServiceConnectsUnbind() {
        // A bare host activity, so the pages are destroyed while their binds are still pending.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).create().start();
        for (Fragment page : new Fragment[] { new MainInfoFragment(), new MainAudioFragment() }) {
            host.get().getFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        }
        List<Fragment> pages = host.get().getFragmentManager().getFragments();
        host.stop().destroy(); // before the main looper delivers the connections
        for (Fragment page : pages) {
            // Each page's private serviceConnection must be among the unbound connections, which
            // shows it unbinds even though it never connected.
            assertTrue(shadowOf(app).getUnboundServiceConnections().contains(ReflectionHelpers.getField(page, "serviceConnection")));
        }
    }

    @Test
    public void ratingPromptAfterFiveSessions() {
        // Five sessions bring up the prompt, and "later" sets the factor to 2. With no further
        // sessions the prompt stays away, and it returns at ten sessions in all.
        playSessions(5);
        click(prompt(), AlertDialog.BUTTON_NEUTRAL); // later
        assertEquals(2, store.getRatingLaterFactor());
        assertNull(prompt());
        playSessions(5);
        click(prompt(), AlertDialog.BUTTON_POSITIVE); // yes
        // Yes opens the store page for this package and turns the prompt off.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(store.isRatingEnabled());

        store.setRatingEnabled(true);
        shadowOf(main).clickMenuItem(R.id.menu_test);
        // No, on the dialog opened from the menu, also disables rating.
        click(shownDialog(main), AlertDialog.BUTTON_NEGATIVE); // no
        assertFalse(store.isRatingEnabled());
    }

    @Test
    public void networkChangeRefreshesAddressAndReannounces() throws Exception {
        // Fakes a connected Wi-Fi network with SSID "Home". The broadcast then makes the service
        // refresh the address and announce the name stored in the meantime.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        store.setDeviceName("Kitchen"); // stored while the network was away
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        // The address line appends the SSID in parentheses.
        assertEquals("127.0.0.1 (Home)", text(R.id.main_addr));
        assertEquals("Kitchen", announced().get(AIRPLAY).getName());
    }

    @Test
    public void nsdDiscoveryResolvesEachServiceFound() {
        // Discovery registers a listener per service type, and the RAOP one is taken to report
        // services found.
        new NsdAirPlayService(app).startDiscovery();
        NsdManager nsd = (NsdManager) app.getSystemService(Context.NSD_SERVICE);
        NsdManager.DiscoveryListener raop = shadowOf(nsd).getDiscoveryListeners("_raop._tcp").get(0);
        for (String name : new String[] { "5855CA1AE288@Living", "5855CA1AE289@Den" }) {
            NsdServiceInfo found = new NsdServiceInfo();
            found.setServiceName(name);
            found.setServiceType("_raop._tcp");
            raop.onServiceFound(found); // the first is still resolving
            // Each found service gets its own resolve listener, even while another resolve is in
            // progress.
            assertEquals(1, shadowOf(nsd).getResolveListeners(found).size());
        }
    }

    @Test
    public void settingsReachServiceAndAnalytics() throws Exception {
        // Each change goes through the preference's change listener as an editor would send it.
        // settle then lets the service restart with the new values.
        PreferenceFragment general = settings(FragmentGeneral.class.getName());
        change(general, PreferenceStore.DEVICE_NAME_KEY, "Den");
        change(general, PreferenceStore.DEVICE_PASSWORD_KEY, "secret");
        change(general, PreferenceStore.DEVICE_RESOLUTION_KEY, "1");
        change(general, PreferenceStore.TRACKING_KEY, false);
        change(general, PreferenceStore.RUN_BACKGROUND_KEY, false);
        settle();
        assertEquals("secret", ShadowAirPlay.password);
        assertEquals("Den", announced().get(AIRPLAY).getName());
        assertEquals("true", announced().get(RAOP).getPropertyString("pw"));
        // Resolution "1" gives 1920x1080, against the 1280x720 seen before any change in
        // serviceAnnouncesAndNotifies.
        assertArrayEquals(new int[] { 1920, 1080 }, ShadowAirPlay.resolution);
        assertFalse(GoogleAnalytics.getInstance(app).trackingAllowed);
        // Turning off background running sets the engine's idle timeout to 0, down from the 300 it
        // starts with.
        assertEquals(0, ShadowAirPlay.idleTimeout);

        PreferenceFragment about = settings(FragmentAbout.class.getName());
        assertTrue(about.findPreference("preference_about_version").getSummary().toString().contains("1.0"));
        // Preference 1 of the about screen opens the terms page and preference 2 the
        // acknowledgements, each loaded from a bundled asset into a WebView.
        about.onPreferenceTreeClick(about.getPreferenceScreen(), about.getPreferenceScreen().getPreference(1));
        Activity terms = AppStart.follow(about.getActivity(), Duration.ZERO);
        assertEquals("file:///android_asset/terms_of_use.html", shadowOf((WebView) terms.findViewById(R.id.terms_webview)).getLastLoadedUrl());
        about.onPreferenceTreeClick(about.getPreferenceScreen(), about.getPreferenceScreen().getPreference(2));
        Activity thanks = AppStart.follow(about.getActivity(), Duration.ZERO);
        assertEquals("file:///android_asset/acknowledgements.html", shadowOf((WebView) thanks.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void adPlaysBeforeTheSessionOpens() {
        List<String> steps = new ArrayList<>();
        Logger.setSink((level, tag, message) -> {
            // Keeps only the plugin's Init, ShowAd and DeInit invocations and the session launch,
            // which replaceAll reduces to their bare names.
            if (message.matches(".*(YuMePlugin_(Init|ShowAd|DeInit)\\(\\): Invoked|Launch Session).*")) {
                steps.add(message.replaceAll(".*(YuMePlugin_\\w+|Launch Session).*", "$1"));
            }
        });
        AirPlay.sendMessage(2, 1, 0); // a sender starts mirroring
        settle();
        Intent session = shadowOf(app).getNextStartedActivity();
        // The session intent is built into a new MainActivity, which plays the ad and then starts
        // VideoActivity.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, session).setup();
        assertEquals(VideoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        screen.get().finish();
        // Finishing and destroying this screen is what de-inits the plugin, the last step in the
        // expected order.
        screen.pause().stop().destroy();
        assertEquals(Arrays.asList("YuMePlugin_Init", "YuMePlugin_ShowAd", "Launch Session", "YuMePlugin_DeInit"), steps);
    }

    /** The settings screen showing one page, as its headers open it. */
    private PreferenceFragment settings(String page) {
        // EXTRA_SHOW_FRAGMENT with no headers opens that page directly, so the page is the
        // activity's only fragment.
        Intent intent = new Intent(app, PreferenceViewActivity.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, page)
                .putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
        Activity screen = Robolectric.buildActivity(PreferenceViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragment) screen.getFragmentManager().getFragments().get(0);
    }

    /** An edit of a setting, as its editor reports it before the value is stored. */
    private void change(PreferenceFragment page, String key, Object value) {
        Preference preference = page.findPreference(key);
        // Only the listener runs here; the value reaches the service only if the listener passes
        // it on itself. The listener must also accept the value.
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
    }

    /** Sessions that a sender opens and closes; each asks the main screen to show it. */
    private void playSessions(int count) {
        for (int i = 0; i < count; i++) {
            // Each pair opens and closes one session. The reports pile up and are all handled by
            // the single settle that follows.
            AirPlay.sendMessage(3, 1, 0);
            AirPlay.sendMessage(3, 2, 0);
        }
        settle();
    }

    /** The prompt as a new main screen shows it, if it does. */
    private AlertDialog prompt() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records showDialog's id; when none is recorded, the screen showed no prompt.
        return shadowOf(screen).getLastShownDialogId() == null ? null : shownDialog(screen);
    }

    /**
     * The dialog the screen asked for. Robolectric's showDialog asks only onCreateDialog(int), so
     * the dialog is made here as Android's showDialog makes it.
     */
    private AlertDialog shownDialog(MainActivity screen) {
        AlertDialog dialog = (AlertDialog) screen.onCreateDialog(shadowOf(screen).getLastShownDialogId(), null);
        dialog.show();
        return dialog;
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles so the handlers the click posted run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The same three-step drain as AppStart.settle, applied to this test's service.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(service.handler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification notification() {
        // Exactly one notification is expected, because the service updates it in place rather
        // than posting another.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        return shadowOf(notifications()).getAllNotifications().get(0);
    }

    /** The services that the registrar's JmDNS holds, by type. */
    private Map<String, ServiceInfo> announced() throws Exception {
        // Reads private fields by reflection: the service's registrar, then that registrar's
        // JmDNS. A null JmDNS gives an empty map, the same as one holding no services.
        Field registrar = AirPlayService.class.getDeclaredField("registrar");
        registrar.setAccessible(true);
        Field jmDns = RegistrarImpl.class.getDeclaredField("jmDns");
        jmDns.setAccessible(true);
        JmDNSImpl dns = (JmDNSImpl) jmDns.get(registrar.get(service));
        Map<String, ServiceInfo> byType = new HashMap<>();
        if (dns != null) {
            for (ServiceInfo info : dns.getServices().values()) {
                // One entry per type, so a second service of the same type would replace the
                // first.
                byType.put(info.getType(), info);
            }
        }
        return byType;
    }
}
