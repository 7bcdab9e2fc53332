// Stand-in for the maker's UI library base view model (not available here): a scope that ends when cleared.
package com.baijiayun.liveuibase.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.CompletableSubject;

public class BaseViewModel extends ViewModel implements ScopeProvider {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MutableLiveData<Integer> showToastMessage = new MutableLiveData<>();
    private final CompletableSubject cleared = CompletableSubject.create();

    public void subscribe() {
    }

    @Override
    public CompletableSource requestScope() {
        return cleared;
    }

    @Override
    protected void onCleared() {
        compositeDisposable.dispose();
        cleared.onComplete();
    }
}
