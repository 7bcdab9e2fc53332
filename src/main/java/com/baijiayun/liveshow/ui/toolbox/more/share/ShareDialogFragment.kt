/*
 * Shows a bottom-anchored share sheet whose channels come from the share listener that
 * LiveRoomBaseActivity returns. onViewCreated builds a ShareAdapter and pages it horizontally, one
 * row of eight cells on a pad or four otherwise, with PageScrollHelper and the page indicator. It
 * then loads the list from that listener's setShareList(). Tapping a cell passes its shareType
 * back to the same listener's onShareClicked. Dismissal is forwarded to the listener set through
 * setOnDismissListener, and the disposable container made in onViewCreated is disposed in
 * onDestroyView.
 */
package com.baijiayun.liveshow.ui.toolbox.more.share

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.view.HorizontalPageLayoutManager
import com.baijiayun.liveshow.ui.view.PageScrollHelper
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.listeners.share.LPShareModel

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.bjy_show_fragment_share.*
import kotlinx.android.synthetic.main.bjy_show_item_share_dialog.view.*

class ShareDialogFragment : BaseDialogFragment() {

    private var shareAdapter: ShareAdapter? = null
    // Index of the last tapped share cell, written by the item click handler; -1 until any cell is
    // tapped.
    private var selectedPosition = -1
    // Created in onViewCreated and disposed in onDestroyView, so it lives only as long as the
    // view.
    private var disposables: CompositeDisposable? = null

    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.live_half_transparent))
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        this.dismissListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables = CompositeDisposable()
        shareAdapter = ShareAdapter()
        if (DisplayUtils.isPad(contextReference)) {
            // Pads get eight cells per page; other devices get four.
            recyclerView.layoutManager = HorizontalPageLayoutManager(1, 8)
        } else {
            recyclerView.layoutManager = HorizontalPageLayoutManager(1, 4)
        }
        val pageScrollHelper = PageScrollHelper()
        recyclerView.adapter = shareAdapter
        // The indicator is attached with this same helper, so both follow the same page
        // boundaries.
        pageScrollHelper.setUpRecycleView(recyclerView)
        recyclerViewIndicator.attachToRecyclerView(recyclerView, pageScrollHelper)

        shareAdapter?.run {
            // This is registered before setDatas below, so the notifyDataSetChanged from that call
            // also reaches the indicator.
            registerAdapterDataObserver(recyclerViewIndicator.getAdapterDataObserver())
        }

        // When no share listener is set, the adapter keeps its empty list and the sheet shows no
        // channels.
        LiveRoomBaseActivity.getShareListener()?.run {
            shareAdapter?.setDatas(setShareList())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_share
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        // Fixes the sheet at 251dp high across the full width, anchored to the bottom end, with
        // the send-message enter and exit animation.
        windowParams?.apply {
            height = 251.dp
            width = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.END or Gravity.BOTTOM
            windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external listener runs after the base class has handled the dismissal.
        dismissListener?.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposables)
    }

    inner class ShareAdapter : RecyclerView.Adapter<ShareViewHolder>() {
        /**
         * Starts empty, so getItemCount returns 0 until setDatas is called.
         */
        private var dataSources: List<LPShareModel> = arrayListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bjy_show_item_share_dialog, parent, false)
            return ShareViewHolder(view)
        }

        override fun getItemCount(): Int {
            return dataSources.size
        }

        @SuppressLint("RecyclerView")
        override fun onBindViewHolder(viewHolder: ShareViewHolder, position: Int) {
            val model = dataSources[position]
            viewHolder.apply {
                ivPicture.setImageResource(model.shareIconRes)
                tvShareChannel.textSize = 14f
                tvShareChannel.text = model.shareIconText
                // Compound drawables are cleared on every bind, so a reused holder shows only the
                // text, with the icon in ivPicture.
                tvShareChannel.setCompoundDrawables(null, null, null, null)
                // The lambda captures this bind's position and model, so a tap reports the cell as
                // it was last bound.
                itemView.setOnClickListener {
                    selectedPosition = position
                    // The share listener is looked up at tap time, not cached, so a listener
                    // replaced after the sheet opened still gets the click.
                    LiveRoomBaseActivity.getShareListener()?.onShareClicked(context, model.shareType)
                }
            }
        }

        /**
         * Stores the given list itself and refreshes every cell, which also notifies the
         * indicator's observer.
         */
        fun setDatas(items: List<LPShareModel>) {
            this.dataSources = items
            notifyDataSetChanged()
        }
    }

    class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPicture: ImageView = itemView.ivPicture
        val tvShareChannel: TextView = itemView.tvShareChannel
    }
}
