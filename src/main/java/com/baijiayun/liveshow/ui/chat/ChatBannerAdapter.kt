/*
 * Shows chat messages as banner rows in a RecyclerView, turning each message into styled text.
 * Reward messages get a bold amount or gift name plus a gift image, and image messages get a fixed
 * placeholder string. Other messages have their bracketed emoji codes replaced by images from the
 * view model's expressions map. Gif drawables made while binding are kept on the view holder and
 * destroyed when RecyclerView recycles it. setData replaces the whole list and redraws every row.
 */
package com.baijiayun.liveshow.ui.chat

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.LPChatMessageParser
import com.baijiayun.livebase.utils.URLImageParser
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatBannerBinding
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan

import java.util.regex.Pattern

class ChatBannerAdapter(private val chatViewModel: ChatViewModel) :
        RecyclerView.Adapter<ChatBannerAdapter.BannerViewHolder>(){
    /**
     * Matches a bracketed run of ASCII letters, digits or CJK ideographs, e.g. "[smile]"; only
     * matches that are keys in chatViewModel.expressions are turned into images.
     */
    private val emojiPattern: Pattern = Pattern.compile("\\[[a-zA-Z0-9\u4E00-\u9FA5]+\\]") //表情的正则表达式
    private val messages = ArrayList<IMessageModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bjy_show_item_chat_banner, parent, false))
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Returning early on an empty list also keeps the modulo below from dividing by zero.
        if (messages.size == 0) return
        // The modulo wraps the position onto the list; with 3 messages, position 4 reads index 1.
        val messageModel = messages[position % messages.size]
        if (messageModel is LPMessageModel) {
            // Parsed before content is read, so it reflects the expressions mapping.
            messageModel.parse(LPChatMessageParser(chatViewModel.expressions))
        }
        val ssb = SpannableStringBuilder()
        when (messageModel.messageType) {
            LPConstants.MessageType.Reward -> {
                ssb.append(getRewardText(messageModel, holder.binding.contentTv))
            }
            LPConstants.MessageType.Image -> {
                ssb.append(holder.binding.root.context.getString(R.string.live_chat_sticky_not_support_pic))
            }
            else -> {
                // Passing the holder lets any gif emoji drawables be cached on it for later
                // cleanup.
                ssb.append(getMixText(messageModel.content, holder.binding.contentTv, holder))
            }
        }
        holder.binding.apply {
            nameTv.text = "@${messageModel.from.name}"
            contentTv.text = ssb
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    fun setData(messages: List<IMessageModel>) {
        this.messages.clear()
        this.messages.addAll(messages)
        notifyDataSetChanged()
    }

    /**
     * Walks every emoji match and lays a CenterImageSpan over its exact character range, so the
     * code text is drawn as the image. Codes missing from the map stay as plain text. Gif
     * drawables and their parsers are collected only when a viewHolder is given; with the default
     * null, nothing is cached.
     */
    private fun getMixText(srcContent: String, textView: TextView, viewHolder: BannerViewHolder? = null): SpannableStringBuilder {
        val ssb = SpannableStringBuilder.valueOf(srcContent)
        val emojiMatcher = emojiPattern.matcher(ssb.toString())
        var cacheDrawables: MutableList<URLImageParser.GlideGifDrawable>? = null
        var cacheParserList: MutableList<URLImageParser>? = null
        while (emojiMatcher.find()) {
            val group = emojiMatcher.group()
            if (chatViewModel.expressions.containsKey(group)) {
                //有此表情
                val urlImageParser = URLImageParser(textView, textView.textSize)
                val drawable = urlImageParser.getDrawable(chatViewModel.expressions[group])
                val imageSpan = CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                ssb.setSpan(imageSpan, emojiMatcher.start(), emojiMatcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                ssb.removeSpan(group)
                if (viewHolder != null && drawable is URLImageParser.GlideGifDrawable) {
                    if (cacheDrawables == null) {
                        cacheDrawables = ArrayList()
                    }
                    cacheDrawables.add(drawable)
                    if (cacheParserList == null) {
                        cacheParserList = ArrayList()
                    }
                    cacheParserList.add(urlImageParser)
                }
            }
        }
        // setGifCache is called only when at least one gif drawable was found in this content.
        if (cacheDrawables != null && cacheParserList != null && viewHolder != null) {
            viewHolder.setGifCache(cacheDrawables, cacheParserList)
        }
        return ssb
    }

    /**
     * Cash case builds "prefix ￥price suffix" and bolds from prefix.length+1 to
     * prefix.length+price.length+2. With a 3-char prefix and price "10", that is indices 4..7,
     * covering "￥10". Gift case bolds prefix+giftName, then appends a space and the suffix. The
     * gift image span covers exactly the suffix characters, so the image is drawn in their place.
     * With a 2-char prefix and "Rose", the bold span covers 2..6, the space is at 6, and the image
     * starts at 7.
     */
    fun getRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val giftPrefix: String = textView.context.getString(com.baijiayun.liveuibase.R.string.bjy_live_reward_gift_prefix)
        val cashPrefix: String = textView.context.getString(com.baijiayun.liveuibase.R.string.bjy_live_reward_cash_prefix)
        val cashSuffix = textView.context.resources.getString(com.baijiayun.liveuibase.R.string.bjy_live_reward_cash_suffix)
        if (TextUtils.isEmpty(message.data.giftName)) { //没有礼物名称就是打赏人民币
            ssb.append(cashPrefix).append(" ")
                    .append("￥").append(message.data.price).append(" ")
                    .append(cashSuffix)
                .setSpan(StyleSpan(Typeface.BOLD), cashPrefix.length + 1, cashPrefix.length + message.data.price.length + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            ssb.append(giftPrefix).append(message.data.giftName).setSpan(StyleSpan(Typeface.BOLD), giftPrefix.length, giftPrefix.length + message.data.giftName.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            ssb.append(" ").append(cashSuffix)
            val urlImageParser = URLImageParser(textView, textView.textSize)
            val drawable = urlImageParser.getDrawable(message.data.giftImg)
            val imageSpan = CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
            ssb.setSpan(imageSpan, giftPrefix.length + message.data.giftName.length + 1,
                    giftPrefix.length + message.data.giftName.length + cashSuffix.length + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            ssb.removeSpan(cashSuffix)
        }
        return ssb
    }

    /**
     * Destroys the gif drawables and parsers from the last bind, so animations of a row that
     * scrolled away are torn down.
     */
    override fun onViewRecycled(holder: BannerViewHolder) {
        super.onViewRecycled(holder)
        holder.clearGifCache()
    }

    /**
     * Holds the row binding plus the gif drawables and parsers created by the most recent bind, so
     * they can be destroyed on recycle.
     */
    inner class BannerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding = BjyShowItemChatBannerBinding.bind(itemView)
        private var gifDrawables: List<URLImageParser.GlideGifDrawable>? = null
        private var imageParserList: List<URLImageParser>? = null
        init {
            // Gives each row a translucent white background with 4dp rounded corners, built once
            // when the holder is created.
            binding.root.background = DrawableBuilder()
                .solidColor(Color.parseColor("#B8FFFFFF"))
                .cornerRadius(4.dp)
                .build()
        }

        /**
         * Stores both lists so clearGifCache can call onDestroy on each entry later.
         */
        fun setGifCache(drawables: List<URLImageParser.GlideGifDrawable>,  imageParserList: List<URLImageParser>) {
            gifDrawables = drawables
            this.imageParserList = imageParserList
        }

        fun clearGifCache() {
            gifDrawables?.forEach {
                it.onDestroy()
            }
            imageParserList?.forEach {
                it.onDestroy()
            }
        }
    }
}
