/*
 * Creates a ShopFragment dialog once and shows it in this fragment's child fragment manager.
 * Before showing it, the fragment hands it the live room taken from the activity-scoped router
 * view model.
 */
package com.baijiayun.liveshow.ui.shop;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.base.LiveShowBaseFragment;
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * 承载商品列表弹窗的Fragment
 **/
public class ShopContainerFragment extends LiveShowBaseFragment {

    private ShopFragment shopFragment;

    @Override
    public int getLayoutId() {
        return R.layout.live_show_shop_container_layout;
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider is scoped to the activity, so every fragment of that activity gets the same
        // LiveShowRouterViewModel and therefore the same liveRoom.
        routerViewModel = new ViewModelProvider(getActivity()).get(LiveShowRouterViewModel.class);
        // The fragment instance outlives its view, so when the view is recreated the existing
        // dialog object is reused instead of a second one being built.
        if (shopFragment == null) {
            shopFragment = new ShopFragment();
        }
        // This must happen before show, because ShopFragment.onViewCreated reads liveRoom straight
        // away.
        shopFragment.setLiveRoom(routerViewModel.liveRoom);
        // A dialog still held by the surviving child manager is not shown twice.
        if (!shopFragment.isAdded()) shopFragment.show(getChildFragmentManager(), ShopFragment.class.getSimpleName());
    }
}
