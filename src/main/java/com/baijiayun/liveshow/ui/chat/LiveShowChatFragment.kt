/*
 * Shows a live room's chat as a scrolling list, rendering text with inline emoji images, reward
 * notices, quoted replies and chat pictures. The list is set up only after the router reports
 * navigation to the main screen, and then follows change and insert events from an activity-scoped
 * ChatViewModel that holds the messages. MessageAdapter reads each message from that ViewModel and
 * builds a text or image row for it, styling the bubble by sender type. Rows spread across the
 * screen keep track of scrolling through the shared currentPosition and the ViewModel's unread
 * count, which together decide whether to auto-scroll or show a "new messages" reminder. GIF loads
 * and emoji drawables are tied to their row so that rebinding or recycling can release them.
 */
package com.baijiayun.liveshow.ui.chat

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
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
import android.widget.AdapterView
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
import com.baijiayun.bjyutils.text.HyperLinkHelper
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
import com.baijiayun.livebase.utils.URLImageParser.GlideGifDrawable
import com.baijiayun.livebase.widgets.dialog.preview.ChatImgSaveModel
import com.baijiayun.livebase.widgets.dialog.preview.ChatPictureViewFragment
import com.baijiayun.livebase.widgets.dialog.preview.ChatPictureViewFragment.SimpleChatPicCallback
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatImageContentBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatTextContentBinding
import com.baijiayun.liveuibase.R.string as BaseString
import com.baijiayun.liveshow.ui.base.LiveShowBaseFragment
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.liveuibase.utils.reportProductLinkEvent
import com.baijiayun.liveuibase.widgets.chat.BitmapCropTarget
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan
import com.baijiayun.liveuibase.widgets.chat.ChatImageUtil

import java.util.regex.Pattern

class LiveShowChatFragment : LiveShowBaseFragment() {

  companion object {
    /**
     * Takes no arguments; all state comes from the shared ViewModels once the view exists.
     */
    fun newInstance(): LiveShowChatFragment {
      return LiveShowChatFragment()
    }
  }

  /**
   * The last adapter position bound; because rows near the bottom bind as the user scrolls there,
   * it serves as a rough measure of how far down the list the user is.
   */
  private var currentPosition = 0
  /**
   * Stays true until the first non-empty refresh, which forces one scroll to the end even when the
   * new message came from someone else.
   */
  private var isInit = true

  /**
   * Matches a bracketed token of ASCII letters, digits or CJK ideographs, such as "[smile]"; only
   * tokens that are keys in the expressions map get turned into images.
   */
  private val pattern = Pattern.compile("\\[[a-zA-Z\\d\u4E00-\u9FA5]+]")

  /**
   * Values returned by getItemViewType and checked in onCreateViewHolder; any message that is not
   * an image, including rewards, uses the text row.
   */
  private var MESSAGE_TYPE_TEXT = 0
  private val MESSAGE_TYPE_IMAGE = 1

  override fun getLayoutId(): Int {
    return R.layout.bjy_show_fragment_chat
  }

  override fun observeActions() {
    // Uses observeForever, which has no lifecycle owner, so the matching removeObserver in
    // onDestroyView is what stops callbacks after the view is gone.
    routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
  }

