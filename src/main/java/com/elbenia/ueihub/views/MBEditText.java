/*
 * Edit field that takes its typeface from a font file in the app's assets, named at inflation by
 * the customFont attribute or passed later to setCustomFont; a failed load is logged and returns
 * false.
 */
package com.elbenia.ueihub.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.elbenia.ueihub.R;

public class MBEditText extends AppCompatEditText {

    private static final String TAG = "MBEditText";

    public MBEditText(Context context) {
        // Without attributes, the inherited typeface stays until setCustomFont is called.
        super(context);
    }

    public MBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public MBEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // Reads the customFont attribute declared in the MBButton styleable, so the same attribute
        // name serves this view.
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
            // Returning before setTypeface keeps the current typeface.
            Log.i(TAG, "Could not get typeface: " + e);
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
