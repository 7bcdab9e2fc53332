// Stand-in for the maker's view-query helper (not available here): chained calls on the view last picked by id.
package com.baijiayun.livebase.base;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

public class QueryPlus {
    private final View root;
    private View view;

    public QueryPlus(View root) {
        this.root = root;
    }

    public QueryPlus id(int viewId) {
        view = root.findViewById(viewId);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view() {
        return (T) view;
    }

    public QueryPlus visibility(int visibility) {
        view.setVisibility(visibility);
        return this;
    }

    public QueryPlus clicked(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    public QueryPlus enable(boolean enable) {
        view.setEnabled(enable);
        return this;
    }

    public QueryPlus check(boolean checked) {
        ((CompoundButton) view).setChecked(checked);
        return this;
    }

    public QueryPlus text(CharSequence text) {
        ((TextView) view).setText(text);
        return this;
    }
}
