/*
 * Checks the first-run pages. AppStart.launch opens them while the store reports a first run and
 * opens the main screen afterwards, and the pager and its dot indicator move together. The two
 * buttons end the pages in different ways, and the tracking checkbox still works after the
 * activity is recreated.
 */
package com.galsario.airplay.oobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.galsario.airplay.AppStart;
import com.galsario.airplay.MainActivity;
import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.m360.free.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * Reads and writes the same preferences the app uses, so changing first run here changes what
     * AppStart.launch opens.
     */
    private final PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());

    @Test
    public void splashOpensFirstRunPagesUntilFirstRunIsOver() {
        assertTrue(AppStart.launch() instanceof FirstOOBEActivity);
        store.setFirstRun(false);
        assertTrue(AppStart.launch() instanceof MainActivity);
    }

    @Test
    public void firstRunPages() {
        FirstOOBEActivity pages = (FirstOOBEActivity) AppStart.launch();
        ViewPager pager = (ViewPager) pages.findViewById(R.id.oobe_view_pager);
        ViewGroup dots = (ViewGroup) pages.findViewById(R.id.oobe_indicator_layout);
        assertEquals(3, dots.getChildCount());
        // The indicator updates through work posted to the main looper, so the looper is idled
        // before the dots are checked; only the current page's dot is enabled.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dots.getChildAt(2).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        // Back on the last page moves to page 1 instead of closing.
        pages.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isEnabled());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        pages.findViewById(R.id.oobe_checkbox).performClick();
        assertFalse(store.isTracking());
        // The first button closes the pages without opening anything and leaves first run set, so
        // the next launch shows them again.
        pages.findViewById(R.id.oobe_button1).performClick();
        assertTrue(pages.isFinishing());
        assertNull(shadowOf(pages).getNextStartedActivity());
        assertTrue(store.isFirstRun());

        pages = (FirstOOBEActivity) AppStart.launch();
        ((ViewPager) pages.findViewById(R.id.oobe_view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewById(R.id.oobe_button2).performClick();
        assertFalse(store.isFirstRun());
        // After the second button clears first run, following the activity the pages started, with
        // Duration.ZERO, must land on the main screen.
        Activity next = AppStart.follow(pages, Duration.ZERO);
        assertTrue(next instanceof MainActivity);
    }

    @Test
    public void firstRunPagesComeBackAfterARotation() {
        ActivityController<FirstOOBEActivity> pages = Robolectric.buildActivity(FirstOOBEActivity.class).setup();
        ((ViewPager) pages.get().findViewById(R.id.oobe_view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating rebuilds the activity as a rotation does; the checkbox on the new instance
        // must still switch tracking off.
        pages.recreate();
        pages.get().findViewById(R.id.oobe_checkbox).performClick();
        assertFalse(store.isTracking());
    }
}
