// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding adapters, not served here).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Null shows as empty text; an unchanged text is left alone, so the cursor and listeners are
     * not disturbed.
     */
    public static void setText(TextView view, CharSequence text) {
        if (text == null) {
            text = "";
        }
        if (!TextUtils.equals(text, view.getText())) {
            view.setText(text);
        }
    }

    /**
     * The size is in pixels, as getDimension returns it.
     */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
