/*
 * Binds the whiteboard layout, hands its views to the base fragment's whiteboard and brush-menu
 * fields, and shares the whiteboard view through a router ViewModel scoped to the hosting
 * activity. initView depends on init having run first, because binding throws while _binding is
 * null and liveShowRouterViewModel is lateinit. Double-tapping a shape publishes its text through
 * the router, and tearing down the view clears both the binding and the shared view.
 */
package com.baijiayun.liveshow.ui.ppt

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livecore.ppt.whiteboard.OnDoubleTapListener2
import com.baijiayun.livecore.ppt.whiteboard.shape.Shape
import com.baijiayun.livecore.ppt.whiteboard.shape.TextShape
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowRouterViewModel
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPptBinding
import com.baijiayun.liveuibase.ppt.BasePPTFragment

/**
 * 直播间白板容器，用于显示白板内容及画笔菜单
 */
class LiveShowPPTFragment : BasePPTFragment() {

  private var _binding: BjyShowFragmentPptBinding? = null
  /**
   * Non-null accessor that throws if used before init or after onDestroyView.
   */
  private val binding get() = _binding!!
  private lateinit var liveShowRouterViewModel: LiveShowRouterViewModel

  override fun getLayoutId(): Int {
    return R.layout.bjy_show_fragment_ppt
  }

  override fun init(view: View) {
    super.init(view)
    activity?.let {
      // Both requests use the same activity owner and class, so the second one returns the
      // instance created by the first. If activity is null, neither is assigned and initView would
      // fail on liveShowRouterViewModel.
      routerViewModel = ViewModelProvider(it, BaseViewModelFactory { LiveShowRouterViewModel() })
        .get(LiveShowRouterViewModel::class.java)
      liveShowRouterViewModel = ViewModelProvider(it, BaseViewModelFactory { LiveShowRouterViewModel() })
        .get(LiveShowRouterViewModel::class.java)
    }
    _binding = BjyShowFragmentPptBinding.bind(view)
  }

  override fun initView() {
    pptView = binding.bjyShowPptView
    pptView.setPPTBackgroundColor(ContextCompat.getColor(contextReference, R.color.base_theme_room_bg_color_light))
    pptView.setOnDoubleTapListener(object : OnDoubleTapListener2 {
      override fun onDoubleTapConfirmed() {}
      override fun onDoubleTapOnShape(shape: Shape?) {
        // Sends the tapped text shape's text to the router's editTextShape value.
        routerViewModel.editTextShape.value = (shape as TextShape).text
      }
    })
    // Makes the whiteboard view available to anything holding the same activity-scoped ViewModel
    // until onDestroyView clears it.
    liveShowRouterViewModel.pptViewData.value = pptView

    pptMenuLayout = binding.bjyShowMenuContainer
    brushDragLayout = binding.llPenMenu
    laserViewGroup = binding.laserShapeContainer
    textEditViewGroup = binding.textEditContainer
    eraserCheckImageView = binding.ciPenClear
    doodleBrushCheckImageView = binding.ciPen
    markBrushCheckImageView = binding.ciMark
    graphBrushCheckImageView = binding.ciGraph
    selectBrushCheckImageView = binding.ciSelect
    wordBrushCheckImageView = binding.ciWord
    laserBrushCheckImageView = binding.ciLaser
    eraserAllImageView = binding.ciClearAll
    // Called last, after every menu field above has been assigned.
    initBrushMenu()
  }

  /**
   * Both overrides have empty bodies, so these base hooks do nothing on this screen.
   */
  override fun initZXYBSDK() {
  }

  override fun showSpeakInviteDlg(invite: Int) {
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so neither the fragment nor the shared ViewModel keeps the destroyed views.
    _binding = null
    liveShowRouterViewModel.pptViewData.value = null
  }
}
