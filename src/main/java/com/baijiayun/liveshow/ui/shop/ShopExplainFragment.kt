/*
 * Shows the product currently being explained in a live sale, either as a large centred card with
 * a 15-second countdown or as a small card in the bottom-end corner. Once the main-navigation
 * signal is true, it subscribes on the main thread to two streams. The explain stream sets
 * `product` and chooses the card size. The sell-product list stream hides the card and clears
 * `product` when that product is missing or off shelf. `product` is the state both streams compare
 * against, and every subscription and the forever observer are released in onDestroy.
 */
package com.baijiayun.liveshow.ui.shop

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.glide.Glide
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveshow.ui.LiveShowActivity
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowBaseFragment
import com.baijiayun.liveuibase.widgets.RadiusImageView
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * 讲解商品
 */
class ShopExplainFragment : LiveShowBaseFragment() {

    companion object {
        fun newInstance(): ShopExplainFragment {
            return ShopExplainFragment()
        }
    }

    /**
     * Lazy, so the same Observer instance is passed to observeForever and later to removeObserver;
     * `it == true` also treats a null value as false.
     */
    private val navigateToMainObserver by lazy {
        Observer<Boolean> {
            if (it == true) {
                this.initSuccess()
            }
        }
    }

    override fun getLayoutId() = R.layout.bjy_show_shop_explain_fragment

    private var disposableOfTimer: Disposable? = null
    private var disposableOfExplain: Disposable? = null
    private var disposableOfProductUpdate: Disposable? = null
    private var product: LPLiveProductModel? = null

    override fun init(view: View) {
        super.init(view)
        // Both containers stay hidden until an explain event with a product id arrives.
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE

        // Strike-through is added to the paint's other flags.
        requireView().findViewById<TextView>(R.id.shop_explain_product_price).paint.run { flags = flags or Paint.STRIKE_THRU_TEXT_FLAG }
    }

    override fun observeActions() {
        // observeForever is not tied to the view lifecycle, so the observer must be removed
        // explicitly in onDestroy.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same lazy observer instance that observeActions registered.
        routerViewModel?.actionNavigateToMain?.removeObserver(navigateToMainObserver)
        RxUtils.dispose(disposableOfTimer)
        RxUtils.dispose(disposableOfExplain)
        RxUtils.dispose(disposableOfProductUpdate)
    }

