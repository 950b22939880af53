/*
 * Exercises the ad plugin's session life cycle under Robolectric (init, ad setup, show and
 * de-init) and checks it through the events each adapter records. Each adapter tags its events
 * with its own name, so a test can tell which session's adapter received them. stand builds
 * dynamic proxies whose answers a test fixes, and refused checks that a call throws
 * YuMePluginException with an exact message.
 */
package com.calrefen.android.plugin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;

import com.calrefen.android.sdk.YuMeAdBlockType;
import com.calrefen.android.sdk.YuMeAdEvent;
import com.calrefen.android.sdk.YuMeAdParams;
import com.calrefen.android.sdk.YuMeDownloadStatus;
import com.calrefen.android.sdk.YuMeParentViewInfo;
import com.calrefen.android.sdk.YuMeSDKBannerHandler;
import com.calrefen.android.sdk.YuMeVideoPlayerInterface;
import com.calrefen.android.sdk.banner.YuMeAdView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YuMePluginInterfaceImplTest {
    /**
     * Shared by every adapter this test instance makes, filled in arrival order as "name TYPE
     * EVENT".
     */
    private final List<String> events = new ArrayList<>();
    private final YuMePluginInterfaceImpl plugin = new YuMePluginInterfaceImpl();
    private final YuMeAdParams params = new YuMeAdParams();

    /**
     * Returns a fresh ContextWrapper on every activity-context request, which lets
     * aSessionUsesWhatItsInitGives tell two sessions apart. Parent view info is always null.
     */
    private YuMePluginAdapterInterface adapter(String name) {
        return new YuMePluginAdapterInterface() {
            public Context YuMePluginAdapter_GetApplicationContext() { return RuntimeEnvironment.getApplication(); }
            public Context YuMePluginAdapter_GetActivityContext() { return new ContextWrapper(RuntimeEnvironment.getApplication()); }
            public YuMeParentViewInfo YuMePluginAdapter_GetParentViewInfo() { return null; }
            public void YuMePluginAdapter_RefreshBanner() { }
            public void YuMePluginAdapter_EventListener(YuMeAdBlockType type, YuMeAdEvent event, String info) {
                events.add(name + " " + type + " " + event);
            }
        };
    }

    @Test
    public void appPlaysAnAd() throws Exception {
        plugin.YuMePlugin_Init(params, adapter("a"));
        plugin.YuMePlugin_InitAd(YuMeAdBlockType.PREROLL);
        plugin.YuMePlugin_ShowAd(YuMeAdBlockType.PREROLL);
        plugin.YuMePlugin_DeInit();
        // Init already reports one AD_READY for PREROLL and InitAd a second, then ShowAd plays
        // through to completion. After DeInit the plugin holds no ad params.
        assertEquals(Arrays.asList("a PREROLL AD_READY", "a PREROLL AD_READY", "a PREROLL AD_PLAYING",
                "a PREROLL AD_COMPLETED"), events);
        assertNull(plugin.YuMePlugin_GetAdParams());
    }

    @Test
    public void callsOutsideASessionAreRefused() throws Exception {
        // Called before any Init, this is expected not to throw. The VAST error code and download
        // status then read -1 and NONE.
        plugin.YuMePlugin_ShowAd(YuMeAdBlockType.PREROLL);
        assertEquals(-1, plugin.YuMePlugin_GetVASTErrorCode());
        assertEquals(YuMeDownloadStatus.NONE, plugin.YuMePlugin_GetDownloadStatus());
        refused(() -> plugin.YuMePluginPlayer_GetDuration(), "YuMePluginPlayer_GetDuration(): YuMe SDK is not Initialized.");
        refused(() -> plugin.YuMePlugin_CanRefreshBannerAd(), "YuMePlugin_CanRefreshBannerAd(): YuMe Plugin is not Initialized.");
        // A null params object is refused before anything is set up, so the Init that follows
        // still succeeds.
        refused(() -> plugin.YuMePlugin_Init(null, adapter("a")), "YuMePlugin_Init(): Invalid Ad Param object.");
        plugin.YuMePlugin_Init(params, adapter("a"));
        // A banner init is refused with this message while an ad session is open.
        refused(() -> plugin.YuMePlugin_BannerInit(null, 1, adapter("b")), "YuMe Plugin is already Initialized.");
        plugin.YuMePlugin_StopAd();
        assertEquals(Arrays.asList("a PREROLL AD_READY", "a PREROLL AD_STOPPED"), events);
    }

    @Test
    public void aSessionUsesWhatItsInitGives() throws Exception {
        // The player proxy answers every call with 30, so GetDuration must come from the player
        // passed to this Init.
        plugin.YuMePlugin_Init(params, adapter("a"), stand(YuMeVideoPlayerInterface.class, (p, m, a) -> 30));
        assertEquals(30, plugin.YuMePluginPlayer_GetDuration());
        Context first = plugin.YuMePluginPlayer_GetActivityContext();
        plugin.YuMePlugin_DeInit();
        plugin.YuMePlugin_Init(params, adapter("b"));
        // Each adapter call makes a new ContextWrapper, so a different object shows the second
        // session asks its own adapter rather than keeping the first session's context.
        assertNotSame(first, plugin.YuMePluginPlayer_GetActivityContext());
    }

    @Test
    public void bannersWithoutContentOrCoreDoNotCrash() throws Exception {
        plugin.YuMePlugin_Init(params, adapter("a"));
        AdContent banner = new AdContent();
        banner.mraidAd = true;
        banner.assets = new AssetContainer();
        // An MRAID banner with an empty asset container and null collaborators must still yield
        // present, absent and completed events rather than an exception. The list is mutable
        // because the handler may change it.
        new YuMePluginBannerHandler(new PlayerHandle(plugin), null, null, 1).handleParsedBannerPlaylist(new ArrayList<>(Arrays.asList(banner)));
        assertEquals(Arrays.asList("a PREROLL AD_READY", "a NONE BANNER_PRESENT", "a NONE BANNER_ABSENT",
                "a NONE BANNER_COMPLETED"), events);
        YuMeSDKBannerHandler handler = new YuMeSDKBannerHandler(new YuMeAdView(RuntimeEnvironment.getApplication()), 1);
        // These calls are out of order on purpose: show before init, then show again after remove.
        // The test passes as long as none of them throws.
        handler.showBanner();
        handler.initBanner();
        handler.removeBanner();
        handler.showBanner();
    }

    @Test
    public void anOsVersionWithoutLeadingDigitsKeepsTheRequestContext() throws Exception {
        plugin.YuMePlugin_Init(params, adapter("a"));
        PlayerHandle handle = new PlayerHandle(plugin);
        handle.adParams = params;
        handle.playerManager.playerInfo = new YuMePlayerInfo();
        handle.bsp = stand(YuMeBSPInterface.class, (p, m, a) -> m.getReturnType() == boolean.class ? false : null);
        // "R" has no leading digits, yet the request JSON must still carry a context entry.
        handle.bspHandler.deviceInfo.swVersion = "R";
        assertNotNull(handle.adRequest.buildRequestJson(YuMeAdBlockType.PREROLL).opt("context"));
    }

    private static <T> T stand(Class<T> type, InvocationHandler answer) {
        // The proxy implements only type, and every call on it, including Object's methods, goes
        // to answer.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, answer));
    }

    private interface Call { void run() throws Exception; }

    /**
     * Passes only when call throws YuMePluginException with exactly this message. Returning
     * normally fails with the message as the reason, and any other exception propagates.
     */
    private static void refused(Call call, String message) throws Exception {
        try {
            call.run();
            fail(message);
        } catch (YuMePluginException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
