/*
 * Button that takes its typeface from a font file in the app's assets, named by the customFont XML
 * attribute at inflation or passed later to setCustomFont. A failed load is only logged, and the
 * current typeface stays.
 */
package com.elbenia.ueihub.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;

import com.elbenia.ueihub.R;

public class MBButton extends AppCompatButton {

    private static final String TAG = "MBButton";

    public MBButton(Context context) {
        // No attributes here, so the inherited typeface stays until setCustomFont is called.
        super(context);
    }

    public MBButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public MBButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MBButton);
        // Null when the attribute is absent; concatenation then gives font/null, whose lookup
        // fails unless such an asset exists.
        String customFont = a.getString(R.styleable.MBButton_customFont);
        setCustomFont(context, customFont);
        // Recycled only after the read, since a recycled TypedArray must not be used.
        a.recycle();
    }

    public boolean setCustomFont(Context context, String asset) {
        String name = "font/";
        name += asset;
        Typeface tf;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), name);
        } catch (Exception e) {
            Log.i(TAG, "Could not get typeface: " + e);
            return false;
        }

        setTypeface(tf);
        return true;
    }
}
