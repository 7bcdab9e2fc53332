/*
 * Base fragment that, on init, gets the activity-scoped LiveShowRouterViewModel and gives it both
 * to the parent's router setter and to its own typed property, so all fragments of one activity
 * share one instance.
 */
package com.baijiayun.liveshow.ui.base

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveuibase.base.BasePadFragment

abstract class LiveShowBaseFragment : BasePadFragment() {

    lateinit var liveShowRouterViewModel: LiveShowRouterViewModel
        protected set

    override fun init(view: View) {
        super.init(view)
        // With no activity attached, liveShowRouterViewModel stays uninitialised and reading it
        // throws.
        activity?.let {
            setRouterViewModel(
                ViewModelProvider(
                    it,
                    BaseViewModelFactory { LiveShowRouterViewModel() })[LiveShowRouterViewModel::class.java]
            )
            // A second lookup on the same activity returns the instance created by the first call.
            liveShowRouterViewModel =
                ViewModelProvider(
                    it,
                    BaseViewModelFactory { LiveShowRouterViewModel() })[LiveShowRouterViewModel::class.java]
        }
    }

}
