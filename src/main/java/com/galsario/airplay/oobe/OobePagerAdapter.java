/*
 * Supplies the first-run pages in a fixed order: welcome, second page, terms. getCount sets how
 * many pages the pager shows and how many indicators FirstOOBEActivity builds.
 * FragmentPagerAdapter calls getItem only when the fragment manager does not already hold that
 * page.
 */
package com.galsario.airplay.oobe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OobePagerAdapter extends FragmentPagerAdapter {
    final FirstOOBEActivity activity;

    public OobePagerAdapter(final FirstOOBEActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(final int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new OobeFirstFragment();
                break;
            case 1:
                fragment = new OobeSecondFragment();
                break;
            case 2:
                fragment = new OobeThirdFragment();
                break;

            // Positions outside 0 to 2 return null; the pager does not ask for them while getCount
            // returns 3.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem.
        return 3;
    }
}
