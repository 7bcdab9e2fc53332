// Stand-in for the maker's view-model factory (not available here): builds the model with the given creator.
package com.baijiayun.livebase.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public class BaseViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {
    private final Function0<? extends T> creator;

    public BaseViewModelFactory(Function0<? extends T> creator) {
        this.creator = creator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V extends ViewModel> V create(Class<V> modelClass) {
        return (V) creator.invoke();
    }
}