  /**
   * Runs once navigation to main is reported. It needs the fragment's view, because it finds the
   * list and reminder by id, and it must run before subscribe so the observers exist when the
   * first events come.
   */
  private fun initSuccess() {
    requireView().findViewById<TextView>(R.id.live_show_new_message_reminder).setBackground(
      DrawableBuilder()
        .cornerRadius(getDp(12))
        .solidColor(resources.getColor(R.color.bjy_show_reminder_message_bg_color))
        .build()
    )

    val layoutWrapManager = LinearLayoutWrapManager(context)
    // Stacking from the end makes a short chat sit against the bottom, next to the input, like a
    // message feed.
    layoutWrapManager.stackFromEnd = true
    val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    recyclerView.layoutManager = layoutWrapManager
    recyclerView.adapter = messageAdapter
    recyclerView.addItemDecoration(
      ChatItemDecoration(
        getDp(30f), recyclerView
      )
    )
    //订阅展示聊天消息的事件
    chatViewModel.notifyDataSetChange.observe(this) {
      // Scroll to the end for the user's own message, or when the last bound row was within two of
      // the new end and unread messages exist. Example: count 50 and last bound 48 gives 48 >= 48,
      // so the list follows along.
      var needSmoothScroll = false
      if (chatViewModel.receiveMsgType == ChatViewModel.MsgType.Me) {
        needSmoothScroll = true
      } else if (currentPosition >= chatViewModel.count - 2 && chatViewModel.receivedNewMsgNum > 0) {
        needSmoothScroll = true
      }
      // Resets the sender flag so a later refresh that the user did not cause is not taken as
      // their own message.
      chatViewModel.receiveMsgType = ChatViewModel.MsgType.None

      messageAdapter.notifyDataSetChanged()
      if (!needSmoothScroll) {
        // Asks for the reminder whenever there is no auto-scroll; showMessageReminder itself hides
        // it again when the unread count is zero.
        showMessageReminder(true)
      }
      // The itemCount check keeps the first-refresh scroll pending until at least one message
      // exists, because isInit is only cleared when a scroll actually happens.
      if (isInit || needSmoothScroll) {
        if (messageAdapter.itemCount > 0) {
          isInit = false
          requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .smoothScrollToPosition(messageAdapter.itemCount - 1)
        }
      }
    }
    chatViewModel.notifyItemInsert.observe(this) { position ->
      position?.let { messageAdapter.notifyItemInserted(it) }
    }
    // Called last so that events from the subscription reach observers that are already
    // registered.
    chatViewModel.subscribe()
  }

  private val navigateToMainObserver by lazy {
    Observer<Boolean> {
      // Compared with true because the observed Boolean can be null.
      if (it == true)
        initSuccess()
    }
  }

  internal val messageAdapter by lazy {
    MessageAdapter()
  }

