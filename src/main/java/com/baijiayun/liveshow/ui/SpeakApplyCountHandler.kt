/*
 * Reacts to changes in the pending speak-request count by updating the speak_apply_number_tv badge
 * on the activity. Before it touches the view, it checks the user's role through the view model
 * passed in and a partner setting through the activity's own view model.
 */
package com.baijiayun.liveshow.ui

import android.view.View
import android.widget.TextView

import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel

internal class SpeakApplyCountHandler(
    private val viewModel: LiveShowRouterViewModel,
    private val activity: LiveShowActivity
) : (Int?) -> Unit {
    /**
     * Each call looks the text view up again by id instead of caching it, so it always acts on the
     * view the activity currently holds.
     */
    override fun invoke(count: Int?) {
        // Only teachers or assistants with student speaking enabled see the apply-count badge.
        if (viewModel.liveRoom.isTeacherOrAssistant) {
            // The partner flag is read through activity.liveShowRouterViewModel, while the role
            // check uses the constructor's viewModel. If either check is false, the badge keeps
            // whatever visibility and text it last had.
            if (activity.liveShowRouterViewModel.liveRoom.partnerConfig.enableSellLiveStudentSpeak) {
                // A count of zero hides the badge; any other count shows it.
                if (count == 0) {
                    activity.findViewById<TextView>(R.id.speak_apply_number_tv).visibility = View.GONE
                } else {
                    activity.findViewById<TextView>(R.id.speak_apply_number_tv).visibility =
                        View.VISIBLE
                    // Counts above 99 show as "99+": 150 shows "99+", while 42 shows "42".
                    activity.findViewById<TextView>(R.id.speak_apply_number_tv).text =
                        if (count!! > 99) "99+" else count.toString()
                }
            }
        }
    }
}
