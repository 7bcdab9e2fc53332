// Stand-in for the maker's base dialog (not available here): a plain themed Dialog.
package com.baijiayun.livebase.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
