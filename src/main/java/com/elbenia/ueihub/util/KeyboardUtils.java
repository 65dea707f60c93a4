package com.elbenia.ueihub.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a listener when the soft keyboard shows or hides, judged from how much of the window the
 * activity's content still has.
 */
public class KeyboardUtils {

    private static final Map<SoftKeyboardToggleListener, Runnable> sRemovers = new HashMap<>();

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    /**
     * The listener is called on the UI thread, only when the state changes; the keyboard starts as
     * hidden.
     */
    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        View root = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean wasVisible;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int screenHeight = root.getRootView().getHeight();
                // Status and navigation bars take less than this; a keyboard takes more.
                boolean isVisible = screenHeight - visible.height() > screenHeight * 0.15;
                if (isVisible != wasVisible) {
                    wasVisible = isVisible;
                    listener.onToggleSoftKeyboard(isVisible);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        sRemovers.put(listener, () -> root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener));
    }

    /**
     * Stops calling a listener given to addKeyboardToggleListener, for a screen whose views are gone.
     */
    public static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        Runnable remover = sRemovers.remove(listener);
        if (remover != null) remover.run();
    }
}
