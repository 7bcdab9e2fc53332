// Stand-in for the maker's UI library base fragment (not available here): inflates, binds the router, calls init and observeActions.
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePadFragment extends Fragment {
    protected RouterViewModel routerViewModel;
    protected Context contextReference;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contextReference = requireContext();
        routerViewModel = new ViewModelProvider(requireActivity()).get(RouterViewModel.class);
        init(view);
        observeActions();
    }

    protected void init(View view) {
    }

    protected void observeActions() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
    }

    public RouterViewModel getRouterViewModel() {
        return routerViewModel;
    }

    public void setRouterViewModel(RouterViewModel routerViewModel) {
        this.routerViewModel = routerViewModel;
    }

    public Context getContextReference() {
        return contextReference;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public ScopeProvider getScopeProvider() {
        return AndroidLifecycleScopeProvider.from(this);
    }

    protected void showToastMessage(String msg) {
        Toast.makeText(contextReference, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showDialogFragment(DialogFragment fragment) {
        fragment.show(getChildFragmentManager(), fragment.getClass().getSimpleName());
    }
}
