/*
 * Shows the live-show product list in a RecyclerView and lets teachers, assistants and students
 * act on each product. getItemViewType picks one of four row types from the fixed isSorting flag,
 * the viewer's role and each product's shelf state. onCreateViewHolder sets the visibility and
 * labels for that type once, and onBindViewHolder fills in the product data and wires the click
 * listeners for that type. Shelf and explain taps go to liveRoom.liveShowVM and the
 * ProductCallback. In sorting mode the row buttons and itemMove reorder productList in place, and
 * getProductList hands that reordered list back.
 */
package com.baijiayun.liveshow.ui.shop

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.glide.Glide
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveshow.ui.R
import java.text.DecimalFormat
import java.util.Collections

/**
 * isSorting is read in getItemViewType for every row and never changes, so one adapter instance is
 * either a sorting list or a normal list for its whole life.
 */
class ProductAdapter(val context: Context, val liveRoom: LiveRoom, private val isSorting: Boolean, val callback: ProductCallback) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    /**
     * Null until setData is called, which gives zero items. The sort buttons and itemMove change
     * this list in place, so it is the same object the caller passed in.
     */
    private var productList: List<LPLiveProductModel>? = null


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.live_show_item_product, viewGroup, false)
        val viewHolder = ViewHolder(view)
        // Only state that depends on the view type alone is set here. Product-dependent parts,
        // such as listeners and the enabled state of the ON_SALE shelf button, are set on each
        // bind because holders are reused across products of the same type.
        when (viewType) {

            ON_SALE -> {
                // 销售中，可切换为未销售
                viewHolder.optContainer.visibility = View.VISIBLE
                viewHolder.tvBuy.visibility = View.GONE
                viewHolder.tvProductExplain.visibility = View.VISIBLE
                viewHolder.tvDragTip.visibility = View.GONE
                viewHolder.tvChangeShelfStateOrTop.text = context.getString(R.string.bjy_show_shop_turn_to_not_on_sale)
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.live_white))
                viewHolder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.live_sell_go2opt_bg)
                viewHolder.tvDetailOrDown.text = context.getString(R.string.bjy_show_shop_turn_to_detail)

            }

            // Students see only the buy button; the teacher operation container stays hidden.
            ON_SALE_STUDENT -> {
                viewHolder.optContainer.visibility = View.GONE
                viewHolder.tvBuy.visibility = View.VISIBLE
            }

            NO_SHELF -> {
                // 未销售，可切换为销售中
                viewHolder.optContainer.visibility = View.VISIBLE
                viewHolder.tvBuy.visibility = View.GONE
                viewHolder.tvProductExplain.visibility = View.GONE
                viewHolder.tvDragTip.visibility = View.GONE
                viewHolder.tvChangeShelfStateOrTop.text = context.getString(R.string.bjy_show_shop_turn_to_on_sale)
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.live_white))
                viewHolder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.bjy_show_bg_enable_on_sale)
                viewHolder.tvChangeShelfStateOrTop.isEnabled = true
                viewHolder.tvDetailOrDown.text = context.getString(R.string.bjy_show_shop_turn_to_detail)
            }

            // In sorting mode the two operation buttons are reused as move-to-top and
            // move-to-bottom, and the drag tip is shown.
            SORT_DRAG -> {
                viewHolder.optContainer.visibility = View.VISIBLE
                viewHolder.tvBuy.visibility = View.GONE
                viewHolder.tvProductExplain.visibility = View.GONE
                viewHolder.tvDragTip.visibility = View.VISIBLE
                // 置顶和置底
                viewHolder.tvChangeShelfStateOrTop.text = context.getString(R.string.bjy_show_shop_sort_top)
                viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.live_white))
                viewHolder.tvChangeShelfStateOrTop.setBackgroundResource(R.drawable.live_sell_go2opt_bg)
                viewHolder.tvDetailOrDown.text = context.getString(R.string.bjy_show_shop_sort_bottom)
            }
        }

        return viewHolder
    }

    /**
     * Sorting takes priority over role: while isSorting is true every row is SORT_DRAG, even for
     * students. Otherwise a teacher or assistant gets ON_SALE or NO_SHELF from isOnShelf, and
     * everyone else gets ON_SALE_STUDENT whatever the shelf state.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isSorting -> {
                SORT_DRAG
            }

            else -> {
                if (liveRoom.isTeacherOrAssistant) {
                    if (productList != null && productList!![position].isOnShelf) {
                        ON_SALE
                    } else {
                        NO_SHELF
                    }
                } else {
                    ON_SALE_STUDENT
                }
            }
        }
    }

    /**
     * productList is non-null here because getItemCount returns 0 while it is null, so no bind
     * happens then.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val product = productList!![position]
        //名称
        viewHolder.tvProductName.text = product.name
        //排序
        viewHolder.tvOrder.text = initOrder(product.serialNumber)
        //优惠后的价格
        if (product.discountPrice <= 0.0f) {//免费
            // Zero and negative values both take this branch, e.g. 0.0 or -1.0.
            viewHolder.tvRealPrice.text = context.getString(R.string.bjy_show_shop_free)
        } else {
            // DecimalFormat("0.00") always gives two decimals, so 12.5 becomes "12.50" and 3
            // becomes "3.00", before it is inserted into the price-prefix format string.
            viewHolder.tvRealPrice.text = String.format(context.getString(R.string.live_show_sell_price_prefix), DecimalFormat("0.00").format(product.discountPrice))
        }
        //原始价格
        viewHolder.tvProductPrice.text = String.format(context.getString(R.string.live_show_sell_price_prefix), DecimalFormat("0.00").format(product.price))
        //正在讲解的产品
        if (product.id.equals(liveRoom.liveShowVM.explainProduct.id)) {
            // The label and overlay show only for the product whose id matches the one liveShowVM
            // reports as explained. Every other row hides them, which also clears state a reused
            // holder may carry.
            viewHolder.tvExplainLabel.visibility = View.VISIBLE
            viewHolder.explainLayer.visibility = View.VISIBLE
        } else {
            viewHolder.tvExplainLabel.visibility = View.GONE
            viewHolder.explainLayer.visibility = View.GONE
        }
        // The placeholder drawable stays in the icon while the image loads.
        val options = RequestOptions().placeholder(R.drawable.live_show_ic_empty_sell_list)
        Glide.with(context).asBitmap().load(product.imgUrl).apply(options).into(viewHolder.ivIcon)

        // Listeners are set again on every bind so they capture this position's product; otherwise
        // a reused holder would act on the product it showed before.
        when (viewHolder.itemViewType) {
            ON_SALE -> {
                bindOnSale(viewHolder, product)
            }

            ON_SALE_STUDENT -> {
                viewHolder.tvBuy.setOnClickListener {
                    callback.onOpenBrowserToBuy(product)
                }
            }

            NO_SHELF -> {
                viewHolder.tvChangeShelfStateOrTop.setOnClickListener {
                    // This adapter does not change isOnShelf itself, so the row keeps its type
                    // until a later bind sees the new value.
                    liveRoom.liveShowVM.requestChangeSaleState(product.id, true)
                    callback.onProductShelfStateChanged(product, true)
                }
                viewHolder.tvDetailOrDown.setOnClickListener {
                    callback.onOpenProductDetail(product)
                }
            }

            SORT_DRAG -> {
                bindSortDrag(viewHolder)
            }
        }
    }

    /**
     * The shelf button is disabled and dimmed only when an explained product exists and it is this
     * one, so the product being explained cannot be taken off sale. For example, with explain id
     * "p1", row "p1" is disabled and row "p2" stays enabled.
     */
    private fun bindOnSale(viewHolder: ViewHolder, product: LPLiveProductModel) {
        //销售中：正在讲解当前商品时不可下架
        viewHolder.tvChangeShelfStateOrTop.isEnabled = TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id) || product.id != liveRoom.liveShowVM.explainProduct.id

        viewHolder.tvChangeShelfStateOrTop.setTextColor(ResourcesCompat.getColor(context.resources,
            if (!TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id) && (product.id == liveRoom.liveShowVM.explainProduct.id)) R.color.base_assistant_text_color else R.color.live_white, null))

        // The explain button offers to explain unless this product is the one being explained, in
        // which case it offers to cancel. The label uses productCustomRename when that is set,
        // else the fallback text.
        if (TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id)) {
            //说明没有讲解的商品
            viewHolder.tvProductExplain.text = context.getString(R.string.bjy_show_shop_explain, if (TextUtils.isEmpty(liveRoom.partnerConfig.productCustomRename)) "商品" else liveRoom.partnerConfig.productCustomRename)
        } else //如果有商品在讲解
            if (product.id == liveRoom.liveShowVM.explainProduct.id) {
                // 如果正在讲解当前商品
                viewHolder.tvProductExplain.text = context.getString(R.string.bjy_show_shop_cancel_explain)

            } else {
                // 如果正在讲解的不是当前商品
                viewHolder.tvProductExplain.text = context.getString(R.string.bjy_show_shop_explain, if (TextUtils.isEmpty(liveRoom.partnerConfig.productCustomRename)) "商品" else liveRoom.partnerConfig.productCustomRename)

            }
        viewHolder.tvChangeShelfStateOrTop.setOnClickListener {
            // A disabled view gets no clicks, so this off-sale request is reached only for
            // products that are not being explained.
            liveRoom.liveShowVM.requestChangeSaleState(product.id, false)
            callback.onProductShelfStateChanged(product, false)
        }
        viewHolder.tvDetailOrDown.setOnClickListener {
            callback.onOpenProductDetail(product)
        }
        viewHolder.tvProductExplain.setOnClickListener {
            // Nothing is requested while liveShowVM reports products as not visible; a toast is
            // shown instead.
            if (!liveRoom.liveShowVM.isProductVisible) {
                ToastCompat.showToast(context, context.getString(R.string.bjy_show_shop_explain_before), Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // Tapping the product already being explained sends an empty id, matching the cancel
            // label set above. Tapping any other product sends its id, so switching to another
            // product takes one tap.
            if (!TextUtils.isEmpty(liveRoom.liveShowVM.explainProduct.id) && TextUtils.equals(product.id, liveRoom.liveShowVM.explainProduct.id)) {
                liveRoom.liveShowVM.requestExplainProduct("")
            } else {
                liveRoom.liveShowVM.requestExplainProduct(product.id)
            }
        }
    }

    /**
     * Wires the move-to-top and move-to-bottom buttons for a sorting row and enables them
     * according to the row's position.
     */
    private fun bindSortDrag(viewHolder: ViewHolder) {
        //置顶和置底，首尾项禁用对应按钮
        viewHolder.tvChangeShelfStateOrTop.setOnClickListener {
            // The position is read at tap time, not bind time, so it stays current after earlier
            // moves. The cast requires the list given to setData to be an ArrayList. Example:
            // tapping C in [A, B, C] gives [C, A, B].
            topFirst(productList as ArrayList<LPLiveProductModel>, viewHolder.bindingAdapterPosition)
            // A full refresh is needed because every shifted row changes its serial-independent
            // position and so its button states; e.g. the row that was first is no longer first.
            notifyDataSetChanged()
        }
        viewHolder.tvDetailOrDown.setOnClickListener {
            // Example: tapping A in [A, B, C] gives [B, C, A].
            downLast(productList as ArrayList<LPLiveProductModel>, viewHolder.bindingAdapterPosition)
            notifyDataSetChanged()
        }

        // A single row can move neither way, so both buttons are disabled and dimmed. The first
        // row can only go down and the last only up. Each branch sets both buttons because the
        // holder may still carry the state of another position.
        if (itemCount == 1) {
            viewHolder.tvChangeShelfStateOrTop.isEnabled = false
            viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_assistant_text_color))
            viewHolder.tvDetailOrDown.isEnabled = false
            viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(context, R.color.base_assistant_text_color))

        } else if (viewHolder.bindingAdapterPosition == 0) {
            //第一个
            viewHolder.tvChangeShelfStateOrTop.isEnabled = false
            viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.base_assistant_text_color))
            viewHolder.tvDetailOrDown.isEnabled = true
            viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(context, R.color.live_white))

        } else if (viewHolder.bindingAdapterPosition == itemCount - 1) {
            //最后一个
            viewHolder.tvChangeShelfStateOrTop.isEnabled = true
            viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.live_white))
            viewHolder.tvDetailOrDown.isEnabled = false
            viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(context, R.color.base_assistant_text_color))
        } else {
            viewHolder.tvChangeShelfStateOrTop.isEnabled = true
            viewHolder.tvChangeShelfStateOrTop.setTextColor(ContextCompat.getColor(context, R.color.live_white))
            viewHolder.tvDetailOrDown.isEnabled = true
            viewHolder.tvDetailOrDown.setTextColor(ContextCompat.getColor(context, R.color.live_white))
        }
    }

    /**
     * Removes the item, then reinserts it at index 0, so the items that were before it move down
     * by one index; position 0 leaves the list unchanged.
     */
    private fun topFirst(list: ArrayList<LPLiveProductModel>, position: Int) {
        val data = list.removeAt(position)
        list.add(0, data)
    }

    /**
     * Removing and then appending puts the item at the end, and the items after it move up by one
     * index.
     */
    private fun downLast(list: ArrayList<LPLiveProductModel>, position: Int) {
        val data = list.removeAt(position)
        list.add(data)
    }

    override fun getItemCount(): Int {
        return if (productList == null) 0 else productList!!.size
    }

    //根据 商品  排序值 显示
    private fun initOrder(order: Int): String {
        // Negative serial numbers show as "0", e.g. -3 gives "0" and 5 gives "5".
        return if (order < 0) {
            "0"
        } else {
            order.toString()
        }
    }

    /**
     * Stores the given list itself rather than a copy, so reordering done here is visible to the
     * caller, then redraws all rows. Passing null empties the adapter.
     */
    fun setData(productList: List<LPLiveProductModel>?) {
        this.productList = productList
        notifyDataSetChanged()
    }

    /**
     * Returns that same list, including any reordering done by the sort buttons or itemMove.
     */
    fun getProductList(): List<LPLiveProductModel>? {
        return productList
    }

    /**
     * Swaps two entries and animates the move without rebinding, so the swapped rows keep their
     * old button states until their next bind. Repeated adjacent swaps carry a dragged item along,
     * e.g. moving 0 to 1 on [A, B, C] gives [B, A, C]. Does nothing while the list is null.
     */
    fun itemMove(fromPosition: Int, toPosition: Int) {
        productList?.let {
            Collections.swap(it, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * Looks up each child view once per holder; because holders are reused, every bind must set
     * any state that differs between products.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView = itemView.findViewById(R.id.live_show_product_icon)
        var tvOrder: TextView = itemView.findViewById(R.id.live_show_product_order)
        var tvProductName: TextView = itemView.findViewById(R.id.live_show_product_name)
        var tvBuy: TextView = itemView.findViewById(R.id.live_show_product_buy)
        var tvRealPrice: TextView = itemView.findViewById(R.id.live_show_product_real_price)
        var tvProductPrice: TextView = itemView.findViewById(R.id.live_show_product_price)

        init {
            tvProductPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG//划线
        }

        //以下是老师操作的  子View
        var optContainer: RelativeLayout = itemView.findViewById(R.id.live_show_product_opt_container)
        /**
         * These two buttons change meaning by view type: shelf state and detail in normal teacher
         * rows, move-to-top and move-to-bottom in sorting rows.
         */
        var tvDetailOrDown: TextView = itemView.findViewById(R.id.live_show_product_check_detail_or_down)
        var tvChangeShelfStateOrTop: TextView = itemView.findViewById(R.id.live_show_product_change_shelf_state_or_top)
        var tvProductExplain: TextView = itemView.findViewById(R.id.live_show_product_explain)
        var tvDragTip: TextView = itemView.findViewById(R.id.tv_drag_tip)

        //讲解相关
        var tvExplainLabel: TextView = itemView.findViewById(R.id.live_show_explain_label)
        var explainLayer: View = itemView.findViewById(R.id.live_show_explain_layer)
    }

    /**
     * Implemented by the screen that owns the list; this adapter calls the buy, detail and
     * shelf-change methods from its click listeners.
     */
    interface ProductCallback {
        //打开连接
        fun onOpenBrowserToBuy(productModel: LPLiveProductModel?)

        //查看详情
        fun onOpenProductDetail(productModel: LPLiveProductModel?)

        //开始讲解
        fun onExplainProduct(productModel: LPLiveProductModel?)

        //切换上下架状态
        fun onProductShelfStateChanged(productModel: LPLiveProductModel?, onShelf: Boolean)

        //返回
        fun onBackToShop(fragment: Fragment)
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct.
     */
    companion object {

        //老师/助教：销售中的商品
        private const val ON_SALE = 0
        //学生：购买
        private const val ON_SALE_STUDENT = 1
        //老师/助教：未上架的商品
        private const val NO_SHELF = 2
        //拖动排序 - 点击置顶置底
        private const val SORT_DRAG = 3
    }


}
