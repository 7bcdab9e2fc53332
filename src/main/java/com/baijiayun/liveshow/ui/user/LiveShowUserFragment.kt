/*
 * Shows the live room's online users in a bottom-sheet dialog that pages in more users as the list
 * is scrolled to its end. The two activity-scoped view models own the data: OnlineUserViewModel
 * supplies the count and users, and RouterViewModel supplies the live room, the set of pending
 * invitations and the timeOutStart signal. When scrolling reaches the last row, the adapter sets
 * isLoading, adds a spinner row and calls loadMore. Any update to the user list, the notify list
 * or timeOutStart clears isLoading and rebinds every row. Each row shows a role badge, device icon
 * and speaking state, plus an action button whose shown label decides what a click does.
 */
package com.baijiayun.liveshow.ui.user

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment2
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants.LPEndType
import com.baijiayun.livebase.context.LPConstants.LPUserType
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPadUserListBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowLayoutItemUserBinding
import com.baijiayun.liveuibase.R as UIBaseR
import com.baijiayun.liveuibase.user.OnlineUserViewModel
import com.baijiayun.liveuibase.utils.ColorUtil
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.utils.isGroupAuthInParentRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * Requires an attached activity, because both view models are fetched lazily from the activity's
 * ViewModelProvider with activity!!.
 */
class LiveShowUserFragment : BaseDialogFragment2<BjyShowFragmentPadUserListBinding>() {

    /**
     * Scoped to the activity, so it outlives the dialog and keeps the loaded pages between
     * openings; its factory reads routerViewModel.liveRoom, so first use also creates the router
     * model.
     */
    internal val onlineUserViewModel: OnlineUserViewModel by lazy {
        ViewModelProvider(activity!!, BaseViewModelFactory {
            OnlineUserViewModel(routerViewModel.liveRoom)
        }).get(OnlineUserViewModel::class.java)
    }

