/*
 * Forwards only page-selection events to FirstOOBEActivity.selectIndicator, so the indicator row
 * follows the pager; scroll and scroll-state events are ignored.
 */
package com.galsario.airplay.oobe;

import android.support.v4.view.ViewPager;

class OobePageChangeListener implements ViewPager.OnPageChangeListener {
    final FirstOOBEActivity activity;

    OobePageChangeListener(final FirstOOBEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        this.activity.selectIndicator(position);
    }
}
