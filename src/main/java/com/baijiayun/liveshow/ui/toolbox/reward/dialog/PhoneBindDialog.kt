/*
 * Runs a dialog where the user enters a phone number, requests an SMS code and submits both to
 * bind the phone. Tapping the code button checks the number's format, asks the view model for a
 * code and, on a true result, starts a 60-second countdown that keeps the button unclickable.
 * Confirm stays disabled until both fields hold text, then checks the code through the view model
 * and reports the result to the callback. Stopping the dialog disposes all three subscriptions and
 * clears the binding.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.isMobileNumber
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.toast.ToastCompat
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.base.BaseDialog
import com.baijiayun.livecore.viewmodels.LiveShowVM
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowPhoneBindDialogBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * The callback gets the phone and token on success, or the error message on failure; it is the
 * dialog's only output.
 */
class PhoneBindDialog(context: Context, val bindCallback: BindPhoneCallback)
    : BaseDialog(context, R.style.BJYBaseUIDialogFragmentStyle) {

    interface BindPhoneCallback {
        fun bindSucceed(phone: String, token: String)
        fun bindFailed(errMessage: String)
    }


    private var _binding: BjyShowPhoneBindDialogBinding? = null

    /**
     * Throws if read before onCreate sets the binding or after onStop clears it.
     */
    private val binding get() = _binding!!

    private var disposableOfSMSVerifyCode: Disposable? = null
    private var disposableOfCheckPhoneCode: Disposable? = null
    private var countDownSubscription: Disposable? = null
    private var liveShowVM : LiveShowVM?=null

    /**
     * Must be called before the user taps anything, because both network actions run inside
     * liveShowVM?.let and do nothing while it is null.
     */
    fun setViewModel(liveShowVM : LiveShowVM){
        this.liveShowVM = liveShowVM
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BjyShowPhoneBindDialogBinding.bind(LayoutInflater.from(context).inflate(R.layout.bjy_show_phone_bind_dialog, null))
        setContentView(binding.root)
        // Sizes the window to 345 by 292 dp, and assigns the changed attributes back to the
        // window.
        window?.attributes?.apply {
            width = getDp(345)
            height = getDp(292)
            window?.let {
                it.attributes = this
            }
        }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvGetVerifyCode.setOnClickListener {
            sendVerifyCode(binding.etPhone.text.toString())
        }
        binding.tvConfirm.setOnClickListener {
            if (binding.etPhone.text.isNotEmpty() && binding.etVerifyCode.text.isNotEmpty()) {
                liveShowVM?.let { vm ->
                    val phone = binding.etPhone.text.toString()
                    // Disposing any earlier check first means only the latest request can reach
                    // the callback.
                    RxUtils.dispose(disposableOfCheckPhoneCode)
                    disposableOfCheckPhoneCode = vm.checkPhoneCode(phone, binding.etVerifyCode.text.toString())
                            .subscribe({ token ->
                                bindCallback.bindSucceed(phone, token)
                                // The dialog closes only on success, so after a failure the user
                                // can edit the fields and try again.
                                dismiss()
                            }, {
                                // A failure with no message is still reported, with an empty one.
                                bindCallback.bindFailed(it.message ?: "")
                            })
                }
            }
        }
        // Starts disabled; the text watchers enable it once both fields have text.
        binding.tvConfirm.isEnabled = false
        startCheckInput()
    }


    private fun startCheckInput() {
        binding.etPhone.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each watcher combines its own new text with the other field's current text, so
                // the button updates whichever field is edited last.
                binding.tvConfirm.isEnabled = s?.isNotEmpty() == true && binding.etVerifyCode.text.isNotEmpty()

            }
        })
        binding.etVerifyCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvConfirm.isEnabled = s?.isNotEmpty() == true && binding.etPhone.text.isNotEmpty()
            }

        })
    }


    /**
     * 发送手机验证码
     */
    private fun sendVerifyCode(phone: String) {
        // An invalid number only shows a toast and sends no request.
        if (phone.isMobileNumber()) {
            liveShowVM?.let {
                RxUtils.dispose(disposableOfSMSVerifyCode)
                disposableOfSMSVerifyCode = it.getVerificationCode(phone)
                        .subscribe({
                            // A false result neither starts the countdown nor shows a toast.
                            if (it) {
                                startCountDown()
                            }
                        }, {
                            ToastCompat.showToast(context, "发送验证码失败：${it.message}", Toast.LENGTH_SHORT)
                        })
            }
        } else {
            ToastCompat.showToast(context, "请输入正确的手机号", Toast.LENGTH_SHORT)
        }
    }

    /**
     * 倒计时显示
     */
    private fun startCountDown() {
        countDownSubscription = Observable.interval(0L, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // interval emits 0 at once, so the first value shown is 60; tick 59 shows 1,
                    // and tick 60 gives 0, which ends the subscription.
                    val countDown = 60 - it.toInt()
                    if (countDown == 0) {
                        RxUtils.dispose(countDownSubscription)
                    }
                    showCountDown(countDown)
                }, {
                    it.printStackTrace()
                })
    }

    private fun showCountDown(countDown: Int) {
        // At zero the button becomes clickable again and gets back its blue label.
        if (countDown == 0) {
            binding.tvGetVerifyCode.apply {
                isClickable = true
                text = "获取验证码"
                setTextColor(ContextCompat.getColor(this.context, R.color.live_blue))
            }
        } else {
            binding.tvGetVerifyCode.apply {
                isClickable = false
                text = context.getString(R.string.bjy_show_phone_bind_count_down, countDown)
                setTextColor(Color.parseColor("#FF9E9E9E"))
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // Disposing before the binding is cleared stops pending results from reaching the views.
        disposableOfSMSVerifyCode?.dispose()
        disposableOfCheckPhoneCode?.dispose()
        countDownSubscription?.dispose()
        _binding = null
    }


}
