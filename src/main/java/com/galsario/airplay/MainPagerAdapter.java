package com.galsario.airplay;

import android.app.Fragment;
import android.app.FragmentManager;

class MainPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {
    final MainActivity activity;

    public MainPagerAdapter(MainActivity paramMainActivity,
            FragmentManager paramFragmentManager) {
        super(paramFragmentManager);
        this.activity = paramMainActivity;
    }

    // Position "none" so every page is rebuilt on refresh.
    @Override
    public int getItemPosition(Object paramObject) {
        return -2;
    }

    @Override
    public Fragment getItem(int paramInt) {
        Fragment localObject = null;

        switch (paramInt) {
        default:
            break;
        case 0:
            localObject = new MainInfoFragment();
            break;
        case 1:
            localObject = new MainAudioFragment();
            break;
        }

        return localObject;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
