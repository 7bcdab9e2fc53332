/*
 * Shows product search results for the live room. A throttled tap on the search icon, or any
 * change to the sell-product list, searches whatever text is currently in the input box. Results
 * arrive on the main thread and refresh a count label, an empty-state icon and text, and a
 * ProductAdapter. Click and room subscriptions are collected in compositeDisposable, while the
 * search subscription is held on its own field. The back button and product actions go to the
 * callback passed to the constructor.
 */
package com.baijiayun.liveshow.ui.shop

import android.view.View
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowBaseFragment
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentShopSearchBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SearchFragment(val callback: ProductAdapter.ProductCallback) : LiveShowBaseFragment() {

  var binding: BjyShowFragmentShopSearchBinding? = null
  var adapter: ProductAdapter? = null
  private var disposeOfSearchResult: Disposable? = null

  /**
   * Read from routerViewModel on first access and kept after that.
   */
  val liveRoom: LiveRoom by lazy { routerViewModel.liveRoom }

  override fun getLayoutId(): Int {
    return R.layout.bjy_show_fragment_shop_search
  }

  override fun init(view: View) {
    super.init(view)
    binding = BjyShowFragmentShopSearchBinding.bind(view)
    binding?.apply {
      ivSearchBack.setOnClickListener { callback.onBackToShop(this@SearchFragment) }
      // throttleFirst lets the first tap through and drops any others within 500 ms. For example,
      // taps at 0, 200 and 600 ms start searches at 0 and 600 ms.
      compositeDisposable.add(
        RxUtils.clicks(ivStartSearch)
          .throttleFirst(500, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            requestSearch(etSearchContent.text.toString())
          }
      )

      adapter = ProductAdapter(contextReference, liveRoom, false, callback)
      recyclerSearchResult.layoutManager = LinearLayoutWrapManager(contextReference)
      recyclerSearchResult.adapter = adapter

      // Starting with an empty list shows a count of 0 and the empty-state views before any search
      // has run.
      updateSearchResult(mutableListOf())
    }

  }

  override fun observeActions() {
    // When the sell list changes, the current keyword is searched again on the main thread so
    // results stay current; nothing happens while binding is null.
    compositeDisposable.add(
      liveRoom.liveShowVM.observableOfSellProducts
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          binding?.apply {
            requestSearch(etSearchContent.text.toString())
          }
        }
    )
    // A product-explain update only rebinds the rows already shown and does not run the search
    // again.
    compositeDisposable.add(
      liveRoom.liveShowVM.observableOfProductExplain
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { adapter?.notifyDataSetChanged() }
    )
  }

  private fun requestSearch(keyword: String) {
    // The previous search subscription is dropped before a new one starts, so only the latest
    // keyword's results reach updateSearchResult.
    RxUtils.dispose(disposeOfSearchResult)
    disposeOfSearchResult = liveRoom.liveShowVM.getObservableOfSearchResults(keyword)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { updateSearchResult(it.productModels) }
  }

  private fun updateSearchResult(searchResults: List<LPLiveProductModel>) {
    binding?.apply {
      // For an empty list, the count shows 0 and the empty icon and text are shown. For three
      // results, the count shows 3 and both are hidden. The adapter gets the list in either case.
      if (searchResults.isEmpty()) {
        tvSearchResultCount.text = getString(R.string.bjy_show_shop_search_result, 0)
        ivSearchEmptyIcon.visibility = View.VISIBLE
        tvSearchEmptyDesc.visibility = View.VISIBLE
      } else {
        tvSearchResultCount.text = getString(R.string.bjy_show_shop_search_result, searchResults.size)
        ivSearchEmptyIcon.visibility = View.GONE
        tvSearchEmptyDesc.visibility = View.GONE
      }
      adapter?.setData(searchResults)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The search subscription is not part of compositeDisposable, so it is disposed and cleared
    // here explicitly.
    disposeOfSearchResult?.dispose()
    disposeOfSearchResult = null
  }
}
