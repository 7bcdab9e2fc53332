package com.baijiayun.liveshow.ui.chat

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livebase.widgets.BaseMessageSendFragment
import com.baijiayun.liveshow.ui.R

class LiveShowMessageSendFragment : BaseMessageSendFragment() {
    companion object {
        fun newInstance(isShowEmoji: Boolean? = null): LiveShowMessageSendFragment {
            val frg = LiveShowMessageSendFragment()
            withArguments(frg, isShowEmoji ?: false)
            return frg
        }

        //是否显示表情界面，用于显示不显示emoji按钮
        //表情按钮设定
        fun withArguments(fragment: LiveShowMessageSendFragment, isShowEmoji: Boolean) {
            fragment.arguments = Bundle().apply {
                putBoolean("SHOW_EMOJI", isShowEmoji)
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.bjy_show_dialog_message_send
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        tvSend = `$`.id(R.id.tvSend).view()
        etMsgSend = `$`.id(R.id.etMsgSend).view()
        ivChatEmoji = `$`.id(R.id.chat_ic_emoji).view()
        emojiContainer = `$`.id(R.id.dialog_message_send_emoji).view()
    }

    override fun initSendTextView() {
        super.initSendTextView()
        tvSend.run {
            setTextColor(Color.WHITE)
            background = DrawableBuilder()
                    .gradientColors(ContextCompat.getColor(context, R.color.bjy_show_gift_send_button_start_color), ContextCompat.getColor(context, R.color.bjy_show_gift_send_button_end_color))
                    .gradient(true)
                    .linearGradient().angle(180)
                    .cornerRadius(18.dp)
                    .build()
        }
    }

    override fun getKeyboardIcon(): Drawable? {
        return ContextCompat.getDrawable(contextReference, R.drawable.bjy_show_ic_keyboard)
    }

    override fun getEmojiIcon(): Drawable? {
        return ContextCompat.getDrawable(contextReference, R.drawable.bjy_show_ic_emoji)
    }

    private var list: List<LPExpressionModel>? = null

    override fun getEmojiList(): List<LPExpressionModel>? {
        return list
    }

    override fun setEmojiList(list: List<LPExpressionModel>?) {
        this.list = list
    }


    override fun getTextWatcher(): SimpleTextWatcher {
        return object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvSend.isEnabled = s != null && s.isNotEmpty()
                s?.run {
                    if (length >= 100) {
                        ToastCompat.showToast(context, getString(R.string.chat_input_text_beyond_tips, 100), Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }

}
