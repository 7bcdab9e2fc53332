/*
 * Detects the soft keyboard opening and closing by showing a zero-width, full-height transparent
 * popup that resizes with the input method, then measuring how much its visible display frame
 * shrinks on each global layout. observe() builds the popup, attaches the layout listener to the
 * popup's own view, and shows the popup 300 ms later. release() dismisses the popup and detaches
 * the listener, which also stops a pending show. The listener treats the largest frame bottom seen
 * so far as the baseline, and the shortfall from it as the keyboard height.
 */
package com.baijiayun.liveshow.ui.toolbox.reward;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class KeyBoardObserver {

    private PopupWindow popupWindow;
    /**
     * Last height passed to the listener, or 0 after a close; it is used to suppress repeated
     * callbacks.
     */
    private int lastKeyboardHeight;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private View contentView;
    /**
     * Largest visible-frame bottom seen so far. It only grows, so the first full-height layout
     * becomes the baseline.
     */
    private int lastBottom;

    public void observe(final View rootContentView, final KeyboardListener keyboardListener) {
        popupWindow = new PopupWindow();
        contentView = new View(rootContentView.getContext());
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(0);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        layoutListener = () -> {
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            if (r.bottom > lastBottom) {
                lastBottom = r.bottom;
            }
            // For example, a baseline bottom of 2000 and a current bottom of 1200 give a cut of
            // 800.
            int cutTop = lastBottom - r.bottom;

            // The keyboard counts as open only when the cut exceeds the status bar height. With a
            // 60 px status bar, a 40 px cut reports closed.
            boolean show = cutTop > getStatusBarHeight(rootContentView.getContext());
            // A cut of exactly twice the stored height is ignored, and the stored height is kept.
            // For example, a stored 800 and a new cut of 1600 send no callback.
            if (lastKeyboardHeight != 0 && lastKeyboardHeight * 2 == cutTop)
                return;
            if (lastKeyboardHeight == cutTop)
                return;
            // The height is stored before the callback, so an equal cut on the next layout is
            // skipped.
            lastKeyboardHeight = cutTop;
            if (show) {
                keyboardListener.onOpened(cutTop);
            } else {
                keyboardListener.onClosed();
            }
        };

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // The popup is shown after 300 ms, unless released by then, and only for an Activity context
        // that is not finishing.
        rootContentView.postDelayed(() -> {
            if (layoutListener != null && rootContentView.getContext() instanceof Activity && !((Activity) rootContentView.getContext()).isFinishing()) {
                popupWindow.showAtLocation(rootContentView, Gravity.NO_GRAVITY, 0, 0);
            }
        }, 300);
    }

    public void release() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }

    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // If the lookup finds no resource it returns 0, the height stays 0, and any positive cut
        // counts as open.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public interface KeyboardListener {
        void onOpened(int keyboardHeight);

        void onClosed();
    }
}
