/*
 * Swaps in a LiveShowRouterViewModel scoped to the host activity, so this fragment shares that
 * view model with other screens of the same activity.
 */
package com.baijiayun.liveshow.ui.toolbox

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveuibase.toolbox.lottery.LotteryFragment

/**
 * 抽奖页面fragment，重写该页面是为了替换該页面使用的routerViewmodel对象
 */
class LiveShowLotteryFragment : LotteryFragment() {
    override fun init(view: View) {
        super.init(view)
        // If the fragment has no activity, nothing is replaced and super.init's setup stands.
        activity?.let {
            setRouterViewModel(ViewModelProvider(it,
                    BaseViewModelFactory { LiveShowRouterViewModel() })
                    .get(LiveShowRouterViewModel::class.java))
        }
    }
}
