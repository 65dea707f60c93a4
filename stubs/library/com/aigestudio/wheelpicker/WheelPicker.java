// Stand-in for com.aigestudio.wheelpicker.WheelPicker (the wheel picker library, not served here): a
// vertical list of items with the selected one in the middle between two lines; dragging moves the
// selection and tells the listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    /**
     * The picker is fixed at five visible items, while the library reads its item count, colours
     * and text size from XML attributes, which this stub hands only to View.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int ITEM_COLOR = 0xFF9E9E9E;
    private static final int SELECTED_COLOR = 0xFF212121;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List mData = new ArrayList();
    private int mSelectedPosition;
    // How far the items have been dragged from the selected position, in pixels (down is positive).
    private float mDragOffset;
    private float mLastY;
    private OnItemSelectedListener mOnItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
    }

    public void setData(List data) {
        mData = data;
        mSelectedPosition = clamp(mSelectedPosition);
        mDragOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * A position outside the data is moved to the nearest item.
     */
    public void setSelectedItemPosition(int position) {
        mSelectedPosition = clamp(position);
        mDragOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * The selected item is always marked by the two lines around it.
     */
    public boolean hasIndicator() {
        // This always returns true here, while the library returns whether the indicator was
        // turned on, which it is not by default.
        return true;
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    private float getItemHeight() {
        return mPaint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (Object item : mData) {
            width = Math.max(width, mPaint.measureText(String.valueOf(item)));
        }
        int desiredWidth = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(getItemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float baseline = -(mPaint.ascent() + mPaint.descent()) / 2f;
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + (i - mSelectedPosition) * itemHeight + mDragOffset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            mPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? SELECTED_COLOR : ITEM_COLOR);
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y + baseline, mPaint);
        }
        mPaint.setColor(SELECTED_COLOR);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Unlike the library, this does not ask the parent to stop intercepting touches,
                // so a scrolling parent can take over the drag.
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The first item cannot be dragged below the middle, nor the last one above it.
                mDragOffset = Math.max((mSelectedPosition - mData.size() + 1) * itemHeight,
                        Math.min(mSelectedPosition * itemHeight, mDragOffset + event.getY() - mLastY));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the stub snaps straight to the nearest item and reports it at once,
                // with no fling or settle animation as in the library, and the list never wraps
                // around.
                int position = clamp(mSelectedPosition - Math.round(mDragOffset / itemHeight));
                mDragOffset = 0;
                invalidate();
                if (position != mSelectedPosition) {
                    mSelectedPosition = position;
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
                    }
                }
                break;
        }
        return true;
    }
}
