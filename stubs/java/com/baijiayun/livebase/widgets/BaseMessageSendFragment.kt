// Stand-in for the maker's message-send dialog (not available here): text box, emoji panel, sends to the room's chat.
package com.baijiayun.livebase.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.bumptech.glide.Glide

abstract class BaseMessageSendFragment : BaseDialogFragment() {
    protected lateinit var tvSend: TextView
    protected lateinit var etMsgSend: EditText
    protected lateinit var ivChatEmoji: ImageView
    protected lateinit var emojiContainer: ViewGroup
    private var emojiList: List<LPExpressionModel>? = null

    open fun getEmojiList(): List<LPExpressionModel>? = emojiList

    open fun setEmojiList(list: List<LPExpressionModel>?) {
        emojiList = list
    }

    open fun getKeyboardIcon(): Drawable? = null

    open fun getEmojiIcon(): Drawable? = null

    open fun getTextWatcher(): TextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            tvSend.isEnabled = !s.isNullOrBlank()
        }
    }

    open fun initSendTextView() {
        tvSend.isEnabled = false
        tvSend.setOnClickListener { send() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSendTextView()
        etMsgSend.addTextChangedListener(getTextWatcher())
        emojiContainer.visibility = View.GONE
        val showEmoji = arguments?.getBoolean("SHOW_EMOJI") == true && !getEmojiList().isNullOrEmpty()
        ivChatEmoji.visibility = if (showEmoji) View.VISIBLE else View.GONE
        ivChatEmoji.setImageDrawable(getEmojiIcon())
        ivChatEmoji.setOnClickListener { toggleEmoji() }
        etMsgSend.requestFocus()
    }

    override fun setWindowParams(params: WindowManager.LayoutParams) {
        super.setWindowParams(params)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    private fun toggleEmoji() {
        val show = emojiContainer.visibility != View.VISIBLE
        if (show && emojiContainer.childCount == 0) emojiContainer.addView(buildEmojiGrid())
        emojiContainer.visibility = if (show) View.VISIBLE else View.GONE
        ivChatEmoji.setImageDrawable(if (show) getKeyboardIcon() else getEmojiIcon())
        val imm = contextReference.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) imm.hideSoftInputFromWindow(etMsgSend.windowToken, 0) else imm.showSoftInput(etMsgSend, 0)
    }

    private fun buildEmojiGrid(): View {
        val grid = GridLayout(contextReference).apply { columnCount = 7 }
        getEmojiList()?.forEach { emoji ->
            grid.addView(ImageView(contextReference).apply {
                setPadding(6.dp, 6.dp, 6.dp, 6.dp)
                contentDescription = emoji.name
                Glide.with(this@BaseMessageSendFragment).load(emoji.url).into(this)
                setOnClickListener { etMsgSend.text.insert(etMsgSend.selectionStart.coerceAtLeast(0), "[${emoji.key}]") }
            }, ViewGroup.LayoutParams(44.dp, 44.dp))
        }
        return ScrollView(contextReference).apply { addView(grid) }
    }

    private fun send() {
        val text = etMsgSend.text.toString()
        if (text.isBlank()) return
        ViewModelProvider(requireActivity()).get(RouterViewModel::class.java).liveRoom.chatVM.sendMessage(text)
        etMsgSend.setText("")
        dismissAllowingStateLoss()
    }
}
