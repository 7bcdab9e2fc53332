/*
 * Plays a timed gift animation on a view inflated from a layout. startAnim keeps the light image
 * spinning and scales the whole view in. After a fixed delay a posted runnable scales the view
 * out. When the scale-out ends, the spin and scale-in are stopped and the caller's callback runs.
 * The three animator fields and the shared runnable are the state that cancelAnim resets before
 * each run and that destroyAnim tears down when the view detaches.
 */
package com.baijiayun.liveshow.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.animation.DecelerateInterpolator

import com.baijiayun.glide.Glide
import com.baijiayun.liveshow.ui.R

/**
 * 描述：播放礼物动画的自定义view
 */
class CustomerGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each field is rebuilt on every startAnim call, and each is null once it has been destroyed.
     */
    private var scaleInAnimatorSet: AnimatorSet? = null
    private var scaleOutAnimatorSet: AnimatorSet? = null
    private var rotationAnimator: ObjectAnimator? = null

    private var userName: String = ""

    fun setUserName(userName: String) {
        this.userName = userName
        invalidate()
    }

    fun setImageResource(resId: Int) {
        findViewById<ImageView>(R.id.ivGift).setImageResource(resId)
    }

    fun loadImage(url: String) {
        Glide.with(context).load(url).into(findViewById<ImageView>(R.id.ivGift))
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.bjy_show_group_layout_award, this)
        // Without this, FrameLayout skips onDraw, and the invalidate in setUserName would not lead
        // to a draw.
        setWillNotDraw(false)
    }

    fun startAnim(callback: () -> Unit) {
        cancelAnim()
        // With REVERSE and INFINITE, the light turns 0 to 360 degrees over 2.6 s and then back to
        // 0, repeating until it is cancelled.
        rotationAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivLight), "rotation", 0f, 360f).apply {
            duration = 2600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }

        scaleInAnimatorSet = AnimatorSet()
        scaleInAnimatorSet?.apply {
            // Keyframes 0, 0.8 and 1 are spread across 300 ms and eased by the decelerate
            // interpolator, so most of the growth happens early.
            val scaleX = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleX", 0f, 0.8f, 1f)
            val scaleY = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleY", 0f, 0.8f, 1f)
            this.duration = 300
            interpolator = DecelerateInterpolator()
            playTogether(scaleX, scaleY)
            start()
        }

        scaleOutAnimatorSet = AnimatorSet()
        scaleOutAnimatorSet?.duration = 300
        scaleOutAnimatorSet?.interpolator = DecelerateInterpolator()
        val scaleOutX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f)
        val scaleOutY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f)
        scaleOutAnimatorSet?.play(scaleOutX)?.with(scaleOutY)
        scaleOutAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
            // Clears the rotation and the scale-in set but keeps scaleOutAnimatorSet, which is
            // replaced on the next startAnim.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                rotationAnimator?.cancel()
                rotationAnimator = null
                scaleInAnimatorSet?.cancel()
                scaleInAnimatorSet?.removeAllListeners()
                scaleInAnimatorSet = null
                callback()
            }
        })
        // Timeline: the scale-in runs from 0 to 300 ms, the view holds, the scale-out starts at
        // 2000 ms and ends around 2300 ms, and then the callback fires.
        postDelayed(animatorRunnable, 2000)
    }

    /**
     * A single shared instance, so removeCallbacks in cancelAnim and destroyAnim can drop a
     * pending scale-out.
     */
    private val animatorRunnable = Runnable { scaleOutAnimatorSet?.start() }

    /**
     * Stops any run in progress so that a new startAnim does not overlap a pending delayed
     * scale-out.
     */
    private fun cancelAnim() {
        scaleOutAnimatorSet?.cancel()
        scaleInAnimatorSet?.cancel()
        rotationAnimator?.cancel()
        removeCallbacks(animatorRunnable)
    }

    /**
     * Unlike cancelAnim, this also detaches listeners and nulls the fields. startAnim does not
     * reset visibility, so a reused view has to be made visible again by its caller.
     */
    private fun destroyAnim() {
        scaleOutAnimatorSet?.cancel()
        scaleOutAnimatorSet?.removeAllListeners()
        scaleOutAnimatorSet = null

        scaleInAnimatorSet?.cancel()
        scaleInAnimatorSet?.removeAllListeners()
        scaleInAnimatorSet = null

        rotationAnimator?.cancel()
        rotationAnimator?.removeAllListeners()
        rotationAnimator = null

        removeCallbacks(animatorRunnable)
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyAnim()
    }
}
