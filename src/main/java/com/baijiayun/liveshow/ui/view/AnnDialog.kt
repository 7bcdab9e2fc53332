/*
 * Shows one announcement in a dimmed, centered dialog fragment. The caller sets annModel first,
 * and onViewCreated reads it to fill the content text. If the announcement has a non-empty link,
 * the text is drawn blue and underlined and tapping it opens the link; otherwise the plain text is
 * shown. The confirm button only closes the dialog, and generateWindowParams sets the window to a
 * fixed 300×340 dp centered box.
 */
package com.baijiayun.liveshow.ui.view

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.kt.startActivityByUrl
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livecore.models.imodels.IAnnouncementModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomNoticeModel
import com.baijiayun.liveshow.ui.databinding.BjyShowAnnDialogBinding

class AnnDialog : BaseDialogFragment2<BjyShowAnnDialogBinding>() {

    /**
     * Read only in onViewCreated, so it must be assigned before the view is created; a later
     * change does not refresh the shown text.
     */
    var annModel: IAnnouncementModel = LPResRoomNoticeModel()

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BjyShowAnnDialogBinding {
        return BjyShowAnnDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnConfirm.background = DrawableBuilder()
            .solidColor(Color.parseColor("#1795ff"))
            .cornerRadius(20.dp)
            .build()
        binding.btnConfirm.setOnClickListener {
            // Allowing state loss means a tap that arrives after the host has saved its state
            // still dismisses, instead of failing the fragment commit.
            dismissAllowingStateLoss()
        }
        binding.apply {
            if (!TextUtils.isEmpty(annModel.link)) {
                // Announcements with a link are shown underlined and open the link on click
                binding.tvAnnouncementContent.setOnClickListener {
                    startActivityByUrl(it.context, annModel.link)
                }
                // Both spans cover the whole content, from 0 to its length; for example, a
                // 12-character announcement gets underline and colour over indices 0 to 12.
                val spannable = SpannableString(annModel.content)
                spannable.setSpan(
                    UnderlineSpan(),
                    0, annModel.content.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#1795ff")),
                    0,
                    annModel.content.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                binding.tvAnnouncementContent.text = spannable
            } else {
                binding.tvAnnouncementContent.text = annModel.content
            }
        }
    }

    override fun generateWindowParams(): WindowManager.LayoutParams? {
        // Yields null while the dialog or its window is not available yet.
        val params = dialog?.window?.attributes ?: return null
        params.apply {
            dimAmount = 0.5f
            // OR-ing keeps the window's existing flags and adds the dim flag, without which
            // dimAmount has no effect.
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            // The dp extension turns these sizes into pixels for the current screen density.
            width = 300.dp
            height = 340.dp
            gravity = Gravity.CENTER
        }
        return params
    }

}
