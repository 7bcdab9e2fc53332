/*
 * Builds a reward order from a reward config entry, sends it through the live room's show view
 * model, and handles the result for the reward screens that extend this class. Subclasses supply
 * the balance check and the click handling, and `isNotBindPhone` is a shared guard they can call.
 * Every outcome, whether success, config change or error, posts true to `notifyDismiss`. The
 * subscription is tied to `rewardViewModel`'s lifecycle through AutoDispose.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.fragment

import android.util.Log
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.livecore.models.livereward.LPRewardModel
import com.baijiayun.livecore.models.livereward.LPRewardResultModel
import com.baijiayun.liveshow.ui.base.LiveShowBaseFragment
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.uber.autodispose.AutoDispose
import kotlin.math.roundToInt

abstract class RewardBaseFragment(protected val rewardViewModel: RewardViewModel) :
    LiveShowBaseFragment() {


    /**
     * 判断是是否绑定了手机好和余额
     */
    protected fun isNotBindPhone(): Boolean {
        // True if the phone number or token is empty, if no balance has been loaded yet (null), or
        // if the balance pair's first flag is false.
        return (rewardViewModel.routerViewModel.userPhoneNumber.isEmpty()
                || rewardViewModel.routerViewModel.token.isEmpty()
                || rewardViewModel.coinBalance.value == null
                || rewardViewModel.coinBalance.value!!.first.not())
    }

    /**
     * 判断是否足够
     */
    abstract fun isNotEnoughBalance(price: Float): Boolean

    abstract fun clickToStartReward(price: Float?)

    fun startReward(lpLiveRewardConfigModel: LPLiveRewardConfigModel) {

        val lpRewardModel = LPRewardModel()

        // A config without a name or an image is sent as a cash reward (type 1) with fixed fields;
        // otherwise it is sent as a gift (type 2) that carries the config's image, effects and
        // gift URL.
        if (lpLiveRewardConfigModel.name == null || lpLiveRewardConfigModel.imgUrl == null) {
            lpRewardModel.rewardName = "现金"
            // The price is multiplied by 100 and rounded, so 9.9 becomes 990.
            lpRewardModel.money = (lpLiveRewardConfigModel.price * 100).roundToInt()
            lpRewardModel.type = 1
            lpRewardModel.customImg = ""
            lpRewardModel.specialEffects = 0
            lpRewardModel.isFloat = false
            lpRewardModel.token = liveShowRouterViewModel.token
        } else {
            lpRewardModel.rewardName = lpLiveRewardConfigModel.name
            lpRewardModel.money = (lpLiveRewardConfigModel.price * 100).roundToInt()
            lpRewardModel.type = 2
            lpRewardModel.customImg = lpLiveRewardConfigModel.imgUrl
            lpRewardModel.specialEffects = lpLiveRewardConfigModel.specialEffects
            lpRewardModel.isFloat = lpLiveRewardConfigModel.isFloat
            lpRewardModel.token = liveShowRouterViewModel.token
            lpRewardModel.giftUrl = lpLiveRewardConfigModel.giftUrl
        }

        val sendReward = liveShowRouterViewModel.liveRoom.liveShowVM.startReward(lpRewardModel)

        // A config-change result is consumed here: it shows a toast, dismisses, and requests a
        // config refresh, so the success handler only receives real results.
        sendReward.filter {
            if (it.isConfigChange) {
                showToastMessage("配置更新，请重试打赏")
                rewardViewModel.notifyDismiss.postValue(true)
                liveShowRouterViewModel.liveRoom.liveShowVM.triggerUpdateRewardConfig()
            } else return@filter true
            false
        }
            .`as`(AutoDispose.autoDisposable<LPRewardResultModel>(rewardViewModel))
            .subscribe({
                // The order code is kept on the router view model for later use.
                liveShowRouterViewModel.lastOrderCode = it.code
                rewardViewModel.notifyDismiss.postValue(true)
            }, {
                showToastMessage("打赏失败：" + it.message)
                Log.d("RewardBaseFragment", "startReward: " + it.message)
                rewardViewModel.notifyDismiss.postValue(true)
            })
    }

}
