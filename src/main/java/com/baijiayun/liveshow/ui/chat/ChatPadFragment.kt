/*
 * Shows the live-show chat list: a RecyclerView that reads its messages from an activity-scoped
 * ChatViewModel and draws each as a styled bubble of plain text with emoticons, a reward line, or
 * an image. The list is built only when the router view model's actionNavigateToMain first emits
 * true; the list observers are registered before chatViewModel.subscribe() starts the updates.
 * After each data change the fragment either scrolls to the newest message or shows an
 * unread-count reminder, depending on how close the last bound row was to the end. A long press on
 * a row opens a popup menu to copy or report the message. Image rows load through Glide, and text
 * rows keep the GIF emoticons they created so that those GIFs can be released when the row is
 * rebound or recycled.
 */
package com.baijiayun.liveshow.ui.chat

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.copy
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.baijiayun.glide.Glide
import com.baijiayun.glide.load.engine.DiskCacheStrategy
import com.baijiayun.glide.load.resource.gif.GifDrawable
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.glide.request.target.SimpleTarget
import com.baijiayun.glide.request.transition.Transition
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.utils.URLImageParser
import com.baijiayun.livebase.widgets.dialog.preview.ChatImgSaveModel
import com.baijiayun.livebase.widgets.dialog.preview.ChatPictureViewFragment
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.base.LiveShowBaseFragment
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatImageContentBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatTextContentBinding
import com.baijiayun.liveuibase.R.string as UiBaseString
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.liveuibase.widgets.chat.BitmapCropTarget
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan
import com.baijiayun.liveuibase.widgets.chat.ChatImageUtil

import java.util.regex.Matcher
import java.util.regex.Pattern

class ChatPadFragment : LiveShowBaseFragment() {

    /**
     * Position of the row most recently bound by onBindViewHolder. It stands in for "how far down
     * the user is" when deciding whether new messages should auto-scroll.
     */
    internal var currentPosition: Int = 0
    /**
     * True until the first data-change notification that finds at least one item. That first load
     * always scrolls to the bottom, whoever sent the message.
     */
    internal var isInit = true

    //聊天正则
    private val pattern = Pattern.compile("\\[[a-zA-Z\\d\u4e00-\u9fa5]+]")

    /**
     * Lazy, so the same instance is passed to observeForever in observeActions and to
     * removeObserver in onDestroyView. Any value other than true, including null, is ignored.
     */
    private val navigateToMainObserver by lazy {
        Observer<Boolean> {
            if (it == true) {
                initSuccess()
            }
        }
    }
    //适配器
    internal val messageAdapter by lazy { MessageAdapter() }

    /**
     * The factory lambda runs only when the activity has no ChatViewModel yet, so all fragments
     * under one activity share one instance. If activity is null, chatViewModel stays
     * uninitialised and any later use throws.
     */
    override fun init(view: View) {
        super.init(view)
        activity?.let {
            chatViewModel = ViewModelProvider(it, BaseViewModelFactory {
                ChatViewModel(liveShowRouterViewModel)
            }).get(ChatViewModel::class.java)
        }
    }

    /**
     * Must be assigned in init before initSuccess or any adapter callback touches it.
     */
    lateinit var chatViewModel: ChatViewModel

