/*
 * Shows the gift reward page as a paged grid of gifts from the router view model's gift list.
 * Tapping a cell selects it and reveals a send button. The adapter's bind and click code and the
 * send logic share selectedPosition. It is read from lastGiftSelected on the router view model at
 * init and written back there when a paid send stops for phone binding or recharge. Gift images
 * are cached per index in drawableList, which is rebuilt when the gift config changes.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.glide.Glide
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.glide.request.target.SimpleTarget
import com.baijiayun.glide.request.transition.Transition
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveshow.ui.LiveShowActivity
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveshow.ui.view.HorizontalPageLayoutManager
import com.baijiayun.liveshow.ui.view.PageIndicator
import com.baijiayun.liveshow.ui.view.PageScrollHelper

/**
 * 礼物打赏页面
 */
class GiftFragment(rewardViewModel: RewardViewModel) : RewardBaseFragment(rewardViewModel) {

    /**
     * Created in init, so it stays null until then; callers use safe calls.
     */
    private var giftAdapter: GiftAdapter? = null

    /**
     * Index into giftModels, with -1 meaning nothing is selected; clickToStartReward indexes
     * giftModels with it directly.
     */
    private var selectedPosition = -1

    /**
     * One slot per gift position, filled by image-load callbacks and replaced wholesale, not
     * cleared, when the config changes.
     */
    lateinit var drawableList: Array<Drawable?>

    override fun init(view: View) {
        super.init(view)

        // Sized to the gift count now, so adapter positions line up with the cache slots.
        drawableList = arrayOfNulls(rewardViewModel.routerViewModel.giftModels.size)
        // Takes the selection left by an earlier send that stopped for phone binding or recharge,
        // then resets it so it is only restored once.
        selectedPosition = liveShowRouterViewModel.lastGiftSelected
        liveShowRouterViewModel.lastGiftSelected = -1

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val recyclerViewIndicator = view.findViewById<PageIndicator>(R.id.recyclerViewIndicator)

        giftAdapter = GiftAdapter()
        // Pads and phones get different page grids, (1, 8) versus (2, 4).
        if (DisplayUtils.isPad(requireContext())){
            recyclerView.layoutManager = HorizontalPageLayoutManager(1, 8)
        } else {
            recyclerView.layoutManager = HorizontalPageLayoutManager(2, 4)
        }

        val scrollHelper = PageScrollHelper()
        recyclerView.adapter = giftAdapter
        scrollHelper.setUpRecycleView(recyclerView)
        recyclerViewIndicator.attachToRecyclerView(recyclerView, scrollHelper)
        // The indicator's observer is registered before setDatas, so the notifyDataSetChanged from
        // the first load already reaches it.
        giftAdapter?.registerAdapterDataObserver(recyclerViewIndicator.getAdapterDataObserver())

        giftAdapter?.setDatas(rewardViewModel.routerViewModel.giftModels)
    }

    override fun observeActions() {
        super.observeActions()

        // A config change brings a fresh cache array sized to the new list, then a full rebind;
        // selectedPosition is left as it was.
        rewardViewModel.routerViewModel.notifyGiftConfigChange.observe(this) {
            drawableList = arrayOfNulls(rewardViewModel.routerViewModel.giftModels.size)
            giftAdapter?.setDatas(rewardViewModel.routerViewModel.giftModels)
        }
    }

