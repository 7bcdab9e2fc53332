// Stand-in for the maker's dialog library (not available here): an AlertDialog with a message and a confirm button.
package com.baijia.bjydialog;

import android.app.AlertDialog;
import android.content.Context;

public class MaterialDialog extends AlertDialog {
    protected MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, int which);
    }

    public static class Builder {
        private final MaterialDialog dialog;
        private CharSequence positiveText;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            dialog = new MaterialDialog(context);
        }

        public Builder content(CharSequence content) {
            dialog.setMessage(content);
            return this;
        }

        public Builder positiveText(int resId) {
            positiveText = dialog.getContext().getText(resId);
            return this;
        }

        public Builder canceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public MaterialDialog show() {
            dialog.setButton(BUTTON_POSITIVE, positiveText, (d, which) -> {
                if (onPositive != null) onPositive.onClick(dialog, which);
            });
            dialog.show();
            return dialog;
        }
    }
}
