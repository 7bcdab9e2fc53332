// Stand-in for the maker's state-list builder (not available here): selected and normal drawables.
package com.baijiayun.bjyutils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateListDrawableBuilder {
    private Drawable selected;
    private Drawable normal;

    public StateListDrawableBuilder selected(Drawable drawable) {
        selected = drawable;
        return this;
    }

    public StateListDrawableBuilder normal(Drawable drawable) {
        normal = drawable;
        return this;
    }

    public StateListDrawable build() {
        StateListDrawable d = new StateListDrawable();
        if (selected != null) d.addState(new int[]{android.R.attr.state_selected}, selected);
        if (normal != null) d.addState(new int[]{}, normal);
        return d;
    }
}
