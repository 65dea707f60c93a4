/*
 * Lets touch paging be switched off at runtime: while the flag is false both touch entry points
 * return false without calling the ViewPager versions, so the pager neither intercepts gestures
 * from its pages nor scrolls.
 */
package com.elbenia.ueihub.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; setCurrentItem still works while it is off.
 */
public class CustomViewPager extends ViewPager {
    /**
     * Starts true, so the pager behaves as a plain ViewPager until told otherwise.
     */
    private boolean isPagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isPagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        isPagingEnabled = enabled;
    }
}
