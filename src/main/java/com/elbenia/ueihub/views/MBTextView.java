/*
 * Text view whose typeface is loaded from font/ plus a name, taken at inflation from the
 * customFont attribute or given later to setCustomFont. The method returns true when the typeface
 * is applied and false when the asset cannot be loaded.
 */
package com.elbenia.ueihub.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.elbenia.ueihub.R;

public class MBTextView extends AppCompatTextView {
    private static final String TAG = "MBTextView";

    public MBTextView(Context context) {
        super(context);
    }

    public MBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public MBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MBButton);
        // An absent attribute yields null, making the path font/null.
        String customFont = a.getString(R.styleable.MBButton_customFont);
        setCustomFont(context, customFont);
        // Recycled after reading, since the array must not be touched once recycled.
        a.recycle();
    }

    public boolean setCustomFont(Context context, String asset) {
        String name = "font/";
        // For asset title.ttf the path becomes font/title.ttf inside the assets folder.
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
