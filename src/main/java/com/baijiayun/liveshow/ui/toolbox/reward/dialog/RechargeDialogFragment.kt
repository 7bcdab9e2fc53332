package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveshow.ui.toolbox.reward.KeyBoardObserver
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyRelativeLayout
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.functions.Consumer

class RechargeDialogFragment(val liveShowRouterViewModel: LiveShowRouterViewModel) : BaseDialogFragment() {

    private var dismissListener: DialogInterface.OnDismissListener? = null


    private lateinit var rewardViewModel: RewardViewModel
    private var keyBoardObserver: KeyBoardObserver? = null
    private var selectedBalance = 0f
    override fun getLayoutId() = R.layout.bjy_show_fragment_recharge

    @SuppressLint("StringFormatMatches")
    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        title(getString(R.string.bjy_show_recharge_title))
        setTitleBackground(ContextCompat.getDrawable(contextReference, R.drawable.bjy_show_bg_window_dark))
        setTitleTextColor(ContextCompat.getColor(contextReference, R.color.live_white))
        showCross()
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.bjy_show_window_bg_dark_color))
        rewardViewModel = ViewModelProvider(this, BaseViewModelFactory {
            RewardViewModel(liveShowRouterViewModel)
        }).get(RewardViewModel::class.java)
        subscribe()
        val group = `$`.id(R.id.rg_pay_method).view() as RadioGroup
        group.setOnCheckedChangeListener { _, checkedId -> rewardViewModel.notifyPayMethod.postValue(getPayMethodById(checkedId)) }
        group.clearCheck()
        rewardViewModel.notifyPayMethod.postValue(RewardViewModel.PayMethod.NONE)
        selectedBalance = 0f
        `$`.id(R.id.tv_pay_confirm).clicked {
            when (rewardViewModel.notifyPayMethod.value) {
                RewardViewModel.PayMethod.WE_PAY -> {
                    if (selectedBalance <= 0) {
                        showToast("请选择或输入有效金额")
                    } else {
                        preRecharge(selectedBalance)
                    }
                }
                else -> {}
            }
        }
        val rlRechargeContainer = `$`.id(R.id.rl_recharge_amount).view() as MoneyRelativeLayout
        activity?.let {
            keyBoardObserver = KeyBoardObserver()
            keyBoardObserver?.observe(it.findViewById(Window.ID_ANDROID_CONTENT),
                    object : KeyBoardObserver.KeyboardListener {
                        override fun onOpened(keyboardHeight: Int) {
                            rlRechargeContainer.notifyKeyBoardOpen()
                        }

                        override fun onClosed() {
                            rlRechargeContainer.notifyKeyBoardClose()
                        }
                    })

        }
        rlRechargeContainer.setItemSelectedListener(object : MoneyRelativeLayout.ItemSelectedListener {
            override fun itemSelected(money: Float, position: Int) {
                selectedBalance = if (money > 0) money else 0f
                rewardViewModel.notifyPayMethod.postValue(rewardViewModel.notifyPayMethod.value)
            }
        })
        val list = arrayListOf(MoneyRelativeLayout.MoneyModel("5.00", 5f, false),
                MoneyRelativeLayout.MoneyModel("10.00", 10f, false),
                MoneyRelativeLayout.MoneyModel("20.00", 20f, false),
                MoneyRelativeLayout.MoneyModel("50.00", 50f, false),
                MoneyRelativeLayout.MoneyModel("100.00", 100f, false),
                MoneyRelativeLayout.MoneyModel("200.00", 200f, true))
        rlRechargeContainer.post { rlRechargeContainer.addMoneyItems(list, 3) }
    }

    private fun subscribe() {
        rewardViewModel.coinBalance.observe(this,
                Observer {
                    if (it.first) {
                        `$`.id(R.id.tv_all_balance).apply {
                            text(getString(R.string.bjy_show_reward_balance_bind, it.second))
                        }
                    } else {
                        dismissAllowingStateLoss()
                    }
                })
        rewardViewModel.notifyPayMethod.observe(this,
                Observer {
                    `$`.id(R.id.tv_pay_confirm)
                            .text(if (it == RewardViewModel.PayMethod.WE_PAY) getString(R.string.bjy_show_recharge_confirm, getString(R.string.bjy_show_recharge_wepay), selectedBalance) else "请选择一种支付方式")
                })
        updateAccountBalance()
    }

    private fun updateAccountBalance() {
        rewardViewModel.routerViewModel.liveRoom.liveShowVM.getAccountBalance(
                rewardViewModel.routerViewModel.token).`as`(AutoDispose.autoDisposable(rewardViewModel))
                .subscribe(Consumer {
                    rewardViewModel.coinBalance.setValue(true to it / 100F)
                }, Consumer { throwable ->
                    showToast("验证信息失效，请重新绑定：" + throwable.message)
                    rewardViewModel.coinBalance.setValue(false to 0f)
                })
    }

    private fun getPayMethodById(@IdRes id: Int): RewardViewModel.PayMethod {
        return when (id) {
            R.id.rb_wepay -> RewardViewModel.PayMethod.WE_PAY
            else -> RewardViewModel.PayMethod.NONE
        }
    }

    private fun preRecharge(money: Float) {
        rewardViewModel.routerViewModel.liveRoom.liveShowVM.getObservableOfStartRecharge((money * 100).toInt(),
                rewardViewModel.routerViewModel.token).`as`(AutoDispose.autoDisposable(rewardViewModel))
                .subscribe(Consumer {
                    this@RechargeDialogFragment.dismissAllowingStateLoss()
                    rewardViewModel.routerViewModel.callUpWePay.value = it
                }, Consumer { throwable ->
                    showToast("获取充值订单信息失败：" + throwable.message)
                })
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams?) {
        super.setWindowParams(windowParams)
        windowParams!!.height = windowParams.height / 4 * 5
    }

    fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        this.dismissListener = dismissListener
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.let {
            it.onDismiss(dialog)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyBoardObserver?.release()
    }
}
