/*
 * Lets the user drag the products currently on sale into a new order and submit that order. init
 * binds the layout, wires the back and save buttons, builds a ProductAdapter, attaches an
 * ItemTouchHelper that forwards drags to the adapter, and fills the list from
 * liveShowVM.productsOnSale. observeActions refills the list whenever the on-sale products change.
 * A data observer on the adapter updates the two action buttons of moved rows, and onDestroy
 * disposes the pending save request and unregisters that observer.
 */
package com.baijiayun.liveshow.ui.shop

import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowBaseFragment
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentShopSortBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 商品排序界面
 */
class SortFragment(val callback: ProductAdapter.ProductCallback) : LiveShowBaseFragment() {
    var binding: BjyShowFragmentShopSortBinding? = null
    var adapter: ProductAdapter? = null
    /**
     * Created once per fragment so that the same instance registered in init can be unregistered
     * in onDestroy.
     */
    private val moveAdapterObserver = MoveAdapterObserver()
    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_shop_sort
    }

    override fun init(view: View) {
        super.init(view)
        binding = BjyShowFragmentShopSortBinding.bind(view)
        binding?.run {
            ivSortBack.setOnClickListener {
                callback.onBackToShop(this@SortFragment)
            }
            ivSortSave.setOnClickListener {
                adapter?.run {
                    // Disposes any earlier save request first, so repeated taps leave at most one
                    // live subscription in disposeOfSort.
                    RxUtils.dispose(disposeOfSort)
                    disposeOfSort = routerViewModel.liveRoom.liveShowVM.requestSortOnSellProducts(
                        getProductList()
                    ).subscribe({
                        // Only a true result shows the success toast and goes back to the shop.
                        // False or null does nothing visible. On error, the message is passed
                        // through toString, so a null message is shown as the text "null".
                        if (it == true) {
                            ToastCompat.showToast(getContextReference(), "保存成功", Toast.LENGTH_SHORT)
                            callback.onBackToShop(this@SortFragment)
                        }
                    }) { throwable: Throwable ->
                        ToastCompat.showToast(
                            getContextReference(),
                            throwable.message.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                }

            }

            adapter = ProductAdapter(getContextReference(), routerViewModel.liveRoom, true, callback)
            // The adapter must exist before this observer is registered and before it is set on
            // the recycler view below.
            adapter?.registerAdapterDataObserver(moveAdapterObserver)
            recyclerSortResult.layoutManager = LinearLayoutWrapManager(getContextReference())
            recyclerSortResult.adapter = adapter
            // All drag handling is delegated to MoveCallback, and each accepted move reaches the
            // adapter through itemMove.
            val itemTouchHelper = ItemTouchHelper(MoveCallback())
            itemTouchHelper.attachToRecyclerView(recyclerSortResult)
            // Fills the list once from the current snapshot; later changes arrive through
            // observeActions.
            updateSortResult(routerViewModel.liveRoom.liveShowVM.productsOnSale)
        }
    }

    private var disposeOfSort: Disposable? = null

    override fun observeActions() {
        super.observeActions()
        getCompositeDisposable().add(
            routerViewModel.liveRoom.liveShowVM.observableOfSellProducts
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Skips updates that arrive while no binding has been set.
                    binding?.let {
                        updateSortResult(routerViewModel.liveRoom.liveShowVM.productsOnSale)
                    }
                }
        )
    }

    inner class MoveCallback : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Allows vertical dragging only. The swipe flags are 0, so onSwiped is never
            // triggered.
            return makeMovementFlags(
                ItemTouchHelper.UP.or(ItemTouchHelper.DOWN),
                0
            )
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Returning true tells ItemTouchHelper the move was accepted, so it keeps dragging
            // from the target's position.
            adapter?.itemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    }

    inner class MoveAdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            // A move onto the same position changes no row's place, so no button state needs
            // updating.
            if (fromPosition == toPosition) return
            binding?.let {
                // findViewHolderForAdapterPosition returns null for rows that are not laid out;
                // the safe casts let such rows be skipped.
                val fromViewHolder = it.recyclerSortResult.findViewHolderForAdapterPosition(fromPosition) as? ProductAdapter.ViewHolder
                val toViewHolder = it.recyclerSortResult.findViewHolderForAdapterPosition(toPosition) as? ProductAdapter.ViewHolder
                adapter?.run {
                    // maxPosition is the last index; for example, with 5 items it is 4.
                    fromViewHolder?.let { vh -> updateVHEnableStatus(vh, fromPosition, this.itemCount - 1) }
                    toViewHolder?.let { vh -> updateVHEnableStatus(vh, toPosition, this.itemCount - 1) }
                }
            }
        }

        /**
         * At position 0 the first button is disabled and greyed while the second stays white and
         * enabled. At maxPosition this is reversed, and any other position enables both. With a
         * single item, 0 equals maxPosition and the first branch wins, so the second button stays
         * enabled.
         */
        private fun updateVHEnableStatus(viewHolder: ProductAdapter.ViewHolder, position: Int, maxPosition: Int) {
            if (position == 0) {
                viewHolder.tvChangeShelfStateOrTop.isEnabled = false
                viewHolder.tvChangeShelfStateOrTop.setTextColor(
                    ContextCompat.getColor(getContextReference(), R.color.base_assistant_text_color))
                viewHolder.tvDetailOrDown.isEnabled = true
                viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(getContextReference(), R.color.live_white))
            } else if (position == maxPosition) {
                viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(getContextReference(), R.color.live_white))
                viewHolder.tvDetailOrDown.isEnabled = false
                viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(getContextReference(), R.color.base_assistant_text_color))
            } else {
                viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(getContextReference(), R.color.live_white))
                viewHolder.tvDetailOrDown.isEnabled = true
                viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(getContextReference(), R.color.live_white))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the save request so its callbacks cannot toast or navigate after the fragment
        // is destroyed.
        RxUtils.dispose(disposeOfSort)
        adapter?.run {
            unregisterAdapterDataObserver(moveAdapterObserver)
        }
    }

    /**
     * Shows the empty icon and description only for an empty list. The adapter receives the list
     * in both cases, so an empty list also clears the rows.
     */
    private fun updateSortResult(list: List<LPLiveProductModel>) {
        binding?.run {
            when (list.isEmpty()) {
                true -> {
                    ivSortEmptyIcon.visibility = View.VISIBLE
                    tvSortEmptyDesc.visibility = View.VISIBLE
                }
                false -> {
                    ivSortEmptyIcon.visibility = View.GONE
                    tvSortEmptyDesc.visibility = View.GONE
                }
            }
            adapter?.setData(list)
        }
    }
}