    /**
     * View types returned by getItemViewType. Image messages get MESSAGE_TYPE_IMAGE and every
     * other message type falls back to the text layout.
     */
    private var MESSAGE_TYPE_TEXT = 0
    private val MESSAGE_TYPE_IMAGE = 1

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_chat
    }

    /**
     * observeForever is not tied to the view lifecycle, so the matching removeObserver in
     * onDestroyView is what keeps this fragment from being called after its view is gone.
     */
    override fun observeActions() {
        liveShowRouterViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    /**
     * Builds the list once navigation to the main screen is confirmed. It styles the reminder
     * pill, attaches the layout manager, adapter and item decoration, and then wires the view
     * model's change signals to the adapter.
     */
    private fun initSuccess() {
        requireView().findViewById<TextView>(R.id.live_show_new_message_reminder).background = DrawableBuilder().cornerRadius(getDp(12))
            .solidColor(resources.getColor(R.color.bjy_show_reminder_message_bg_color)).build()
        val layoutManager = LinearLayoutWrapManager(context)
        // Items stack from the bottom, so a short chat sits against the lower edge like a message
        // feed.
        layoutManager.stackFromEnd = true
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = messageAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(ChatItemDecoration(getDp(30.0F), requireView().findViewById<RecyclerView>(R.id.recyclerView)))
        // message observer
        chatViewModel.notifyDataSetChange.observe(this@ChatPadFragment, Observer {
            var needSmoothScroll = false
            // Own messages always scroll into view. For other senders, the list follows only if
            // the last bound row is within two of the end and something unread arrived. Example:
            // count 10 and currentPosition 8 gives 8 >= 8, so it scrolls; with currentPosition 5
            // it shows the reminder instead.
            needSmoothScroll = if (chatViewModel.receiveMsgType == ChatViewModel.MsgType.Me) {
                true
            } else {
                currentPosition >= chatViewModel.count - 2 && chatViewModel.receivedNewMsgNum > 0
            }
            // Reset so that the next notification is judged by its own sender type and not by this
            // one's.
            chatViewModel.receiveMsgType = ChatViewModel.MsgType.None
            messageAdapter.notifyDataSetChanged()
            // When not following, the pill shows the unread count; showMessageReminder hides it if
            // receivedNewMsgNum is 0.
            if (!needSmoothScroll) {
                showMessageReminder(true)
            }
            // The itemCount check avoids scrolling to position -1 on an empty list. isInit is
            // cleared only once there was something to scroll to.
            if ((isInit || needSmoothScroll) && messageAdapter.itemCount > 0) {
                isInit = false
                requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(messageAdapter.itemCount - 1)
            }
        }
        )
        // Single inserts are forwarded as-is, without the scroll or reminder logic of the full
        // refresh.
        chatViewModel.notifyItemInsert.observe(this@ChatPadFragment, Observer {
            if (it != null) {
                messageAdapter.notifyItemInserted(it)
            }
        })
        // Called after both observers are attached, so the first updates it produces are not
        // missed.
        chatViewModel.subscribe()
    }

    //显示未读消息提醒
    internal fun showMessageReminder(needShow: Boolean) {
        // Shows the pill with the unread count when asked and when that count is above zero.
        // Otherwise it hides the pill and zeroes the count. Binding the last row calls this with
        // false, so reaching the bottom clears the unread state.
        val reminderTv = requireView().findViewById<TextView>(R.id.live_show_new_message_reminder)
        if (needShow && chatViewModel.receivedNewMsgNum > 0) {
            reminderTv.visibility = View.VISIBLE
            reminderTv.text = getString(R.string.live_room_new_chat_message, chatViewModel.receivedNewMsgNum)
            // A tap jumps to the last message and marks everything read. The pill itself is hidden
            // later, when the last row binds.
            reminderTv.setOnClickListener {
                if (messageAdapter.itemCount > 0) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(chatViewModel.count - 1)
                }
                chatViewModel.receivedNewMsgNum = 0
            }
        } else {
            // Zeroing here keeps the count from carrying over once the user has seen the end of
            // the list.
            reminderTv.visibility = View.GONE
            chatViewModel.receivedNewMsgNum = 0
        }
    }

    //处理聊天表情
    private fun getMixText(srcContent: String, textView: TextView, textViewHolder: TextViewHolder? = null, iMessageModel: IMessageModel? = null): SpannableStringBuilder {
        // Turns bracketed tokens such as "[smile]" into inline images when the token is a key of
        // chatViewModel.expressions; unknown tokens stay as text. When a holder is passed, GIF
        // drawables and their parsers are collected so the holder can release them later.
        val ssb: SpannableStringBuilder = SpannableStringBuilder.valueOf(srcContent)
        val emojiMatcher: Matcher = pattern.matcher(ssb.toString())
        var gifDrawables: MutableList<URLImageParser.GlideGifDrawable>? = null
        var imageParserList: MutableList<URLImageParser>? = null
        //表情
        while (emojiMatcher.find()) {
            val group: String = emojiMatcher.group()
            // Tokens are matched on the original string, so span positions stay valid: the text is
            // never changed, only covered by spans.
            if (chatViewModel.expressions.containsKey(group)) {
                val urlImageParser = URLImageParser(textView, textView.textSize)
                val drawable: Drawable = urlImageParser.getDrawable(chatViewModel.expressions[group])
                val imageSpan = CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                // The image span replaces the token's characters on screen. The URLImageParser
                // fetches the image into the returned drawable asynchronously, sized to the
                // TextView's text size.
                ssb.setSpan(imageSpan, emojiMatcher.start(), emojiMatcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                ssb.removeSpan(group)
                // GIFs are tracked only when a holder owns the text. A GIF built without a holder
                // is never handed to setGifCache.
                if (textViewHolder != null && drawable is URLImageParser.GlideGifDrawable) {
                    if (gifDrawables == null) {
                        gifDrawables = mutableListOf()
                    }
                    gifDrawables.add(drawable)
                    if (imageParserList == null) {
                        imageParserList = mutableListOf()
                    }
                    imageParserList.add(urlImageParser)
                }
            }
        }
        // setGifCache adds to any earlier cache on the holder. It is only called when at least
        // one GIF was found.
        if (gifDrawables != null && imageParserList != null && textViewHolder != null) {
            textViewHolder.setGifCache(gifDrawables, imageParserList)
        }
        return ssb
    }

    /**
     * Builds the reward line for a message. If context is null, the result is an empty builder.
     */
    private fun getRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        context?.let {
            val giftPrefix = it.resources.getString(R.string.live_show_reward_gift_prefix)
            // An empty giftName means a cash reward: "prefix ￥price suffix", with only the
            // currency sign and amount in bold.
            if (TextUtils.isEmpty(message.data.giftName)) {
                val prefix = it.resources.getString(R.string.live_show_reward_cash_prefix)
                val suffix = it.resources.getString(R.string.live_show_reward_cash_suffix)
                ssb.append(prefix).append(" ").append("￥").append(message.data.price).append(" ").append(suffix)
                // Bold covers the currency sign and the price. Example: a 4-character prefix and
                // price "9.9" give span 5 to 9, that is, the sign at 5 and the price at 6 to 8,
                // leaving the spaces and the suffix plain.
                ssb.setSpan(StyleSpan(Typeface.BOLD), prefix.length + 1, prefix.length + message.data.price.length + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            } else {
                // Gift reward: the prefix is plain and the gift name bold. The trailing space
                // appended next is the character the gift image replaces.
                ssb.append(giftPrefix).append(message.data.giftName)
                ssb.setSpan(StyleSpan(Typeface.BOLD), giftPrefix.length, giftPrefix.length + message.data.giftName.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                ssb.append(" ")
                val urlImageParser = URLImageParser(textView, textView.textSize)
                val drawable = urlImageParser.getDrawable(message.data.giftImg)
                val imageSpan = CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                // The image span sits exactly on that one trailing space, at offset prefix+name,
                // so the gift icon follows the name.
                ssb.setSpan(imageSpan, giftPrefix.length + message.data.giftName.length, giftPrefix.length + message.data.giftName.length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        return ssb
    }

    /**
     * show big chat pic.
     * @param url
     */
    private fun showBigChatPic(url: String) {
        // Opens the full-screen viewer for a single image. Its save callback only forwards the
        // model to the router's showSavePicDialog, which handles the save flow.
        val fragment = ChatPictureViewFragment.newInstance(arrayListOf(url))
        fragment.setCallback(object : ChatPictureViewFragment.SimpleChatPicCallback() {
            override fun save(model: ChatImgSaveModel?) {
                routerViewModel.showSavePicDialog.value = model
            }
        })
        showDialogFragment(fragment)
    }

    /**
     * View tag key under which loadGif records the adapter position an ImageView was last asked to
     * show.
     */
    internal val tagKey = R.id.bjy_show_item_tag_key

    /**
     * 加载gif文件
     * @param url
     * @param position 以防万一viewholder复用
     */
    private fun loadGif(imageView: ImageView, url: String, position: Int) {
        // Records which row this request is for. A later bind of the same recycled view overwrites
        // it, which lets the callback below spot a stale result.
        imageView.setTag(tagKey, position)
        val failedColorDrawable = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.live_half_transparent))
        // Decoding is capped at 300×300. The half-transparent color fills the view while loading
        // and on failure.
        val requestOptions = RequestOptions().override(300, 300).placeholder(failedColorDrawable).error(failedColorDrawable)
        Glide.with(requireContext()).asGif().apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(url).into(object : SimpleTarget<GifDrawable?>() {
            override fun onStart() {
                super.onStart()
                // Clears any previous row's image at once, so a recycled view never briefly shows
                // another message's picture.
                imageView.setImageDrawable(failedColorDrawable)
            }

            override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable?>?) {
                // If the view has since been bound to a different position, this result belongs to
                // an old row and is dropped.
                if (position != imageView.getTag(tagKey) as Int) {
                    return
                }
                val imageSize = intArrayOf(resource.minimumWidth, resource.minimumHeight)
                // Width and height are adjusted in place by ChatImageUtil using the 100dp and 50dp
                // bounds. The view's layout params then take the resulting size.
                ChatImageUtil.calculateImageSize(imageSize, getDp(100), getDp(50))
                val params = imageView.layoutParams
                params.width = imageSize[0]
                params.height = imageSize[1]
                imageView.layoutParams = params
                imageView.setImageDrawable(resource)
                // A GifDrawable does not animate until started. onViewRecycled stops it again.
                resource.start()
            }
        })
    }

    /**
     * 加载图片，根据返回的图片 固定大小
     * @param imageView
     * @param url
     */
    private fun loadBitmap(imageView: ImageView, url: String) {
        val failedColorDrawable = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.live_half_transparent))
        val requestOptions = RequestOptions().override(300, 300).placeholder(failedColorDrawable).error(failedColorDrawable)
        // Asks the image service for a copy scaled to fit 300×300, then hands the bitmap to
        // BitmapCropTarget, which sizes the view using the 100 and 50 bounds.
        Glide.with(requireContext()).asBitmap().load(AliCloudImageUtil.getScaledUrl(url, "m_mfit", 300, 300)).apply(requestOptions).into(
            BitmapCropTarget(
                imageView,
                100,
                50
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the forever observer added in observeActions. Without this, a later emission
        // would call initSuccess on a fragment whose view is gone.
        liveShowRouterViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    /**
     * Reads every item straight from chatViewModel by position. The adapter keeps no copy of its
     * own, so it relies on the view model notifying it of each change.
     */
    inner class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder
            // Both layouts are inflated without a parent, and the holder wraps the inflated root.
            if (viewType == MESSAGE_TYPE_IMAGE) {
                val imageContainer = LayoutInflater.from(context).inflate(R.layout.bjy_show_item_chat_image_content, null)
                viewHolder = ImageViewHolder(imageContainer.rootView)
            } else {
                val textContainer = LayoutInflater.from(context).inflate(R.layout.bjy_show_item_chat_text_content, null)
                viewHolder = TextViewHolder(textContainer.rootView)
            }
            return viewHolder
        }

        /**
         * Only Image messages get the image layout; Reward and every other message type share the
         * text layout.
         */
        override fun getItemViewType(position: Int): Int {
            return if (chatViewModel.getMessage(position).messageType == LPConstants.MessageType.Image) {
                MESSAGE_TYPE_IMAGE
            } else {
                MESSAGE_TYPE_TEXT
            }
        }

        override fun getItemCount(): Int {
            return chatViewModel.count
        }

        @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            // Records how far the user has scrolled, for the auto-scroll check in initSuccess.
            currentPosition = position
            // Binding the final row means the user can see the newest message, so the unread pill
            // is cleared.
            if (position == chatViewModel.count - 1) {
                showMessageReminder(false)
            }
            val message = chatViewModel.getMessage(position)
            // Bubble color follows the sender's role: solid for teacher, a horizontal gradient for
            // assistant, and solid for everyone else.
            val bg = DrawableBuilder().cornerRadius(getDp(12))
            when (message.from.type) {
                LPConstants.LPUserType.Teacher -> {
                    bg.solidColor(resources.getColor(R.color.bjy_show_teacher_chat_bubble_color))
                }
                LPConstants.LPUserType.Assistant -> {
                    bg.gradientColors(resources.getColor(R.color.bjy_show_assistant_chat_bubble_start_color),
                        resources.getColor(R.color.bjy_show_assistant_chat_bubble_end_color)).gradient(true).linearGradient().angle(180)
                }
                else -> {
                    bg.solidColor(resources.getColor(R.color.bjy_show_student_chat_bubble_color))
                }
            }
            // A reward message overrides the role color with the gift gradient, since
            // gradientColors is applied after the role branch.
            if (message.messageType == LPConstants.MessageType.Reward) {
                bg.gradientColors(resources.getColor(R.color.bjy_show_gift_chat_bubble_start_color),
                    resources.getColor(R.color.bjy_show_gift_chat_bubble_end_color)).gradient(true).linearGradient().angle(180)
            }
            viewHolder.itemView.background = bg.build()
            // Phone-number names are masked by getEncodePhoneNumber. The current user's own
            // messages show a fixed label instead of their name.
            var name = message.from.name.getEncodePhoneNumber()
            if (message.from.number == liveShowRouterViewModel.liveRoom.currentUser.number) {
                name = "我"
            }
            // Names longer than 16 characters are cut to 16 and given an ellipsis. Example: a
            // 20-character name shows its first 16 characters plus "...", 19 characters in all.
            if (name.length > 16) {
                name = name.substring(0, 16) + "..."
            }
            val spannableString = SpannableStringBuilder(name)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(viewHolder.itemView.context, R.color.bjy_show_message_name_text_color_student)),
                0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append(" ") //防止文字内容和名字粘到一起
            when (message.messageType) {
                LPConstants.MessageType.Image -> {
                    viewHolder as ImageViewHolder
                    // Image rows show only the name as text; the picture goes into the separate
                    // ImageView.
                    viewHolder.imageContentBinding.tvChatContent.text = spannableString
                    context?.let {
                        val url = message.url
                        // Only URLs ending in ".gif" take the animated path, which also carries
                        // the position for the staleness check.
                        if (url.endsWith(".gif")) {
                            loadGif(viewHolder.imageContentBinding.ivChatContent, url, position)
                        } else {
                            loadBitmap(viewHolder.imageContentBinding.ivChatContent, url)
                        }
                    }
                    // Captures this message's URL, so after rebinding a tap always opens the image
                    // now shown.
                    viewHolder.imageContentBinding.ivChatContent.setOnClickListener { showBigChatPic(message.url) }
                }
                LPConstants.MessageType.Reward -> {
                    // Reward rows reuse the text layout, and the reward line is appended after the
                    // name.
                    viewHolder as TextViewHolder
                    spannableString.append(getRewardText(message, viewHolder.textContentBinding.tvChatContent))
                    viewHolder.textContentBinding.tvChatContent.text = spannableString
                }
                else -> {
                    viewHolder as TextViewHolder
                    val content = message.content
                    // A rebound row releases the GIFs of the message it showed before.
                    viewHolder.clearGifCache()
                    spannableString.append(getMixText(content, viewHolder.textContentBinding.tvChatContent, viewHolder, message))
                    viewHolder.textContentBinding.tvChatContent.text = spannableString

                    // A quoted message is shown in referenceTv. Its GIF emoticons are added to the
                    // same holder cache as the main text's, so both are released together.
                    if (message.reference != null) {
                        val referenceMessage = message.reference.content
                        val referenceMessageSsb = SpannableStringBuilder()
                        if (message.reference.messageType == LPConstants.MessageType.Reward) {
                            referenceMessageSsb.append(getRewardText(message.reference, viewHolder.textContentBinding.referenceTv))
                        } else {
                            referenceMessageSsb.append(getMixText(referenceMessage, viewHolder.textContentBinding.referenceTv, viewHolder))
                        }
                        // The quote uses one color when the current user sent the outer message
                        // and the theme's assistant text color otherwise.
                        if (message.from.number == routerViewModel.liveRoom.currentUser.number) {
                            viewHolder.textContentBinding.referenceTv.setTextColor(ContextCompat.getColor(viewHolder.textContentBinding.referenceTv.context,
                                R.color.bjy_base_assistant_reference_text_color_self))
                        } else {
                            viewHolder.textContentBinding.referenceTv.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
                                R.attr.base_theme_window_assistant_text_color))
                        }
                        viewHolder.textContentBinding.referenceTv.setOnClickListener {
                            // Each tap toggles the tapped reference between 3 lines and unlimited.
                            viewHolder.textContentBinding.referenceTv.maxLines =
                                if (viewHolder.textContentBinding.referenceTv.maxLines == 3) Int.MAX_VALUE else 3
                        }
                        // Visibility is set in both branches, because a recycled holder may still
                        // be showing the previous message's quote.
                        viewHolder.textContentBinding.referenceTv.visibility = View.VISIBLE
                        viewHolder.textContentBinding.referenceTv.text = referenceMessageSsb
                    } else {
                        viewHolder.textContentBinding.referenceTv.visibility = View.GONE
                    }
                }
            }

            // A new detector and listener are made on every bind. The closure captures this bind's
            // message and holder for the long-press menu.
            val gestureDetectorCompat = GestureDetectorCompat(contextReference, object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    super.onLongPress(e)
                    message?.let {
                        // Raw coordinates are screen-absolute, which matches showAtLocation with
                        // NO_GRAVITY in showMenu.
                        val x = e.rawX.toInt()
                        val y = e.rawY.toInt()
                        val parentView = viewHolder.itemView
                        showMenu(x, y, parentView, message)
                    }
                }
            })
            // Every touch on the row goes to the detector. Returning true consumes the event, so
            // the row's own touch handling sees none of it.
            viewHolder.itemView.setOnTouchListener { _, event ->
                gestureDetectorCompat.onTouchEvent(event)
                true
            }
        }

        /**
         * Shows a small focusable popup list at the touch point. "Copy" is always offered, and
         * "report" only for messages from another user. Tapping an item acts on it and then
         * dismisses the popup.
         */
        internal fun showMenu(x: Int, y: Int, parentView: View, iMessageModel: IMessageModel) {
            val popupWindow = PopupWindow(context)
            popupWindow.isFocusable = true
            popupWindow.width = getDp(80)
            popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val stringList = ArrayList<String>()
            stringList.add(getString(UiBaseString.live_chat_copy))
            // Sender and current user are compared by number. If both are null they count as
            // equal, so report is left out.
            if (iMessageModel.from?.number != routerViewModel.liveRoom.currentUser?.number) {
                stringList.add(getString(R.string.bjy_base_chat_report))
            }
            val listView = ListView(context)

            val bgDrawable = GradientDrawable()
            bgDrawable.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(listView.context, R.attr.base_theme_window_bg_color))
            bgDrawable.setStroke(1, ContextCompat.getColor(listView.context, R.color.base_bg_stroke))
            bgDrawable.cornerRadius = listView.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius).toFloat()
            listView.background = bgDrawable
            listView.adapter = ArrayAdapter(listView.context, R.layout.bjy_menu_chat_message, stringList.toTypedArray())
            listView.dividerHeight = 0
            listView.setPadding(0, getDp(2), 0, getDp(2))
            listView.setOnItemClickListener { _, _, position, _ ->
                val selected = stringList[position]
                // The tapped item is identified by comparing its label with the resource string,
                // not by its index.
                if (selected == listView.resources.getString(UiBaseString.live_chat_copy)) {
                    if (iMessageModel.messageType == LPConstants.MessageType.Image) {
                        // Image messages have no text content, so the copy holds the URL wrapped
                        // in an "[img:...]" marker.
                        copy(listView.context, "[img:" + iMessageModel.url + "]")
                    } else {
                        copy(listView.context, iMessageModel.content)
                    }
                } else if (selected == getString(R.string.bjy_base_chat_report)) {
                    // Reporting only posts the message to the router. Whatever observes
                    // action2Report takes it from there.
                    routerViewModel.action2Report.postValue(iMessageModel)
                }
                popupWindow.dismiss()
            }
            popupWindow.contentView = listView
            // Centered horizontally on the touch point, and above it by the list's measured height.
            listView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST))
            popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, x - popupWindow.width / 2, y - listView.measuredHeight)
        }

        /**
         * Releases a row's media before reuse. Image rows cancel the Glide request, stop any GIF
         * and fall back to the placeholder color. Text rows destroy their tracked emoticon GIFs
         * and parsers.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            if (holder is ImageViewHolder) {
                Glide.with(requireContext()).clear(holder.imageContentBinding.ivChatContent)
                holder.imageContentBinding.ivChatContent.drawable?.let {
                    if (it is GifDrawable) {
                        it.setLoopCount(0)
                        it.stop()
                    }
                }
                holder.imageContentBinding.ivChatContent.setImageDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.live_half_transparent)))
            } else if (holder is TextViewHolder) {
                holder.clearGifCache()
            }
            super.onViewRecycled(holder)
        }
    }

    /**
     * Holds the view binding for an image row: the name text and the picture view.
     */
    class ImageViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        val imageContentBinding: BjyShowItemChatImageContentBinding = BjyShowItemChatImageContentBinding.bind(contentView)
    }

    /**
     * Holds the view binding for a text row, plus the GIF emoticons created for its current
     * message and quote so that they can be destroyed together.
     */
    class TextViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        val textContentBinding: BjyShowItemChatTextContentBinding = BjyShowItemChatTextContentBinding.bind(contentView)

        /**
         * Both lists stay null until the first GIF is tracked. clearGifCache resets them to null
         * after destroying their entries.
         */
        private var gifDrawables: List<URLImageParser.GlideGifDrawable>? = null
        private var imageParserList: List<URLImageParser>? = null
        /**
         * Adds to the earlier lists, so a message's and its quote's GIFs are both released.
         */
        fun setGifCache(drawables: List<URLImageParser.GlideGifDrawable>, imageParserList: List<URLImageParser>) {
            this.gifDrawables = this.gifDrawables.orEmpty() + drawables
            this.imageParserList = this.imageParserList.orEmpty() + imageParserList
        }

        /**
         * Destroys every tracked GIF drawable and its parser, then forgets them. Calling it with
         * nothing tracked does nothing, so it is called before each text bind and on recycle.
         */
        fun clearGifCache() {
            this.gifDrawables?.forEach { it.onDestroy() }
            this.imageParserList?.forEach { it.onDestroy() }
            this.gifDrawables = null
            this.imageParserList = null
        }
    }

    companion object {
        /**
         * Takes no arguments; all state is set up later, in init and initSuccess.
         */
        fun newInstance(): ChatPadFragment {
            return ChatPadFragment()
        }
    }
}
