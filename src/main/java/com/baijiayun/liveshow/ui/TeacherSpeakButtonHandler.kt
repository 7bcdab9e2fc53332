/*
 * Runs on each speak-queue update to bring the speak-request badge back to zero for teachers and
 * assistants once no applications remain. It reads the queue and apply list from the live room's
 * speakQueueVM and writes the activity's speakApplyCount value.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel

internal class TeacherSpeakButtonHandler(
    private val viewModel: LiveShowRouterViewModel,
    private val activity: LiveShowActivity
) : (Unit) -> Unit {
    /**
     * The Unit argument carries no data; the call only signals that the queue may have changed.
     */
    override fun invoke(update: Unit) {
        // Runs only for teachers and assistants; other roles change nothing.
        if (viewModel.liveRoom.isTeacherOrAssistant) {
            val speakList = viewModel.liveRoom.speakQueueVM.speakQueueList
            // Only the size of applyList is used, so an empty list counts as zero.
            val applyCount = viewModel.liveRoom.speakQueueVM.applyList.size
            var speakCount = speakList.size
            speakList.forEach { speak ->
                if (speak.user.type == LPConstants.LPUserType.Teacher || speak.user.type == LPConstants.LPUserType.Assistant) {
                    speakCount--
                }
            }
            // Resets the badge to zero only when no applications are left; positive counts are not
            // set here.
            if (applyCount <= 0) {
                activity.liveShowRouterViewModel.speakApplyCount.value = 0
            }
        }
    }
}
