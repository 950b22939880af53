package com.galsario.airplay;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import tools.annotation.TypeMarker;
import com.galsario.log.Logger;

@TypeMarker
public class StViewPager extends ViewPager{
    private static final Logger  LOG           = Logger.create("ST-AirPlay", Logger.LEVEL_ALL);
    private boolean pagingEnabled = false;

    public StViewPager(Context paramContext) {
        super(paramContext);
    }

    public StViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent paramKeyEvent) {
        return (this.pagingEnabled) && (super.executeKeyEvent(paramKeyEvent));
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        return (this.pagingEnabled) && (super.onTouchEvent(paramMotionEvent));
    }

    public void setPagingEnabled(boolean paramBoolean) {
        this.pagingEnabled = paramBoolean;
    }
}
