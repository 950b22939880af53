/*
 * Hosts the first-run pager and its row of page indicators, and opens ActivationDialog on top when
 * created. OobePagerAdapter supplies the pages. OobePageChangeListener calls selectIndicator on
 * each page selection, so exactly one indicator is enabled and the selector drawable can reflect
 * it. Back steps to the previous page and leaves only from the first page. onCreate must set
 * pagerAdapter and indicatorLayout before setupIndicators reads them.
 */
package com.galsario.airplay.oobe;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsario.airplay.account.ActivationDialog;
import com.galsario.log.Logger;
import com.galsario.m360.free.R;

import java.util.ArrayList;
import java.util.List;

public class FirstOOBEActivity extends FragmentActivity {
    private static final Logger LOG = Logger.create("ST-OOBE", Logger.LEVEL_DEBUG);
    private static final boolean DEBUG = false;

    /**
     * Holds one indicator per page in page order, so a list index equals a pager position.
     */
    private List<View> indicators = new ArrayList<>();

    private ViewPager viewPager;
    private OobePagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageListener;
    private LinearLayout indicatorLayout;


    /**
     * Disables all indicators, then enables the one at position; an out-of-range position is
     * logged and leaves every indicator disabled.
     */
    void selectIndicator(final int position) {
        for (final View indicator : this.indicators) {
            indicator.setEnabled(false);
        }
        try {
            this.indicators.get(position).setEnabled(true);
        } catch (final IndexOutOfBoundsException exception) {
            FirstOOBEActivity.LOG.error("Find indicator failed", exception);
        }
    }

    private void setupIndicators() {
        // Clearing both the list and the layout keeps repeated calls from adding duplicate dots.
        this.indicators.clear();
        this.indicatorLayout.removeAllViews();

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are in pixels, so this is 2 px on each side.
        params.leftMargin = 2;
        params.rightMargin = 2;
        params.gravity = Gravity.CENTER;

        for (int i = 0; i < this.pagerAdapter.getCount(); ++i) {
            final ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.oobe_indicator_selector);
            this.indicators.add(imageView);
            this.indicatorLayout.addView(imageView, params);
        }
        // The row is hidden for fewer than two pages; with the adapter's count of 3 it is shown.
        this.indicatorLayout.setVisibility(this.pagerAdapter.getCount() < 2 ? View.GONE : View.VISIBLE);

        // The pager starts on page 0, so the first dot is selected here directly.
        selectIndicator(0);
    }

    @Override
    public void onBackPressed() {
        // On page 0 the default Back runs; while the activation fragment is on the back stack,
        // that pops it rather than closing the activity.
        if (this.viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
            return;
        }

        // Example: Back on page 2 moves to page 1, which fires onPageSelected and updates the
        // dots.
        this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);

        setContentView(R.layout.activity_oobe);

        this.pageListener = new OobePageChangeListener(this);
        this.pagerAdapter = new OobePagerAdapter(this, getSupportFragmentManager());
        this.viewPager = (ViewPager) findViewById(R.id.oobe_view_pager);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this.pageListener);

        this.indicatorLayout = (LinearLayout) findViewById(R.id.oobe_indicator_layout);
        // Must follow the adapter setup above, because it reads the adapter's count.
        setupIndicators();

        // The activation screen opens over the first-run pages; Back shows the pages.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActivationDialog())
                .addToBackStack(null).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
