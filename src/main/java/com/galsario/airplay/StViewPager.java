/*
 * ViewPager that ignores touch and key paging while pagingEnabled is false, which is its starting
 * value. Until setPagingEnabled(true) is called, only code can change the page.
 */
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

    public StViewPager(Context context) {
        super(context);
    }

    public StViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Short-circuits when paging is disabled: the superclass is never called, and false marks
        // the event unhandled.
        return (this.pagingEnabled) && (super.executeKeyEvent(event));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (this.pagingEnabled) && (super.onTouchEvent(event));
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
