package com.galsario.airplay.oobe;

import android.support.v4.app.Fragment;
import android.support.v4.app.ad;
import android.support.v4.app.ap;

class OobePagerAdapter extends ap {
    final FirstOOBEActivity activity;

    public OobePagerAdapter(final FirstOOBEActivity activity, final ad fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * Positions 0 to 2 map to the three pages. Any other position returns null.
     */
    @Override
    public Fragment a(final int pos) {
        Fragment f = null;
        switch (pos) {
            case 0:
                f = new OobeFirstFragment(this.activity);
                break;
            case 1:
                f = new OobeSecondFragment(this.activity);
                break;
            case 2:
                f = new OobeThirdFragment(this.activity);
                break;

            default:
                break;
        }
        return f;
    }

    @Override
    public int b() {
        return 3;
    }
}