    /**
     * Shared with the rest of the activity; its factory runs only if no RouterViewModel exists
     * there yet, otherwise the existing instance and its live room are returned.
     */
    internal val routerViewModel: RouterViewModel by lazy {
        ViewModelProvider(activity!!, BaseViewModelFactory {
            RouterViewModel()
        }).get(RouterViewModel::class.java)
    }
    /**
     * Created lazily because its init block reaches into binding.recyclerView, so it must first be
     * touched after the binding exists, which onViewCreated ensures.
     */
    private val onlineUserAdapter by lazy { OnlineUserAdapter() }
    /**
     * True between a loadMore request and the next list update; while set, the adapter reports one
     * extra row at the end for the spinner and blocks further loadMore calls.
     */
    private var isLoading = false

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): BjyShowFragmentPadUserListBinding {
        return BjyShowFragmentPadUserListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A user-list update ends any pending load; all rows are rebound because positions and the
        // spinner row may both change.
        onlineUserViewModel.onlineUserList.observe(this) {
            isLoading = false
            onlineUserAdapter.notifyDataSetChanged()
        }
        onlineUserViewModel.notifyUserList.observe(this) {
            isLoading = false
            onlineUserAdapter.notifyDataSetChanged()
        }
        binding.apply {
            recyclerView.layoutManager = LinearLayoutWrapManager(context)
            recyclerView.adapter = onlineUserAdapter
            closeIv.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Set by the invite and cancel buttons below; the refresh here switches the row's
            // label between invite and cancel once invitingUserIds has changed.
            routerViewModel.timeOutStart.observe(this@LiveShowUserFragment) {
                isLoading = false
                onlineUserAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, when the dialog window exists: a rectangle in the theme's window
        // colour with only the top corners rounded, to suit a sheet anchored at the bottom.
        dialog?.window?.setBackgroundDrawable(DrawableBuilder()
                .rectangle()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        context,
                        UIBaseR.attr.base_theme_window_bg_color
                ))
                .topLeftRadius(16.dp)
                .topRightRadius(16.dp)
                .build()
        )
    }

    /**
     * Full-width, undimmed window on the bottom edge, sized to two thirds of the screen height: a
     * 1920 px screen gives (1920 * 0.667).toInt() = 1280 px.
     */
    override fun generateWindowParams(): WindowManager.LayoutParams? {
        return super.generateWindowParams()?.apply {
            windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
            dimAmount = 0f
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = (DisplayUtils.getScreenHeightPixels(binding.root.context) * 0.667f).toInt()
            gravity = Gravity.BOTTOM
        }
    }

    /**
     * Lists users by position from onlineUserViewModel and appends a loading row while a page is
     * being fetched; its click listener field stays null unless setOnItemClickListener is called.
     */
    inner class OnlineUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var onItemClickListener: OnItemClickListener? = null
        var lastVisibleItem = 0
        var totalItemCount = 0

        init {
            // Registered once in init, so each adapter instance adds exactly one scroll listener
            // to the fragment's RecyclerView.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 向下滚动
                    if (dy > 0) {
                        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutWrapManager
                        totalItemCount = linearLayoutManager.itemCount
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                        // Fires once per page: with 20 users and row 19 visible, isLoading turns
                        // true, getItemCount becomes 21 and row 20 shows the spinner until an
                        // observer clears the flag.
                        if (!isLoading && lastVisibleItem == itemCount - 1) {
                            isLoading = true
                            onlineUserViewModel.loadMore()
                            notifyDataSetChanged()
                        }
                    }
                }
            })
        }


        /**
         * Only the extra last row is a loading row, and only while isLoading; every other position
         * maps to a user.
         */
        override fun getItemViewType(position: Int): Int {
            if (isLoading && position == itemCount - 1) {
                return VIEW_TYPE_LOADING
            }
            return VIEW_TYPE_USER
        }

        /**
         * Loading rows use a plain inflated layout, while user rows use a data-binding layout so
         * that onBindViewHolder can assign the user model directly.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder
            if (viewType == VIEW_TYPE_LOADING) {
                viewHolder = LoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.bjy_item_online_user_loadmore, viewGroup, false))
            } else {
                val userViewBinding: BjyShowLayoutItemUserBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bjy_show_layout_item_user, viewGroup, false)
                viewHolder = OnlineUserViewHolder(userViewBinding, userViewBinding.root)
            }
            return viewHolder
        }

        /**
         * Adds one row for the spinner while loading; with an empty list and no load pending, this
         * returns 0.
         */
        override fun getItemCount(): Int {
            return if (isLoading) {
                onlineUserViewModel.count + 1
            } else onlineUserViewModel.count
        }

        /**
         * The spinner row has NO_ID; a user row's id comes from the hash of its number, and a
         * missing user uses the placeholder's number "0".
         */
        override fun getItemId(position: Int): Long {
            if (isLoading && position == itemCount - 1) {
                return RecyclerView.NO_ID
            }
            return getUser(position).number.hashCode().toLong()
        }

        /**
         * Each bind resets every view that can vary between rows (visibility, text, colour,
         * background), because recycled holders keep values from their previous user.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            when (viewHolder) {
                is LoadingViewHolder -> viewHolder.progressBar.isIndeterminate = true
                is OnlineUserViewHolder -> {
                    val userModel = getUser(position)
                    viewHolder.dataBinding.user = userModel
                    // For the local user, the speaking marker follows whether this device's
                    // recorder is publishing; for anyone else, it follows the room's active-user
                    // check.
                    if (routerViewModel.liveRoom.currentUser.userId == userModel.userId)
                        viewHolder.speakStateTextView.visibility = if (routerViewModel.liveRoom.recorder.isPublishing) View.VISIBLE else View.GONE
                    else
                        viewHolder.speakStateTextView.visibility = if (routerViewModel.liveRoom.onlineUserVM.isActiveUser(userModel)) View.VISIBLE else View.GONE
                    // Android, iOS and PC_H5 get their own icons; any other end type, including
                    // unknown ones, falls back to the PC icon.
                    val endTypeIcon = when (userModel.endType) {
                        LPEndType.Android -> R.drawable.bjy_show_ic_end_type_android
                        LPEndType.iOS -> R.drawable.bjy_show_ic_end_type_ios
                        LPEndType.PC_H5 -> R.drawable.bjy_show_ic_end_type_h5
                        else -> R.drawable.bjy_show_ic_end_type_pc
                    }
                    viewHolder.deviceTypeIv.setImageResource(endTypeIcon)
                    // Only an assistant's avatar gets a circle colour; a reused row drops it first.
                    viewHolder.dataBinding.userAvatarIv.setCircleBackgroundColor(Color.TRANSPARENT)
                    // The local user's "me" badge takes priority over their role, so a teacher
                    // viewing the list sees "me" on their own row, not the teacher badge.
                    if (userModel.userId == routerViewModel.liveRoom.currentUser.userId) {
                        viewHolder.roleTextView.text = getString(R.string.bjy_show_me)
                        viewHolder.roleTextView.visibility = View.VISIBLE
                        viewHolder.roleTextView.background = DrawableBuilder()
                                .rectangle()
                                .cornerRadius(20.dp)
                                .solidColor(Color.parseColor("#99FF9F00"))
                                .build()
                    } else {
                        when (userModel.type) {
                            LPUserType.Assistant -> {
                                viewHolder.dataBinding.userAvatarIv.setCircleBackgroundColor(Color.HSVToColor(ColorUtil.getColor(userModel.number)))
                                viewHolder.roleTextView.visibility = View.VISIBLE
                                // A custom assistant label from the room is used when it is
                                // non-empty; an empty or null one falls back to the built-in
                                // assistant string.
                                viewHolder.roleTextView.text = (if (TextUtils.isEmpty(routerViewModel.liveRoom.customizeAssistantLabel)) context?.resources?.getString(R.string.live_assistant) else {
                                    routerViewModel.liveRoom.customizeAssistantLabel
                                })
                                viewHolder.roleTextView.background = DrawableBuilder()
                                        .build()
                                viewHolder.roleTextView.background = DrawableBuilder()
                                        .rectangle()
                                        .cornerRadius(10.dp)
                                        .solidColor(Color.parseColor("#CCFF286C"))
                                        .build()
                            }
                            LPUserType.Teacher -> {
                                viewHolder.roleTextView.visibility = View.VISIBLE
                                viewHolder.roleTextView.text = (if (TextUtils.isEmpty(routerViewModel.liveRoom.customizeTeacherLabel)) context?.resources?.getString(R.string.live_teacher) else {
                                    routerViewModel.liveRoom.customizeTeacherLabel
                                })
                                viewHolder.roleTextView.background = DrawableBuilder()
                                        .rectangle()
                                        .cornerRadius(10.dp)
                                        .solidColor(Color.parseColor("#FF53D6F4"))
                                        .build()
                            }
                            else -> viewHolder.roleTextView.visibility = View.GONE
                        }
                    }
                    // The action button appears only on student rows, and only when class has
                    // started, a raised hand is allowed, the room is neither push nor mock live,
                    // and the local user is an admin but not group-authorised in the parent room.
                    val canInviteSpeak = (routerViewModel.liveRoom.isClassStarted
                            && routerViewModel.liveRoom.hasStudentRaise() && !routerViewModel.liveRoom.roomInfo.isPushLive
                            && !routerViewModel.liveRoom.roomInfo.isMockLive
                            && routerViewModel.liveRoom.isAdmin && !routerViewModel.liveRoom.isGroupAuthInParentRoom
                            && userModel.type === LPUserType.Student)
                    viewHolder.speakInviteTextView.visibility = if (canInviteSpeak) View.VISIBLE else View.GONE
                    // Reset to white on every bind; only the end-speak branches below switch it to
                    // red, so a recycled row never keeps a stale red.
                    viewHolder.speakInviteTextView.setTextColor(ContextCompat.getColor(viewHolder.speakInviteTextView.context, R.color.base_white))
                    // With inviteSpeakType 1, the button offers forced speaking, or ending speech
                    // if the user's audio or video is on; otherwise it offers invite or cancel,
                    // using invitingUserIds to tell which.
                    viewHolder.speakInviteTextView.text =
                            if (routerViewModel.liveRoom.partnerConfig.inviteSpeakType == 1) {
                                if (routerViewModel.liveRoom.player.chmUserMediaModel[userModel.userId]?.videoOn == true || routerViewModel.liveRoom.player.chmUserMediaModel[userModel.userId]?.audioOn == true) {
                                    viewHolder.speakInviteTextView.setTextColor(ContextCompat.getColor(viewHolder.speakInviteTextView.context, R.color.live_pad_red))
                                    getString(UIBaseR.string.live_end_speak)
                                } else {
                                    getString(UIBaseR.string.live_force_speak)
                                }
                            } else
                            //被邀请者
                                if (routerViewModel.liveRoom.player.chmUserMediaModel[userModel.userId]?.audioOn == true || routerViewModel.liveRoom.player.chmUserMediaModel[userModel.userId]?.videoOn == true) {
                                    viewHolder.speakInviteTextView.setTextColor(ContextCompat.getColor(viewHolder.speakInviteTextView.context, R.color.live_pad_red))
                                    getString(UIBaseR.string.live_end_speak)
                                } else {
                                    if (routerViewModel.invitingUserIds.contains(userModel.userId)) getString(UIBaseR.string.live_invite_cancel) else getString(UIBaseR.string.live_invite_speak)
                                }

                    // The action is chosen by comparing the button's current text with each
                    // resource string, so the label set above acts as the state; text that matches
                    // none does nothing.
                    viewHolder.speakInviteTextView.setOnClickListener {
                        when (viewHolder.speakInviteTextView.text) {
                            getString(UIBaseR.string.live_force_speak) -> {
                                // Forced speaking and invitations are both refused with a toast
                                // while the room is broadcasting; cancelling and ending speech are
                                // not checked.
                                if (routerViewModel.liveRoom.isBroadcasting) {
                                    routerViewModel.actionShowToast.value = getString(UIBaseR.string.bjy_live_broadcast_operate_tip)
                                    return@setOnClickListener
                                }
                                routerViewModel.liveRoom.speakQueueVM.controlRemoteUser(userModel.getUserId(), true, true)
                            }
                            getString(UIBaseR.string.live_invite_speak) -> {
                                if (routerViewModel.liveRoom.isBroadcasting) {
                                    routerViewModel.actionShowToast.value = getString(UIBaseR.string.bjy_live_broadcast_operate_tip)
                                    return@setOnClickListener
                                }
                                // The user is marked as invited and timeOutStart is posted only
                                // when the request reports success; the post makes this fragment's
                                // observer rebind so the row shows cancel.
                                if (routerViewModel.liveRoom.speakQueueVM.sendSpeakInviteReq(userModel.getUserId(), true)) {
                                    routerViewModel.invitingUserIds.add(userModel.userId)
                                    routerViewModel.timeOutStart.value = userModel.userId to true
                                }
                            }
                            getString(UIBaseR.string.live_invite_cancel) -> {
                                // A successful cancel removes the pending invitation and posts the
                                // user id with false, and the resulting refresh restores the
                                // invite label.
                                if (routerViewModel.liveRoom.speakQueueVM.sendSpeakInviteReq(userModel.getUserId(), false)) {
                                    routerViewModel.invitingUserIds.remove(userModel.userId)
                                    routerViewModel.timeOutStart.value = userModel.userId to false
                                }
                            }
                            getString(UIBaseR.string.live_end_speak) -> {
                                // Ending speech does not touch invitingUserIds; the row changes
                                // label only once the user's media state shows audio and video off
                                // on a later bind.
                                routerViewModel.liveRoom.speakQueueVM.closeOtherSpeak(userModel.getUserId())
                            }
                        }
                    }
                    // Passes the position captured at bind time to the optional listener; with no
                    // listener set, clicks on the row do nothing.
                    viewHolder.itemView.setOnClickListener {
                        onItemClickListener?.onItemClick(viewHolder.itemView, position)
                    }
                }
            }
        }

        /**
         * Returns a placeholder with userId and number "0" when the view model has no user at that
         * position, so binding and id lookup never receive null.
         */
        private fun getUser(position: Int): IUserModel {
            var user = onlineUserViewModel.getUser(position)
            if (user == null) {
                user = LPUserModel()
                user.userId = "0"
                user.number = "0"
            }
            return user
        }

        /**
         * The only way to set the row-click callback; a later call replaces any earlier listener.
         */
        fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
            this.onItemClickListener = onItemClickListener
        }
    }

    /**
     * Caches the row's subviews once per holder so that binding does not look them up again;
     * dataBinding and itemView are expected to be the same inflated row.
     */
    class OnlineUserViewHolder(
            val dataBinding: BjyShowLayoutItemUserBinding,
            itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        val roleTextView: TextView = itemView.findViewById(R.id.user_role_tv)
        val speakStateTextView: TextView = itemView.findViewById(R.id.speak_state_tv)
        val deviceTypeIv: ImageView = itemView.findViewById(R.id.end_type_iv)
        val speakInviteTextView: TextView = itemView.findViewById(R.id.speak_invite_tv)
    }

    /**
     * Holds the spinner shown in the extra last row while a page is loading.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.item_online_user_progress)
    }

    /**
     * Receives the clicked row view and the adapter position it was bound at.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * The two view-type constants keep user rows and the spinner row in separate recycling pools.
     */
    companion object {
        private const val VIEW_TYPE_USER = 0
        private const val VIEW_TYPE_LOADING = 1

        /**
         * Attaches an empty arguments Bundle; the fragment reads all its state from the
         * activity-scoped view models instead.
         */
        fun newInstance(): LiveShowUserFragment {
            val args = Bundle()
            val fragment = LiveShowUserFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
