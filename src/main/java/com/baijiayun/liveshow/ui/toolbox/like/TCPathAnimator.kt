/*
 * Adds a heart view to a parent, moves it along a Path while it fades, shrinks and keeps a random
 * tilt, then removes it. For each of the first ten calls, start gets a new Path from the base
 * class's createPath and stores it in mPathVec under keys 1 to 10. From the eleventh call on, it
 * reuses one of those stored paths chosen at random. On API 21 and above the motion runs as an
 * AnimatorSet of property animators, and below that as the nested FloatAnimation. In both branches
 * mCounter counts running animations and is handed to createPath, and the child is removed from
 * the parent after its animation ends.
 */
package com.baijiayun.liveshow.ui.toolbox.like

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.RelativeLayout
import java.util.HashMap
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

/**
 * 执行点赞动画的动画类
 */
class TCPathAnimator(config: TCAbstractPathAnimator.Config?) : TCAbstractPathAnimator(config!!) {
    companion object {
        private const val TAG = "TCPathAnimator"
        /**
         * Number of distinct paths built and cached; every later heart reuses one of them.
         */
        private const val MAX_PATH_COUNTS = 10
    }
    /**
     * Incremented when an animation starts and decremented when it ends, in either branch.
     */
    private val mCounter = AtomicInteger(0)
    /**
     * Main-thread handler used to defer removing a finished heart from its parent.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Counts every start call and is never reset, so once it passes MAX_PATH_COUNTS it stays
     * there; while the cache fills, it also serves as the map key.
     */
    private var mCurrentPathCounts = 0
    private var mPathVec: HashMap<Int, Path> = HashMap()
    private val mRandom = Random()

    override fun start(child: View, parent: ViewGroup, marginEnd: Int) {
        // The ALIGN_PARENT_END rule and the end margin only take effect when the parent is a
        // RelativeLayout.
        val layoutParams = RelativeLayout.LayoutParams(mConfig.heartWidth,
                mConfig.heartHeight)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.setMarginEnd(marginEnd)
        parent.addView(child, layoutParams)
        val path: Path?
        mCurrentPathCounts++
        if (mCurrentPathCounts > MAX_PATH_COUNTS) {
            // Yields a key from 1 to 10, matching the keys stored while filling; for example,
            // nextInt() = -23 gives -23 % 10 = -3, abs 3, plus 1, so key 4.
            val index = abs(mRandom.nextInt() % MAX_PATH_COUNTS) + 1
            path = mPathVec[index]
        } else {
            path = createPath(mCounter, parent, 2)
            // Keys run from 1 to MAX_PATH_COUNTS because the counter is incremented before this
            // store.
            mPathVec[mCurrentPathCounts] = path
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This ofFloat overload reads x and y from the path for the two named properties and
            // needs API 21, hence the version check.
            val translations = ObjectAnimator.ofFloat(child, "translationX",
                    "translationY", path)
            child.rotation = randomRotation()
            // Keyframes are spread evenly over the duration, so alpha is already 0.2 at the
            // halfway point.
            val alpha = ObjectAnimator.ofFloat(child, "alpha",
                    1.0f, 0.2f, 0.0f)
            val scaleX = ObjectAnimator.ofFloat(child, "scaleX",
                    1.0f, 0.8f, 0.6f, 0.4f)
            val scaleY = ObjectAnimator.ofFloat(child, "scaleY",
                    1.0f, 0.8f, 0.6f, 0.4f)
            scaleX.interpolator = DecelerateInterpolator()
            scaleY.interpolator = DecelerateInterpolator()
            val animSet = AnimatorSet()
            animSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mCounter.incrementAndGet()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Posting runs the removal on a later main-loop turn instead of inside the end
                    // callback.
                    mHandler.post { parent.removeView(child) }
                    mCounter.decrementAndGet()
                }
            })
            animSet.playTogether(translations, alpha, scaleX, scaleY)
            animSet.duration = mConfig.animDuration.toLong()
            animSet.interpolator = LinearInterpolator()
            animSet.start()
        } else {
            val floatAnimation = FloatAnimation(path, randomRotation(), parent, child)
            floatAnimation.duration = mConfig.animDuration.toLong()
            floatAnimation.interpolator = LinearInterpolator()
            floatAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    mCounter.incrementAndGet()
                }

                override fun onAnimationEnd(animation: Animation?) {
                    mHandler.post { parent.removeView(child) }
                    mCounter.decrementAndGet()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            child.startAnimation(floatAnimation)
        }
    }

    /**
     * Moves the child along the path by writing a position-only matrix into the Transformation,
     * while setting rotation and scale directly on the view each frame.
     */
    class FloatAnimation(path: Path?, private val mRotation: Float,
                         parent: View?, child: View?) : Animation() {
        private val mPathMeasure: PathMeasure
        private val mDistance: Float
        private val mView: View?

        init {
            mPathMeasure = PathMeasure(path, false)
            // Total path length; each frame maps interpolatedTime from 0 to 1 onto 0 to this
            // distance.
            mDistance = mPathMeasure.length
            mView = child
            // Requires a non-null parent and switches it to a hardware layer, which this class
            // does not turn off.
            parent!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // POSITION_MATRIX_FLAG applies only the position, so the heart is not turned along the
            // tangent.
            mPathMeasure.getMatrix(mDistance * interpolatedTime, t.matrix, PathMeasure.POSITION_MATRIX_FLAG)
            mView!!.rotation = mRotation
            // Cubic shrink: at 0.5 the scale is 1 - 0.125 * 0.6 = 0.925, and at 1 it is 0.4, the
            // same end scale as the other branch.
            val scaleRate = 1.0f - interpolatedTime * interpolatedTime * interpolatedTime * 0.6f
            Log.d(TAG, scaleRate.toString() + "***" + (mRotation * interpolatedTime).toString() + "***" + interpolatedTime.toString())
            mView.scaleX = scaleRate
            mView.scaleY = scaleRate
            // Fades linearly, reaching full transparency at the end.
            t.alpha = 1.0f - interpolatedTime
        }

    }
}