  inner class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // The view type comes from getItemViewType, so image rows always get an ImageViewHolder,
      // which the cast in onBindViewHolder relies on.
      return if (viewType == MESSAGE_TYPE_IMAGE) {
        ImageViewHolder(
          LayoutInflater.from(context)
            .inflate(R.layout.bjy_show_item_chat_image_content, null)
            .rootView
        )
      } else {
        TextViewHolder(
          LayoutInflater.from(context)
            .inflate(R.layout.bjy_show_item_chat_text_content, null)
            .rootView
        )
      }
    }

    override fun getItemViewType(position: Int): Int {
      val message = chatViewModel.getMessage(position)
      return if (message.messageType == LPConstants.MessageType.Image) {
        MESSAGE_TYPE_IMAGE
      } else {
        MESSAGE_TYPE_TEXT
      }
    }

    override fun getItemCount(): Int {
      return chatViewModel.count
    }

    @SuppressLint("RecyclerView", "SetTextI18n", "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // Updated on every bind, so the notifyDataSetChange observer reads the most recently bound
      // position.
      currentPosition = position
      // Binding the last row means the user has reached the bottom, so the reminder is hidden and
      // the unread count goes back to zero.
      if (position == chatViewModel.count - 1) {
        showMessageReminder(false)
      }
      val message = chatViewModel.getMessage(position)
      val backgroundDrawableBuilder = DrawableBuilder()
        .cornerRadius(getDp(12))
      // Picks the bubble fill from the sender type; the reward check below runs after it and
      // replaces those colours with the gift gradient.
      when (message.from.type) {
        LPConstants.LPUserType.Teacher -> {
          backgroundDrawableBuilder.solidColor(
            resources.getColor(R.color.bjy_show_teacher_chat_bubble_color)
          )
        }
        LPConstants.LPUserType.Assistant -> {
          backgroundDrawableBuilder
            .gradientColors(
              resources.getColor(R.color.bjy_show_assistant_chat_bubble_start_color),
              resources.getColor(R.color.bjy_show_assistant_chat_bubble_end_color)
            )
            .gradient(true)
            .linearGradient()
            .angle(180)
        }
        else -> {
          backgroundDrawableBuilder
            .solidColor(resources.getColor(R.color.bjy_show_student_chat_bubble_color))
        }
      }
      if (message.messageType == LPConstants.MessageType.Reward) {
        backgroundDrawableBuilder
          .gradientColors(
            resources.getColor(R.color.bjy_show_gift_chat_bubble_start_color),
            resources.getColor(R.color.bjy_show_gift_chat_bubble_end_color)
          )
          .gradient(true)
          .linearGradient()
          .angle(180)
      }
      holder.itemView.background = backgroundDrawableBuilder.build()
      // The current user's own messages show the literal name "我" instead of their account name.
      var name: String =
        if (message.from.number == routerViewModel.liveRoom.currentUser.number) "我"
        else message.from.name.getEncodePhoneNumber()
      // Longer names are cut to 16 characters plus "...", so a 20-character name shows as 19
      // characters.
      if (name.length > 16) {
        name = name.substring(0, 16) + "..."
      }
      var spannableString = SpannableStringBuilder(name).apply {
        setSpan(
          ForegroundColorSpan(
            ContextCompat.getColor(holder.itemView.context, R.color.bjy_show_message_name_text_color_student)),
          0,
          name.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
      // Separates the coloured name from the content appended after it.
      spannableString.append(" ")
      when (message.messageType) {
        LPConstants.MessageType.Image -> {
          holder as ImageViewHolder
          holder.imageContentBinding.tvChatContent.text = spannableString
          context?.let {
            // A URL ending in ".gif" goes through loadGif with the row's position, which guards
            // against late results; any other URL is loaded as a scaled bitmap.
            message.url.let { url ->
              if (url.endsWith(".gif")) {
                loadGif(holder.imageContentBinding.ivChatContent, url, position)
              } else {
                loadBitmap(holder.imageContentBinding.ivChatContent, url)
              }
            }
          }
          holder.imageContentBinding.ivChatContent.setOnClickListener {
            showBigChatPic(message.url)
          }
        }
        LPConstants.MessageType.Reward -> {
          holder as TextViewHolder
          // The reward text carries its own gift image span, sized from this text view's text
          // size.
          spannableString.append(getRewardText(message, holder.textContentBinding.tvChatContent))
          holder.textContentBinding.tvChatContent.text = spannableString
        }
        else -> {
          holder as TextViewHolder
          val content = message.content
          // A rebound row releases the GIFs of the message it showed before.
          holder.clearGifCache()
          // Passing the holder lets getMixText hand any animated emoji drawables to this row so
          // they can be released later.
          spannableString.append(getMixText(content, holder.textContentBinding.tvChatContent, holder))
          holder.textContentBinding.tvChatContent.text = spannableString
          if (message.reference != null) {
            val referenceMessage = message.reference.content
            val referenceMessageSsb = SpannableStringBuilder()
            if (message.reference.messageType == LPConstants.MessageType.Reward) {
              referenceMessageSsb.append(getRewardText(message.reference,
                holder.textContentBinding.referenceTv))
            } else {
              // Uses the same holder as the main content; setGifCache appends, so the quoted
              // text's GIFs are added to the cache beside the main content's rather than replacing
              // them.
              referenceMessageSsb.append(getMixText(referenceMessage, holder.textContentBinding.referenceTv, holder))
            }
            // Colours the quoted text with a fixed colour for the user's own messages and with the
            // theme's assistant text colour for everyone else's.
            if (message.from.number == routerViewModel.liveRoom.currentUser.number) {
              holder.textContentBinding.referenceTv.setTextColor(
                ContextCompat.getColor(
                  holder.textContentBinding.referenceTv.context,
                  R.color.bjy_base_assistant_reference_text_color_self
                )
              )
            } else {
              holder.textContentBinding.referenceTv.setTextColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color)
              )
            }
            holder.textContentBinding.referenceTv.setOnClickListener {
              // The tapped view's own max lines decide whether it opens or closes.
              holder.textContentBinding.referenceTv.maxLines =
                if (holder.textContentBinding.referenceTv.maxLines == 3) Int.MAX_VALUE else 3
            }
            holder.textContentBinding.referenceTv.visibility = View.VISIBLE
            holder.textContentBinding.referenceTv.text = referenceMessageSsb
          } else {
            holder.textContentBinding.referenceTv.visibility = View.GONE
          }

          // Only teacher and assistant messages get clickable links and a product-link report; for
          // other senders the auto-link mask is cleared.
          if (message.from.type == LPConstants.LPUserType.Teacher || message.from.type == LPConstants.LPUserType.Assistant) {
            HyperLinkHelper.applyUrlSpan(holder.textContentBinding.tvChatContent)
            reportProductLinkEvent(routerViewModel.liveRoom, holder.textContentBinding.tvChatContent)
          } else {
            holder.textContentBinding.tvChatContent.autoLinkMask = 0
          }
        }
      }

      // A new detector is built on each bind, so the long-press menu always refers to the message
      // now bound to this row.
      val gestureDetectorCompat = GestureDetectorCompat(
        contextReference,
        object : GestureDetector.SimpleOnGestureListener() {
          // Passes the raw screen coordinates of the press so the menu can be placed at the
          // finger.
          override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            if (message != null) {
              val locationX = e.rawX.toInt()
              val locationY = e.rawY.toInt()
              showMenu(locationX, locationY, holder.itemView, message)
            }
          }
        }
      )
      // Returning true takes the whole touch sequence, which the detector needs to see in order to
      // notice a long press on the bubble.
      holder.itemView.setOnTouchListener { _, event ->
        gestureDetectorCompat.onTouchEvent(event)
        true
      }
      if (holder is TextViewHolder) {
        // The content view returns the detector's own result, so events the detector does not
        // consume still reach the text view, for example to open link spans.
        holder.textContentBinding.tvChatContent.setOnTouchListener { _, event ->
          gestureDetectorCompat.onTouchEvent(event)
        }
      }
    }

    /**
     * Builds a small popup menu at screen point (x, y). Copy is always offered; Report is added
     * only when the sender's number differs from the current user's.
     */
    internal fun showMenu(x: Int, y: Int, parentView: View?, iMessageModel: IMessageModel) {
      val menuPopupWindow = PopupWindow(context).apply {
        // Making the popup focusable lets a touch outside it close the menu.
        isFocusable = true
        // 设置菜单的宽高
        width = getDp(80)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
      }

      val menuItems = arrayListOf(getString(BaseString.live_chat_copy))
      if (iMessageModel.from?.number != routerViewModel.liveRoom.currentUser?.number) {
        menuItems.add(getString(R.string.bjy_base_chat_report))
      }
      var listView = ListView(this@LiveShowChatFragment.context).apply {
        val backGroundDrawable = GradientDrawable().apply {
          setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
          setStroke(
            1,
            ContextCompat.getColor(context, R.color.base_bg_stroke)
          )
          cornerRadius =
            context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius).toFloat()
        }
        background = backGroundDrawable

        adapter = ArrayAdapter<String>(
          context,
          R.layout.bjy_menu_chat_message,
          menuItems.toTypedArray()
        )
        dividerHeight = 0
        setPadding(0, getDp(2), 0, getDp(2))
        // The tapped entry is matched by its label text, so each menu string must stay different
        // from the others.
        onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
          menuItems[position].let {
            when (it) {
              context.resources.getString(BaseString.live_chat_copy) -> {
                // Image messages are copied as "[img:" plus the URL plus "]"; all other types copy
                // their content text.
                context.copy(
                  if (iMessageModel.messageType == LPConstants.MessageType.Image)
                    "[img:${iMessageModel.url}]"
                  else
                    iMessageModel.content
                )
              }
              getString(R.string.bjy_base_chat_report) -> {
                // Posts the report to the router instead of handling it here; the menu closes
                // after any tap.
                routerViewModel.action2Report.postValue(iMessageModel)
              }
            }
          }
          menuPopupWindow.dismiss()
        }
      }

      // Set before measuring so the list is measured with the popup's fixed width.
      menuPopupWindow.contentView = listView

      // 计算菜单的左上角 x 坐标
      val menuX = x - menuPopupWindow.width / 2

      // 计算菜单的左上角 y 坐标
      listView.measure(View.MeasureSpec.makeMeasureSpec(menuPopupWindow.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST))
      val menuY = y - listView.measuredHeight

      // 设置菜单的位置
      menuPopupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, menuX, menuY)
    }

    /**
     * Frees a row's images as it leaves the screen: image rows cancel their Glide request, stop
     * any GIF and get the half-transparent placeholder back; text rows destroy their cached emoji
     * GIFs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
      when (holder) {
        is ImageViewHolder -> {
          Glide.with(requireContext()).clear(holder.imageContentBinding.ivChatContent)
          (holder.imageContentBinding.ivChatContent.drawable as? GifDrawable)?.run {
            setLoopCount(0)
            stop()
          }
          holder.imageContentBinding.ivChatContent.setImageDrawable(ColorDrawable(
            ContextCompat.getColor(requireContext(), R.color.live_half_transparent)))
        }
        is TextViewHolder -> {
          holder.clearGifCache()
        }
      }
      super.onViewRecycled(holder)
    }
  }

  /**
   * Copies the text into a builder and covers each known bracket token with a centred image span
   * loaded from the expressions map. Unknown tokens stay as plain text. Animated drawables and
   * their parsers are collected only when a holder is given.
   */
  private fun getMixText(
    srcContent: String,
    textView: TextView,
    textViewHolder: TextViewHolder? = null
  ): SpannableStringBuilder {
    val spannableString = SpannableStringBuilder.valueOf(srcContent)
    val emojiMatcher = pattern.matcher(spannableString.toString())
    var cacheDrawables: MutableList<GlideGifDrawable>? = null
    var imageParserList: MutableList<URLImageParser>? = null
    //匹配内容在表情列表中 替换成表情

    while (emojiMatcher.find()) {
      val group = emojiMatcher.group()
      if (chatViewModel.expressions.containsKey(group)) {
        // Each emoji gets its own parser tied to this text view, so images that load later are
        // drawn at this view's text size.
        val urlImageParser = URLImageParser(textView, textView.textSize)
        val drawable = urlImageParser.getDrawable(chatViewModel.expressions[group])
        val span = CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        spannableString.setSpan(
          span,
          emojiMatcher.start(),
          emojiMatcher.end(),
          Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.removeSpan(group)
        // Only GIF drawables are kept, together with the parser that made them, because both need
        // onDestroy once the row is rebound or recycled.
        if (textViewHolder != null && drawable is GlideGifDrawable) {
          if (cacheDrawables == null) {
            cacheDrawables = mutableListOf<GlideGifDrawable>()
          }
          cacheDrawables.add(drawable)
          if (imageParserList == null) {
            imageParserList = mutableListOf<URLImageParser>()
          }
          imageParserList.add(urlImageParser)
        }
      }
    }
    // Nothing is stored when the text had no animated emoji.
    if (cacheDrawables != null && imageParserList != null && textViewHolder != null) {
      textViewHolder.setGifCache(cacheDrawables, imageParserList)
    }
    return spannableString
  }

  /**
   * Holds the text row's binding and the emoji GIF drawables and parsers that belong to the text
   * now shown in it.
   */
  class TextViewHolder(contentView: View) :
    RecyclerView.ViewHolder(contentView) {
    val textContentBinding: BjyShowItemChatTextContentBinding = BjyShowItemChatTextContentBinding.bind(contentView)
    private var gifDrawables: List<GlideGifDrawable>? = null
    private var imageParserList: List<URLImageParser>? = null
    fun setGifCache(drawables: List<GlideGifDrawable>, imageParserList: List<URLImageParser>) {
      // Adds to the existing lists instead of replacing them, because a row's content and its
      // quoted message each hand over their GIFs during one bind.
      gifDrawables = gifDrawables.orEmpty() + drawables
      this.imageParserList = this.imageParserList.orEmpty() + imageParserList
    }

    /**
     * Destroys every cached drawable and parser and then drops the lists, so a second call does
     * nothing until new GIFs are cached.
     */
    fun clearGifCache() {
      gifDrawables?.forEach { it.onDestroy() }
      imageParserList?.forEach { it.onDestroy() }
      gifDrawables = null
      imageParserList = null
    }
  }

  class ImageViewHolder(contentView: View) :
    RecyclerView.ViewHolder(contentView) {
    val imageContentBinding:BjyShowItemChatImageContentBinding = BjyShowItemChatImageContentBinding.bind(contentView)
  }

  /**
   * View tag slot that holds the position a GIF request was started for, used to throw away
   * results that arrive after the view has been reused.
   */
  private val tagKey = R.id.bjy_show_item_tag_key

  /**
   * Builds the reward line. An empty gift name means a cash reward shown as prefix, space, "￥",
   * price, space, suffix; otherwise it shows the gift prefix, the bold gift name and the gift
   * image. Returns an empty builder when the fragment has no context.
   */
  private fun getRewardText(
    message: IMessageModel,
    textView: TextView
  ): SpannableStringBuilder {
    val ssb = SpannableStringBuilder()
    context?.let {
      val giftPrefix = it.resources.getString(R.string.live_show_reward_gift_prefix)
      if (TextUtils.isEmpty(message.data.giftName)) {
        //打赏金额
        val cashPrefix = it.resources.getString(R.string.live_show_reward_cash_prefix)
        val cashSuffix = it.resources.getString(R.string.live_show_reward_cash_suffix)
        ssb.append(cashPrefix)
        ssb.append(" ")
        ssb.append("￥")
        ssb.append(message.data.price)
        ssb.append(" ")
        ssb.append(cashSuffix)
        // Bolds the currency sign and the price. With a 4-character prefix and price "9.9", the
        // span runs from 5 to 4 + 3 + 2 = 9, covering "￥9.9".
        ssb.setSpan(
          StyleSpan(Typeface.BOLD),
          cashPrefix.length + 1,
          cashPrefix.length + message.data.price.length + 2,
          Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
      } else {
        ssb.append(giftPrefix)
        ssb.append(message.data.giftName)
        ssb.setSpan(
          StyleSpan(Typeface.BOLD),
          giftPrefix.length,
          giftPrefix.length + message.data.giftName.length,
          Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // This space is the character that the gift image span covers, right after the name.
        ssb.append(" ")
        val urlImageParser = URLImageParser(textView, textView.textSize)
        val drawable = urlImageParser.getDrawable(message.data.giftImg)
        val span = CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        // With a prefix of length p and a name of length n, the image covers only index p + n, the
        // space appended above.
        ssb.setSpan(
          span,
          giftPrefix.length + message.data.giftName.length,
          giftPrefix.length + message.data.giftName.length + 1,
          Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
      }
    }
    return ssb
  }

  /**
   * 全屏展示大图
   */
  private fun showBigChatPic(url: String) {
    // Opens a full-screen preview of this single URL; saving from the preview is passed on to the
    // router's save-picture dialog.
    val chatPicturePreviewFragment =
      ChatPictureViewFragment.newInstance(arrayListOf<String>(url)).apply {
        setCallback(object : SimpleChatPicCallback() {
          override fun save(model: ChatImgSaveModel?) {
            routerViewModel.showSavePicDialog.value = model
          }
        })
      }
    showDialogFragment(chatPicturePreviewFragment)
  }

  /**
   * 加载gif
   */
  private fun loadGif(imageView: ImageView, url: String, position: Int) {
    //给聊天消息做个标记，以便于在view重用的时候，在控制gif的显示
    imageView.setTag(tagKey, position)
    // The same half-transparent colour is used for the placeholder, the error image and the
    // recycled-row image, so a row always shows something while it loads.
    val halfTransparent = ColorDrawable(
      ContextCompat.getColor(
        requireContext(),
        R.color.live_half_transparent
      )
    )
    val options = RequestOptions().placeholder(halfTransparent).error(halfTransparent)
    // The RESOURCE disk cache keeps the decoded GIF rather than the source data.
    Glide.with(requireContext())
      .asGif()
      .apply(options
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
      .load(url).into(object : SimpleTarget<GifDrawable>() {
      override fun onResourceReady(
        resource: GifDrawable,
        transition: Transition<in GifDrawable>?
      ) {
        //比较Tag中存储的position，之前的则不处理
        val tag = imageView.getTag(tagKey) as Int
        // If the view was rebound to another position, or to a bitmap, whose tag is -1, the late
        // result is dropped instead of showing in the wrong row.
        if (position != tag) return
        //计算gif宽和高
        val resizeWH = intArrayOf(resource.minimumWidth, resource.minimumHeight)
        ChatImageUtil.calculateImageSize(
          resizeWH,
          getDp(100),
          getDp(50)
        )
        val layoutParams = imageView.layoutParams
        layoutParams.width = resizeWH[0]
        layoutParams.height = resizeWH[1]
        imageView.layoutParams = layoutParams
        imageView.setImageDrawable(resource)
        //开始播放
        resource.start()
      }
    })
  }

  /**
   * 加载bitmap图片
   */
  private fun loadBitmap(imageView: ImageView, url: String) {
    // No position is -1, so a GIF still loading for this reused view is dropped when it arrives.
    imageView.setTag(tagKey, -1)
    val halfTransparent = ColorDrawable(
      ContextCompat.getColor(
        requireContext(),
        R.color.live_half_transparent
      )
    )
    val options = RequestOptions().placeholder(halfTransparent).error(halfTransparent)
    // The URL is rewritten into a scaled image request, and BitmapCropTarget receives the bitmap
    // with the limits 100 and 50.
    Glide.with(requireContext())
      .asBitmap()
      .load(AliCloudImageUtil.getScaledUrl(url, "m_mfit", 300, 300))
      .apply(options)
      .into(BitmapCropTarget(imageView, 100, 50))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Removes the observeForever registration from observeActions; without it the router would
    // keep calling initSuccess after the view is gone.
    routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
  }

  /**
   * Scoped to the activity, so other screens of the same activity share the message list; created
   * lazily on first use and fails if the fragment is not attached.
   */
  internal val chatViewModel: ChatViewModel by lazy {
    ViewModelProvider(activity!!, BaseViewModelFactory {
      ChatViewModel(
        liveShowRouterViewModel
      )
    }).get(ChatViewModel::class.java)
  }

  /**
   * Shows the reminder with the unread count only when one is requested and messages are unread;
   * otherwise it hides the reminder and sets the count to zero.
   */
  internal fun showMessageReminder(needShow: Boolean) {
    if (needShow && chatViewModel.receivedNewMsgNum > 0) {
      requireView().findViewById<TextView>(R.id.live_show_new_message_reminder).visibility =
        View.VISIBLE
      requireView().findViewById<TextView>(R.id.live_show_new_message_reminder).text = getString(
        R.string.live_room_new_chat_message,
        chatViewModel.receivedNewMsgNum
      )
      // A tap scrolls to the newest message and clears the unread count; the reminder stays
      // visible until the next call hides it.
      requireView().findViewById<TextView>(R.id.live_show_new_message_reminder).setOnClickListener {
        if (messageAdapter.itemCount > 0) {
          requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .smoothScrollToPosition(chatViewModel.count - 1)
        }
        chatViewModel.receivedNewMsgNum = 0
      }
    } else {
      requireView().findViewById<TextView>(R.id.live_show_new_message_reminder).visibility =
        View.GONE
      chatViewModel.receivedNewMsgNum = 0
    }
  }
}
