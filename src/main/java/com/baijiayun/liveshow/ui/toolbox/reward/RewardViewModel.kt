/*
 * Holds the LiveData channels shared by the reward screens, which post and observe payment method,
 * phone binding, recharge, coin balance and dismiss events. subscribe does nothing, so every value
 * comes from callers.
 */
package com.baijiayun.liveshow.ui.toolbox.reward

import androidx.lifecycle.MutableLiveData
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveuibase.base.BaseViewModel

/**
 * Description:打赏viewModel
 */
class RewardViewModel(val routerViewModel: LiveShowRouterViewModel) : BaseViewModel() {
    /**
     * 支付方式
     * */
    val notifyPayMethod = MutableLiveData<PayMethod>()
    val tabs = ArrayList<String>()
    val notifyPhoneBind = MutableLiveData<Unit>()
    val notifyRecharge = MutableLiveData<Unit>()
    val coinBalance = MutableLiveData<Pair<Boolean, Float>>()
    val notifyDismiss = MutableLiveData<Boolean>()

    override fun subscribe() {
    }

    enum class PayMethod {
        WE_PAY,
        NONE
    }
}
