/*
 * Shows a paged grid of cash reward amounts followed by a custom-amount entry, and sends a cash
 * reward once the chosen amount passes several checks. The adapter is filled from
 * routerViewModel.cashModels in init and refilled whenever notifyCashConfigChange fires. Tapping a
 * preset marks it selected and reveals its send button, while tapping the custom entry opens a
 * dialog whose amount goes straight to clickToStartReward. The selection is saved to
 * liveShowRouterViewModel.lastCashSelected when phone binding or recharge interrupts a send, and
 * is restored and then cleared on the next init.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveshow.ui.LiveShowActivity
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.CustomCashDialog
import com.baijiayun.liveshow.ui.view.HorizontalPageLayoutManager

class CashFragment(rewardViewModel: RewardViewModel) :
        RewardBaseFragment(rewardViewModel) {

    override fun getLayoutId(): Int = R.layout.bjy_show_fragment_cash

    private var cashAdapter: CashAdapter? = null

    /**
     * A value of -1 means nothing is selected; it matches no adapter position, so every item binds
     * in the normal state.
     */
    private var selectedPosition: Int = -1

    override fun init(view: View) {
        super.init(view)
        // Restores the selection saved before a phone-binding or recharge detour, then resets the
        // shared value so a later fresh open starts with no selection.
        selectedPosition = liveShowRouterViewModel.lastCashSelected
        liveShowRouterViewModel.lastCashSelected = -1

        cashAdapter = CashAdapter()
        val recyclerView = view.findViewById<RecyclerView>(R.id.cash_recyclerView)
        recyclerView.layoutManager = HorizontalPageLayoutManager(2, 3)
        recyclerView.adapter = cashAdapter
        cashAdapter?.setDatas(rewardViewModel.routerViewModel.cashModels)
    }

    override fun observeActions() {
        super.observeActions()

        rewardViewModel.routerViewModel.notifyCashConfigChange.observe(this) {
            cashAdapter?.setDatas(rewardViewModel.routerViewModel.cashModels)
        }
    }

    /**
     * Checks run in order: null or non-positive price, below minSetupMoney, unbound phone, low
     * balance, then the send-interval throttle; each failure returns early. For example, a price
     * of 5 with minSetupMoney 10 only shows a toast.
     */
    override fun clickToStartReward(price: Float?) {
        price?.let {
            if (it <= 0) {
                showToastMessage("请选择打赏金额")
                return
            }

            if (it < liveShowRouterViewModel.minSetupMoney) {
                showToastMessage("自定义金额低于最低额度¥${liveShowRouterViewModel.minSetupMoney}")
                return
            }

            if (isNotBindPhone()) {
                //绑定手机号
                rewardViewModel.notifyPhoneBind.value = Unit
                // Keeps the current selection on the shared view model so it reappears after the
                // user returns from binding.
                liveShowRouterViewModel.lastCashSelected = selectedPosition
                return
            }

            if (isNotEnoughBalance(it)) {
                rewardViewModel.notifyRecharge.value = Unit
                liveShowRouterViewModel.lastCashSelected = selectedPosition
                return
            }

            val curLocalTime = System.currentTimeMillis()
            // The last-click time lives on the router view model rather than in this fragment, and
            // it is updated only after every check passes, so rejected attempts do not restart the
            // interval.
            if (curLocalTime - liveShowRouterViewModel.lastClickTimeMillis < LiveShowActivity.giftSendTimeOut) {
                showToastMessage("请勿频繁打赏")
                return
            }

            liveShowRouterViewModel.lastClickTimeMillis = curLocalTime
            // Only price is set on the config; the constructor's other arguments are null, null
            // and 0.
            startReward(LPLiveRewardConfigModel(null, null, 0).also { config ->
                config.price = price
            })
        } ?: showToastMessage("请选择打赏金额")
    }

    /**
     * The second element of coinBalance is read as the balance: a balance of 3 with price 5
     * returns true. The !! requires coinBalance to already hold a value when a send is attempted.
     */
    override fun isNotEnoughBalance(price: Float): Boolean {
        return rewardViewModel.coinBalance.value!!.let {
            it.second == 0f || it.second < price
        }
    }

    class CashViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPrice: TextView = itemView.findViewById(R.id.tvCashPrice)
        val tvGiftSend: TextView = itemView.findViewById(R.id.tvCashSend)

        init {
            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bjy_show_bg_reward_item)
        }
    }

    inner class CashAdapter : RecyclerView.Adapter<CashViewHolder>() {

        private val COMMON_CASH: Int = 0
        private val CUSTOM_CASH: Int = 1
        private var items: MutableList<String> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashViewHolder {
            return CashViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bjy_show_item_cash, parent, false))
        }

        override fun getItemCount(): Int = items.size

        /**
         * The last position is always the custom entry, because setDatas appends it after the
         * presets.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == items.size - 1) {
                CUSTOM_CASH
            } else {
                COMMON_CASH
            }
        }

        override fun onBindViewHolder(holder: CashViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val data = items[position]
            // The custom entry shows its label unchanged, while presets get a yen prefix.
            if (holder.itemViewType == CUSTOM_CASH) {
                holder.tvPrice.text = data
            } else {
                holder.tvPrice.text = "¥" + data
            }

            if (selectedPosition == position) {
                updateViewSelected(holder, data.toFloatOrNull())
            } else {
                updateViewNormal(holder)
            }

            holder.itemView.setOnClickListener {
                if (holder.itemViewType == CUSTOM_CASH) {
                    // A custom amount is sent straight from the dialog callback and does not
                    // change selectedPosition.
                    showCustomCashDialog { customCash ->
                        LiveShowActivity.LPRoomCashClickListener?.onClick(
                                it,
                                liveShowRouterViewModel.liveRoom,
                                null,
                                customCash.toString(),
                                position
                        )
                        clickToStartReward(customCash)
                    }
                    //弹框定义金额
                } else {
                    updateViewSelected(holder, data.toFloatOrNull())
                    //记录选中
                    selectedPosition = position
                    //赠送点击事件
                    LiveShowActivity.LPRoomCashClickListener?.onClick(
                            it,
                            liveShowRouterViewModel.liveRoom,
                            null,
                            data,
                            position
                    )
                    // Rebinding every item makes the previously selected item fall back to the
                    // normal state.
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Copies the input and appends the custom label, so the caller's list is untouched and the
         * grid never ends up empty; an empty cashModels list leaves only the custom entry.
         */
        fun setDatas(items: List<String>) {
            val items = ArrayList<String>(items)
            items.add("自定义")
            this.items = items
            notifyDataSetChanged()
        }

        /**
         * 更新选中状态
         */
        private fun updateViewSelected(holder: CashViewHolder, price: Float?) {
            holder.itemView.isSelected = true
            holder.tvGiftSend.visibility = View.VISIBLE
            // The listener captures the price at bind time, and each rebind replaces it.
            holder.tvGiftSend.setOnClickListener {
                clickToStartReward(price)
            }
        }

        /***
         * 更新为非选中状态
         */
        private fun updateViewNormal(holder: CashViewHolder?) {
            holder?.let {
                holder.itemView.isSelected = false
                holder.tvGiftSend.visibility = View.GONE
                // Clearing the listener stops a recycled holder from sending a stale price.
                holder.tvGiftSend.setOnClickListener(null)
            }
        }

        private fun showCustomCashDialog(action: ((Float) -> Unit)? = null) {
            val dialog = CustomCashDialog(requireContext()) { dialog, price ->
                if (price < liveShowRouterViewModel.minSetupMoney) {
                    showToastMessage("输入金额最低为${liveShowRouterViewModel.minSetupMoney}元")
                    return@CustomCashDialog
                }
                action?.invoke(price)
                dialog.dismiss()
            }
            dialog.show()
            dialog.window?.let {
                // On API 30 and later the system bars are shown through the insets controller;
                // older versions set the layout-stable flag instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    it.decorView.windowInsetsController?.show(WindowInsets.Type.systemBars())
                } else {
                    @Suppress("DEPRECATION")
                    it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }
        }
    }
}
