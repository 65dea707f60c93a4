/*
 * Wheel picker that applies a typeface loaded from the app's assets, named by the customFont
 * attribute when inflated with attributes or passed to setCustomFont. Only the constructor with
 * attributes reads it; failures are logged and return false.
 */
package com.elbenia.ueihub.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import com.aigestudio.wheelpicker.WheelPicker;
import com.elbenia.ueihub.R;

public class WheelPickerCustom extends WheelPicker {
    private static final String TAG = "WheelPickerCustom";


    public WheelPickerCustom(Context context) {
        super(context);
    }

    public WheelPickerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // Uses the MBButton styleable for its customFont attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MBButton);
        String customFont = a.getString(R.styleable.MBButton_customFont);
        setCustomFont(context, customFont);
        a.recycle();
    }

    public boolean setCustomFont(Context context, String asset) {
        String name = "font/";
        name += asset;
        Typeface tf;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), name);
        } catch (Exception e) {
            // The exception is swallowed, so inflation continues with the picker's existing
            // typeface.
            Log.i(TAG, "Could not get typeface: " + e);
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
