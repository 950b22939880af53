/*
 * Supplies MainActivity's pager with two pages: an info fragment at position 0 and an audio
 * fragment at 1. refresh re-notifies the pager, so both pages are rebuilt after an orientation
 * change.
 */
package com.galsario.airplay;

import android.app.Fragment;
import android.app.FragmentManager;

class MainPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity,
            FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    // Position "none" so every page is rebuilt on refresh.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past 1 would return null; getCount keeps the pager from asking for them.
        Fragment fragment = null;

        switch (position) {
        default:
            break;
        case 0:
            fragment = new MainInfoFragment();
            break;
        case 1:
            fragment = new MainAudioFragment();
            break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
