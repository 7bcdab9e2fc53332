/*
 * Shows the live room's product list as a full-width dialog anchored to the bottom of the screen.
 * setLiveRoom must be called before the view is created, since onViewCreated reads liveRoom at
 * once. Teachers and assistants get two tabs (on sale and not on sale), a visibility switch and a
 * sort entry; every other role gets a single list with a product count. The list is filled from
 * the view model's current snapshot and then kept current by the Rx streams set up in subscribe();
 * every update goes through updateProductList. onDestroyView disposes those streams and signals
 * the router that the shop was closed.
 */
package com.baijiayun.liveshow.ui.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.liveshow.ui.LiveShowActivity;
import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel;
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 商品列表
 **/
public class ShopFragment extends BaseDialogFragment {
    private LiveRoom liveRoom;
    /**
     * Time in milliseconds of the last next-page request. The touch listener and the scroll
     * listener both use it so that at most one request goes out per second.
     */
    private long lastReqNextPageTime = 0;
    /**
     * Vertical scroll offset in pixels, recorded on every scroll; -1 means there is nothing to
     * restore. Because the field outlives the view, a rebuilt list is scrolled back by this amount
     * once, and the field is then reset.
     */
    private int lastRecyclerPos = -1;
    /**
     * Created afresh in subscribe() on each view creation and disposed in onDestroyView.
     */
    private CompositeDisposable disposables;
    private ProductAdapter productAdapter;
    private TextView tvStuCount;
    private TabLayout tabLayout;
    private ControllerWebView mWebView;
    private LiveShowRouterViewModel routerViewModel;

