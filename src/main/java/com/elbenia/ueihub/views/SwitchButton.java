/*
 * Draws a rounded two-state switch and toggles it on click. performClick flips the flag through
 * setChecked, which stores it and schedules a redraw, then reports the new value to the listener
 * if one is set. onDraw reads the same flag to choose the track colour and which end the white
 * knob sits at.
 */
package com.elbenia.ueihub.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch that a tap toggles. Only a tap tells the listener; setChecked does not.
 */
public class SwitchButton extends View {
    private static final int CHECKED_COLOR = 0xFF4CAF50;
    private static final int UNCHECKED_COLOR = 0xFFBDBDBD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isChecked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, View's touch handling would never turn a tap into performClick.
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        setChecked(!isChecked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, isChecked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp, which resolveSize keeps unless the parent's spec is exact or
        // smaller.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(isChecked ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob centre sits one radius in from either end: at 48 by 28 px the radius is 14, so
        // the knob sits at x 14 or 34 with radius 11.2.
        canvas.drawCircle(isChecked ? getWidth() - radius : radius, radius, radius * 0.8f, paint);
    }
}