    /**
     * A null or zero price is a free gift and skips the phone and balance checks, leaving only the
     * throttle. A paid gift checks phone binding first and balance second; either failure saves
     * the selection for when the page is shown again. Example: with giftSendTimeOut T and a last
     * send at t0, a tap at t0+T-1 only toasts.
     */
    override fun clickToStartReward(price: Float?) {
        if (price == null || price == 0f) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - liveShowRouterViewModel.lastClickTimeMillis < LiveShowActivity.giftSendTimeOut) {
                showToastMessage("请勿频繁打赏")
                return
            }
            // Only a send that passes the throttle moves the timestamp, so the window counts from
            // the last accepted send.
            liveShowRouterViewModel.lastClickTimeMillis = currentTime
            startReward(rewardViewModel.routerViewModel.giftModels[selectedPosition])
        } else {
            if (isNotBindPhone()) {
                rewardViewModel.notifyPhoneBind.value = Unit
                liveShowRouterViewModel.lastGiftSelected = selectedPosition
            } else if (isNotEnoughBalance(price)) {
                rewardViewModel.notifyRecharge.value = Unit
                liveShowRouterViewModel.lastGiftSelected = selectedPosition
            } else {
                val currentTime = System.currentTimeMillis()
                if (currentTime - liveShowRouterViewModel.lastClickTimeMillis < LiveShowActivity.giftSendTimeOut) {
                    showToastMessage("请勿频繁打赏")
                    return
                }
                liveShowRouterViewModel.lastClickTimeMillis = currentTime
                startReward(rewardViewModel.routerViewModel.giftModels[selectedPosition])
            }
        }
    }

    /**
     * Compares against the second value of the coinBalance pair; a price equal to the balance is
     * allowed, e.g. balance 10 and price 10 gives false.
     */
    override fun isNotEnoughBalance(price: Float): Boolean {
        val pair = rewardViewModel.coinBalance.value
        return pair!!.second < price
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_gift
    }

    /**
     * Inner, so binds and clicks read and write the fragment's selectedPosition and drawableList.
     */
    inner class GiftAdapter : RecyclerView.Adapter<GiftViewHolder>() {

        private var items: List<LPLiveRewardConfigModel> = ArrayList()
        /**
         * The holder last drawn as selected, so the next tap can revert it without a rebind.
         */
        private var lastSelectedViewHolder: GiftViewHolder? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            return GiftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bjy_show_item_gift, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        @SuppressLint("RecyclerView")
        override fun onBindViewHolder(viewHolder: GiftViewHolder, position: Int) {
            val gift = items[position]

            // Clears the previous holder's highlight when a recycled cell is bound as selected, so
            // one cell at most shows as selected.
            if (selectedPosition == position) {
                lastSelectedViewHolder?.itemView?.isSelected = false
                viewHolder.itemView.isSelected = true
                lastSelectedViewHolder = viewHolder
                updateViewSelected(viewHolder, gift)
            } else {
                viewHolder.itemView.isSelected = false
                updateViewNormal(viewHolder, gift)
            }

            // The tapped cell is highlighted first, and then the former selection is reverted
            // using its own gift from items.
            viewHolder.itemView.setOnClickListener {
                it.isSelected = true
                updateViewSelected(viewHolder, gift)
                // Skips -1, the tapped gift itself and indexes left stale after the list shrank.
                if (selectedPosition != -1 && selectedPosition != position && selectedPosition < items.size) {
                    lastSelectedViewHolder?.itemView?.isSelected = false
                    updateViewNormal(lastSelectedViewHolder, items[selectedPosition])
                }
                selectedPosition = position
                lastSelectedViewHolder = viewHolder

                // An optional listener on LiveShowActivity gets the tap with the live room, the
                // gift and its position.
                LiveShowActivity.LPNewRoomGiftClickListener?.onClick(it, liveShowRouterViewModel.liveRoom, null, gift, position)
            }

            // context is null once the fragment is detached, and then the image load is skipped. A
            // late image goes to the cache it was loaded for, and to the cell only while it still
            // shows this gift.
            val cache = drawableList
            // Tagging the image view with this gift lets the load callbacks check by identity that
            // the cell still shows it.
            viewHolder.ivGift.tag = gift
            context?.let {
                if (drawableList[position] != null) {
                    viewHolder.ivGift.setImageDrawable(drawableList[position])
                } else {
                    Glide.with(it).load(gift.imgUrl)
                        .apply(RequestOptions().placeholder(R.drawable.bjy_show_ic_gift_placeholder))
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                cache[position] = resource
                                if (viewHolder.ivGift.tag === gift) viewHolder.ivGift.setImageDrawable(resource)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                if (viewHolder.ivGift.tag === gift) viewHolder.ivGift.setImageResource(R.drawable.bjy_show_ic_gift_placeholder)
                            }
                        })
                }
            }

            // Any nonzero specialEffects shows the badge.
            viewHolder.ivSticky.visibility = if (gift.specialEffects == 0) View.GONE else View.VISIBLE
        }

        /**
         * Swaps the list reference and rebinds every cell; no diffing is done.
         */
        fun setDatas(items: List<LPLiveRewardConfigModel>) {
            this.items = items
            notifyDataSetChanged()
        }

        /**
         * In the selected look the price moves into the name line and the send button sends this
         * model's price; a price of zero shows the free label instead.
         */
        private fun updateViewSelected(viewHolder: GiftViewHolder, model: LPLiveRewardConfigModel) {
            viewHolder.tvPrice.visibility = View.GONE
            viewHolder.tvGiftName.text = if (model.price != 0f) getString(R.string.bjy_show_reward_gift_price, model.price) else getString(R.string.bjy_show_reward_free)
            viewHolder.tvGiftSend.visibility = View.VISIBLE
            viewHolder.tvGiftSend.setOnClickListener {
                clickToStartReward(model.price)
            }
        }

        /**
         * A null holder is a no-op. Clearing the send listener keeps a hidden button from sending
         * a gift that is no longer selected.
         */
        private fun updateViewNormal(viewHolder: GiftViewHolder?, model: LPLiveRewardConfigModel) {
            viewHolder?.apply {
                tvPrice.text = if (model.price != 0f) getString(R.string.bjy_show_reward_gift_price, model.price) else getString(R.string.bjy_show_reward_free)
                tvPrice.visibility = View.VISIBLE
                tvGiftName.text = model.name
                tvGiftSend.visibility = View.GONE
                tvGiftSend.setOnClickListener(null)
            }
        }
    }

    class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivGift = itemView.findViewById<ImageView>(R.id.iv_gift)
        val ivSticky = itemView.findViewById<ImageView>(R.id.iv_sticky)
        val tvPrice = itemView.findViewById<TextView>(R.id.tv_gift_price)
        val tvGiftName = itemView.findViewById<TextView>(R.id.tv_gift_name)
        val tvGiftSend = itemView.findViewById<TextView>(R.id.tv_gift_send)

        init {
            // Each holder sets its background from the reward item drawable when it is created.
            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bjy_show_bg_reward_item)
        }
    }
}
