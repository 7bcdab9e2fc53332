/*
 * Connects the lottery animation's dismiss callback to the activity. It holds the activity and the
 * draw result it was built with, and when the animation ends it passes both steps back to that
 * activity.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment

class LotteryAnimDismissListener(
    private val activity: LiveShowActivity,
    private val result: LPLotteryResultModel
) : LotteryAnimFragment.AnimListener {
    /**
     * Once the lottery animation closes, show the result first, then remove the animation
     * fragment.
     */
    override fun onAnimDismiss() {
        activity.showLotteryInfo(result)
        activity.removeFragment(activity.lotteryAnimFragment)
    }
}