    private ImageView ivEmptyIcon;
    private TextView tvEmptyDesc;
    private Button btEmptyRefresh;
    private Switch swShowShop;
    private TextView tvShowShop;
    private RecyclerView recyclerView;
    private AppCompatImageView ivSort;
    private TextView tvSort;
    private AppCompatImageView ivSearch;
    /**
     * Overlay that hosts the search or sort child fragment; it is shown when one is added and
     * hidden again by onBackToShop.
     */
    private FrameLayout flContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.bjy_show_fragment_shop;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        routerViewModel = new ViewModelProvider(getActivity()).get(LiveShowRouterViewModel.class);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentBackgroundColor(Color.TRANSPARENT);
        // Tapping the backdrop closes the dialog. Allowing state loss means the close still works
        // after the state has been saved.
        view.findViewById(R.id.live_show_product_close_bg).setOnClickListener(v -> dismissAllowingStateLoss());
        // Each hook prefers the activity-wide callback when one is set. Without it, buy and detail
        // fall back to the built-in web view using the buy URL, while explain and shelf changes do
        // nothing.
        productAdapter = new ProductAdapter(contextReference, liveRoom,false, new ProductAdapter.ProductCallback() {
            @Override
            public void onBackToShop(@NonNull Fragment fragment) {
                // Removes the search or sort child and hides the overlay so the product list
                // underneath is reachable again.
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                flContainer.setVisibility(View.GONE);
            }

            @Override
            public void onOpenBrowserToBuy(@Nullable LPLiveProductModel productModel) {
                if (LiveShowActivity.getLPShopProductCallback() != null) {
                    LiveShowActivity.getLPShopProductCallback().onOpenBrowserToBuy(contextReference, mWebView, productModel);
                } else if (productModel != null) {
                    openProductDetail(productModel.getBuyUrl());
                }
            }

            @Override
            public void onOpenProductDetail(@Nullable LPLiveProductModel productModel) {
                if (LiveShowActivity.getLPShopProductCallback() != null) {
                    LiveShowActivity.getLPShopProductCallback().onOpenProductDetail(contextReference, mWebView, productModel);
                } else if (productModel != null) {
                    openProductDetail(productModel.getBuyUrl());
                }
            }

            @Override
            public void onExplainProduct(@Nullable LPLiveProductModel productModel) {
                if (LiveShowActivity.getLPShopProductCallback() != null) {
                    LiveShowActivity.getLPShopProductCallback().onExplainProduct(contextReference, mWebView, productModel);
                }
            }

            @Override
            public void onProductShelfStateChanged(@Nullable LPLiveProductModel productModel, boolean onShelf) {
                if (LiveShowActivity.getLPShopProductCallback() != null) {
                    LiveShowActivity.getLPShopProductCallback().onProductShelfStateChanged(contextReference, productModel, onShelf);
                }
            }
        });
        flContainer = view.findViewById(R.id.fragment_replace_container);
        tvStuCount = view.findViewById(R.id.tv_stu_count);
        tabLayout = view.findViewById(R.id.tl_shop);
        mWebView = view.findViewById(R.id.live_show_product_detail_webview);
        // The web view hides itself when its operation listener fires, which returns the user to
        // the list.
        mWebView.setOnOptListener(() -> mWebView.setVisibility(View.GONE));
        ivEmptyIcon = view.findViewById(R.id.live_show_product_empty_icon);
        tvEmptyDesc = view.findViewById(R.id.live_show_product_empty_desc);
        btEmptyRefresh = view.findViewById(R.id.live_show_product_empty_refresh);
        swShowShop = view.findViewById(R.id.show_shop_sw);
        tvShowShop = view.findViewById(R.id.show_shop_tv);
        ivSort = view.findViewById(R.id.iv_sort);
        tvSort = view.findViewById(R.id.tv_sort);
        ivSearch = view.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(v -> {
            flContainer.setVisibility(View.VISIBLE);
            // replace keeps at most one child in the container. The adapter's callback is passed
            // along so the child routes product actions the same way the list does.
            getChildFragmentManager().beginTransaction().replace(flContainer.getId(), new SearchFragment(productAdapter.getCallback())).commitAllowingStateLoss();
        });
        // Role decides which controls exist; the same role check is repeated for the initial data
        // and in every stream handler.
        if (liveRoom.isTeacherOrAssistant()) {
            tabLayout.setVisibility(View.VISIBLE);
            setTvTeaCount();

            tabLayout.addOnTabSelectedListener(listener);
            tabLayout.selectTab(tabLayout.getTabAt(0));

            tvStuCount.setVisibility(View.GONE);
            swShowShop.setVisibility(View.VISIBLE);
            // With state saving off, the framework does not restore the checked state, so the
            // switch follows only the view model value set below.
            swShowShop.setSaveEnabled(false);
            swShowShop.setShowText(false);
            swShowShop.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    tvShowShop.setText(getString(R.string.live_show_show_shop));
                    tvShowShop.setTextColor(ContextCompat.getColor(getContext(), R.color.live_white));
                } else {
                    tvShowShop.setText(getString(R.string.live_show_hide_shop));
                    tvShowShop.setTextColor(ContextCompat.getColor(getContext(), R.color.base_assistant_text_color));
                }
                // The guard stops a value that came from the visibility stream (see subscribe)
                // from being written back to the view model.
                if (liveRoom.getLiveShowVM().isProductVisible() != isChecked) {
                    liveRoom.getLiveShowVM().setProductVisible(isChecked);
                }
            });
            // The listener is registered first, so a true value fires it and sets the label. A
            // false value leaves the default unchecked switch unchanged, and the listener is not
            // called.
            swShowShop.setChecked(liveRoom.getLiveShowVM().isProductVisible());
            tvShowShop.setVisibility(View.VISIBLE);
            ivSort.setVisibility(View.VISIBLE);
            tvSort.setVisibility(View.VISIBLE);
            ivSort.setOnClickListener(v -> {
                flContainer.setVisibility(View.VISIBLE);
                getChildFragmentManager().beginTransaction().replace(flContainer.getId(), new SortFragment(productAdapter.getCallback())).commitAllowingStateLoss();
            });
        } else {
            tabLayout.setVisibility(View.GONE);
            tvStuCount.setVisibility(View.VISIBLE);
            swShowShop.setVisibility(View.GONE);
            tvShowShop.setVisibility(View.GONE);
            ivSort.setVisibility(View.GONE);
            tvSort.setVisibility(View.GONE);
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutWrapManager(getContext()));
        recyclerView.setAdapter(productAdapter);
        // On any touch while the list cannot scroll further down, the next page is requested. The
        // event is then passed to the view's own onTouchEvent and its result returned, so normal
        // scrolling still works.
        recyclerView.setOnTouchListener((v, event) -> {
            if (!recyclerView.canScrollVertically(2)) {
                // Example: after a request at t=5000, a touch at t=5800 (800 ms later) is skipped,
                // and one at t=6100 (1100 ms later) sends a new request.
                if (System.currentTimeMillis() - lastReqNextPageTime > 1000) {
                    liveRoom.getLiveShowVM().requestNextPage();
                    lastReqNextPageTime = System.currentTimeMillis();
                }
            }
            return v.onTouchEvent(event);
        });

        // Restores the position saved before the view was rebuilt.
        if (lastRecyclerPos != -1) {
            recyclerView.scrollBy(0, lastRecyclerPos);
            lastRecyclerPos = -1;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set in onScrolled and read once scrolling stops, so only a downward scroll that ends
            // on the last item loads more.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (manager != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //获取最后一个完全显示的itemPosition
                        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = manager.getItemCount();

                        // 判断是否滚动到底部，并且是向下滚动
                        if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                            if (System.currentTimeMillis() - lastReqNextPageTime > 1000) {
                                //加载更多功能的代码
                                liveRoom.getLiveShowVM().requestNextPage();
                                lastReqNextPageTime = System.currentTimeMillis();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx:水平滚动距离
                //dy:垂直滚动距离
                //大于0表示，正在向下滚动
                isSlidingToLast = dy > 0;
                // Stored so the offset can be replayed if the view is recreated.
                lastRecyclerPos = recyclerView.computeVerticalScrollOffset();
            }
        });
        if (liveRoom.isTeacherOrAssistant()) {
            // Initial fill: staff see the on-sale list with the explained product moved to the
            // top, and others see all products for sale, with the same reordering.
            updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getProductsOnSale()));
            setTvTeaCount();
        } else {
            updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getSellProductsAll()));
            setTvStuCount(liveRoom.getLiveShowVM().getProductCount());
        }
        // A partner-defined product name replaces the default empty-state text.
        if (!TextUtils.isEmpty(liveRoom.getPartnerConfig().productCustomRename)) {
            tvEmptyDesc.setText("暂无" + liveRoom.getPartnerConfig().productCustomRename);
        }
        // Subscribed only after every view is bound, because the handlers write to them.
        subscribe();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Keeps the dialog window from being resized or panned when the soft keyboard opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }


    /**
     * Created with the fragment, so the same instance can be removed in onDestroyView. Tab 0 shows
     * the on-sale list with the explained product on top; the other tab shows the not-on-sale list
     * unchanged.
     */
    private TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tabLayout.getSelectedTabPosition() == 0) {
                updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getProductsOnSale()));

            } else {
                updateProductList(liveRoom.getLiveShowVM().getProductsNotSale());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void subscribe() {
        // A new container is needed each time, because the previous one was disposed when the last
        // view was destroyed.
        disposables = new CompositeDisposable();
        // throttleFirst drops any click within 1000 ms after an accepted one, so rapid taps send a
        // single refresh.
        disposables.add(RxUtils.clicks(btEmptyRefresh)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(v -> liveRoom.getLiveShowVM().refreshProductList()));
        // 监听商品列表变化
        disposables.add(liveRoom.getLiveShowVM()
                .getObservableOfSellProducts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productModelList -> {
                    // Staff ignore the emitted list and read again from the view model for the
                    // selected tab, also refreshing the tab counts. Other roles use the emitted
                    // list directly.
                    if (liveRoom.isTeacherOrAssistant()) {
                        updateProductList(tabLayout.getSelectedTabPosition() == 0 ? generateTopExplainModelList(liveRoom.getLiveShowVM().getProductsOnSale()) : liveRoom.getLiveShowVM().getProductsNotSale());
                        setTvTeaCount();
                    } else {
                        updateProductList(generateTopExplainModelList(productModelList));
                    }
                }));
        // 监听商品数量变化
        disposables.add(liveRoom.getLiveShowVM()
                .getObservableOfProductCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // Staff tab titles are recomputed from list sizes; other roles show the
                    // emitted count.
                    if (liveRoom.isTeacherOrAssistant()) {
                        setTvTeaCount();
                    } else {
                        setTvStuCount(count);
                    }
                }));

        // For staff, the switch mirrors the remote visibility. For other roles, the dialog closes
        // as soon as products are hidden.
        disposables.add(liveRoom.getLiveShowVM()
                .getObservableOfProductVisible()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> {
                    if (liveRoom.isTeacherOrAssistant()) {
                        swShowShop.setChecked(visible);
                    } else {
                        if (!visible) dismissAllowingStateLoss();
                    }
                }));
        disposables.add(liveRoom.getLiveShowVM()
                .getObservableOfProductExplain()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productModel -> {
                    // A change to the explained product reorders the list only when the on-sale
                    // view is showing: tab 0 for staff, or always for other roles.
                    if (tabLayout.getSelectedTabPosition() == 0 || !liveRoom.isTeacherOrAssistant()) {
                        updateProductList(generateTopExplainModelList(liveRoom.getLiveShowVM().getProductsOnSale()));
                    }
                }));
    }

    /**
     * Pushes data to the adapter and swaps between the empty-state views and the list. An empty
     * list hides the RecyclerView and shows the icon, text and refresh button.
     */
    private void updateProductList(List<LPLiveProductModel> list) {
        productAdapter.setData(list);
        boolean isEmpty = list.size() == 0;
        ivEmptyIcon.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        tvEmptyDesc.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        btEmptyRefresh.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        // Posted so the check runs after the new data is laid out. If everything fits without
        // scrolling, including an empty list, the next page is requested right away, so short
        // pages keep loading.
        recyclerView.post(() -> {
            if (!recyclerView.canScrollVertically(2)) {
                liveRoom.getLiveShowVM().requestNextPage();
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle args) {
        this.hideTitleBar();
    }

    @Override
    protected void setWindowParams(WindowManager.LayoutParams params) {
        // Without a context the screen size cannot be read, so the params are left as they are.
        if (getContext() == null){
            return;
        }
        // Requires the context to be an Activity. Example: a screen height of 2400 px with an 80
        // px status bar gives a 2320 px dialog.
        params.height = DisplayUtils.getScreenHeightPixels(getContext()) - DisplayUtils.getStatusBarHeight((Activity) getContext());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim;
    }

    /**
     * Must be called before the view is created; ShopContainerFragment does this before show.
     */
    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    /**
     * Tab titles carry the current list sizes. Nothing happens unless the layout supplies both
     * tabs.
     */
    private void setTvTeaCount() {
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        TabLayout.Tab secondTab = tabLayout.getTabAt(1);
        if (firstTab != null && secondTab != null) {
            firstTab.setText(getString(R.string.bjy_show_on_sale, liveRoom.getLiveShowVM().getProductsOnSale().size()));
            secondTab.setText(getString(R.string.bjy_show_no_shelf, liveRoom.getLiveShowVM().getProductsNotSale().size()));
        }
    }

    /**
     * Example: a count of 5 with no custom name gives "共5件商品"; when a custom name is set, it
     * replaces 商品.
     */
    private void setTvStuCount(int count) {
        if (tvStuCount != null) {
            if (TextUtils.isEmpty(liveRoom.getPartnerConfig().productCustomRename)) {
                tvStuCount.setText("共" + count + "件商品");
            } else {
                tvStuCount.setText("共" + count + "件" + liveRoom.getPartnerConfig().productCustomRename);
            }
        }
    }

    /**
     * Moves the explained product to the front. If its id is empty, the input list itself is
     * returned. Otherwise a new list starts with the explained model, marked on shelf, followed by
     * the input minus any entry with the same id. Example: input [A,B,C] with B explained gives
     * [B,A,C]; if B is absent, the result is [B,A,B,C] minus nothing, that is [B,A,C] for A and C.
     */
    private List<LPLiveProductModel> generateTopExplainModelList(List<LPLiveProductModel> onSellList) {
        if (TextUtils.isEmpty(liveRoom.getLiveShowVM().getExplainProduct().getId())) {
            return onSellList;
        }
        LPLiveProductModel explainModel = liveRoom.getLiveShowVM().getExplainProduct();
        explainModel.setOnShelf(true);
        List<LPLiveProductModel> topList = new ArrayList<>();
        topList.add(explainModel);
        for (LPLiveProductModel lp : onSellList) {
            if (!Objects.equals(lp.getId(), explainModel.getId())) {
                topList.add(lp);
            }
        }
        return topList;
    }

    private void openProductDetail(String url) {
        // The URL is loaded before the web view is shown; the view stays up until its operation
        // listener hides it.
        mWebView.resetUrl(url);
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener, signalling the router and disposing the streams stop further
        // updates from reaching views that no longer exist.
        tabLayout.removeOnTabSelectedListener(listener);
        routerViewModel.getActionCloseShopFragment().setValue(true);
        RxUtils.dispose(disposables);
    }
}