    private fun initSuccess() {
        // Events are filtered out for teacher or assistant roles, so the card is only shown to
        // other viewers.
        disposableOfExplain = routerViewModel.liveRoom.liveShowVM.observableOfProductExplain
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // 老师和助教不显示
                    !routerViewModel.liveRoom.isTeacherOrAssistant
                }
                .subscribe {
                    // 没有讲解的商品
                    if (TextUtils.isEmpty(it.id)) {
                        // An empty id ends the explanation: the countdown stops, both containers
                        // hide, and `product` is cleared so the next id always counts as new.
                        RxUtils.dispose(disposableOfTimer)
                        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
                        product = null
                        return@subscribe
                    }
                    // 同一商品不重复处理
                    if (it.id == product?.id) {
                        return@subscribe
                    }
                    product = it
                    // initProduct also assigns `this.product`, which the list subscription reads.
                    initProduct(product!!)
                    // The partner config decides between the large popup with countdown and going
                    // straight to the small card.
                    if (routerViewModel.liveRoom.partnerConfig.enableLiveSellrecommendProductPopup) {
                        showExplainProductBig()
                    } else {
                        showExplainProductSmall()
                    }
                }
        disposableOfProductUpdate = routerViewModel.liveRoom.liveShowVM.observableOfSellProducts
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The labelled return ends handling of the whole emission as soon as the
                    // current product is found on shelf. Otherwise the code falls through and
                    // hides the card. With no current product, every emission hides both
                    // containers.
                    it.forEach { product ->
                        if (product.id == this.product?.id) {
                            // 在列表 且生效中
                            if (product.isOnShelf) {
                                return@subscribe
                            }
                        }
                    }
                    // 不在列表或未上架
                    requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
                    product = null
                }
    }

    private fun initProduct(product: LPLiveProductModel) {
        this.product = product
        // The listener captures this call's product, and an external product callback, when set,
        // takes priority over the built-in web view.
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).setOnClickListener {
            if (LiveShowActivity.lPShopProductCallback != null) {
                LiveShowActivity.lPShopProductCallback!!.onExplainProduct(contextReference, requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview), product)
            } else {
                openProductDetail(product.buyUrl)
            }
        }
        requireView().findViewById<TextView>(R.id.shop_explain_product_name).text = product.name

        context?.let { ctx ->
            if (product.discountPrice <= 0f) {
                requireView().findViewById<TextView>(R.id.shop_explain_product_real_price).text = "免费"
            } else {
                requireView().findViewById<TextView>(R.id.shop_explain_product_real_price).text =
                        String.format(ctx.getString(R.string.live_show_sell_price_prefix), DecimalFormat("0.00").format(product.discountPrice))
            }
            // The original price is always filled in and is drawn struck through because of the
            // paint flag set in init.
            requireView().findViewById<TextView>(R.id.shop_explain_product_price).text =
                    String.format(ctx.getString(R.string.live_show_sell_price_prefix), DecimalFormat("0.00").format(product.price))
            Glide.with(ctx).asBitmap().load(product.imgUrl).into(requireView().findViewById<RadiusImageView>(R.id.shop_explain_product_icon))
        }
    }

    private fun showExplainProductBig() {
        RxUtils.dispose(disposableOfTimer)
        // interval emits 0 at once and then one value per second, so the label runs from "15s后 关闭"
        // down to "0s后 关闭". At tick 15, about 15 seconds later, it switches to the small card;
        // tick 3, for example, shows "12s后 关闭".
        disposableOfTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    requireView().findViewById<TextView>(R.id.shop_explain_time).text = "${15 - it}s后 关闭"
                    if (it == 15L) {
                        RxUtils.dispose(disposableOfTimer)
                        showExplainProductSmall()
                    }
                }
        // Tapping the close container skips the rest of the countdown.
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).setOnClickListener {
            RxUtils.dispose(disposableOfTimer)
            showExplainProductSmall()
        }

        requireView().findViewById<AppCompatImageView>(R.id.shop_explain_close_small).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.VISIBLE

        // With zero size and constraints on all four parent edges, the width fills the parent
        // minus the 35dp margins. The "h" ratio derives the height from the width as width ×
        // 319.47 / 296, so a 296dp width gives about 319.5dp.
        val layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            dimensionRatio = "h, 296 : 319.47"
            marginStart = 35f.getDp().toInt()
            marginEnd = 35f.getDp().toInt()
        }
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).layoutParams = layoutParams
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.VISIBLE
    }

    private fun showExplainProductSmall() {
        requireView().findViewById<AppCompatImageView>(R.id.shop_explain_close_small).visibility = View.VISIBLE
        // This close only hides the product container and keeps `product` set, so a repeat event
        // for the same id will not show it again.
        requireView().findViewById<AppCompatImageView>(R.id.shop_explain_close_small).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
        }
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE

        // Fixed 122dp width with the height taken from the ratio: 122 × 152 / 120 ≈ 154.5dp. The
        // card is anchored bottom-end with 8dp end and 83dp bottom margins.
        val layoutParams = ConstraintLayout.LayoutParams(122.getDp(), 0).apply {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            dimensionRatio = "h, 120 : 152"
            marginEnd = 8.getDp()
            bottomMargin = 83.getDp()
        }
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).layoutParams = layoutParams
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.VISIBLE
    }

    private fun openProductDetail(url: String) {
        // The opt listener hides the web view again; the URL is loaded before the view is made
        // visible.
        requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).setOnOptListener {
            requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).visibility = View.GONE
        }
        requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).resetUrl(url)
        requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).visibility = View.VISIBLE
    }
}
