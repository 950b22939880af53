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

    /**
     * Positions 0 to 2 map to the three pages. Any other position returns null.
     */
    @Override
    public Fragment getItem(final int pos) {
        Fragment f = null;
        switch (pos) {
            case 0:
                f = new OobeFirstFragment();
                break;
            case 1:
                f = new OobeSecondFragment();
                break;
            case 2:
                f = new OobeThirdFragment();
                break;

            default:
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
