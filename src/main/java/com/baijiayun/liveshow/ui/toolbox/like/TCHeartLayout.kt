/*
 * Holds floating hearts shown on a like action. Construction inflates the like layout, then reads
 * the like icon's size to set the start height. It loads one bitmap per entry of drawableIds and
 * builds a TCPathAnimator from styled attributes. addFavor then makes a TCHeartView with a random
 * heart and hands it to that animator. Assigning drawableIds reloads the images.
 */
package com.baijiayun.liveshow.ui.toolbox.like

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.liveshow.ui.R
import java.util.Random

/**
 * 点赞时添加爱心的布局，爱心沿随机的贝塞尔路径上浮
 */
class TCHeartLayout(mContext: Context, mAttributeSet: AttributeSet) : RelativeLayout(mContext, mAttributeSet) {
	//动画路径Y轴长度
	private var initY = 0


	//控制每个上浮的心心X轴差异
	private var pointx = 0

	//初始坐标
	private var initX = 0

	//hearts
	var drawableIds = intArrayOf(R.drawable.bjls_ic_heart1, R.drawable.bjls_ic_heart2, R.drawable.bjls_ic_heart3, R.drawable.bjls_ic_heart4, R.drawable.bjls_ic_heart5)
	set(value) {
		// The setter runs only on later assignments, not for the initial value. The init block
		// loads the first images.
		field =value
		// 初始化图片
		initHeartDrawable()
	}
	private val mRandom = Random()
	private var mHearts: Array<Bitmap?>? = null
	private var mHeartsDrawable: Array<BitmapDrawable?>? = null


	private var mAnimator: TCAbstractPathAnimator? = null

	private var defStyleAttr = 0
	private var animTime = 1500
	var imgColor = 0



	/**
	 * animTime is copied into Config only when the animator is built, so the animator is rebuilt.
	 */
	private fun setAnimTime(time: Int) {
		animTime = time
		initAnimator(mAttributeSet, defStyleAttr)
	}

	/**
	 * Kept as a property so the styled attributes can be read again when the animator is rebuilt.
	 */
	private var mAttributeSet: AttributeSet = mAttributeSet
	private fun inflateLikeLayout(context: Context) {
		LayoutInflater.from(context).inflate(R.layout.bjy_show_layout_like, this)
		// 用点赞图标的尺寸确定爱心的起始位置
		val bitmap = BitmapFactory.decodeResource(resources, R.drawable.bjls_ic_like)
		likeIconHeight = bitmap.height
		likeIconWidth = bitmap.width
		// Hearts start 30dp plus half the icon above the bottom.
		initY = getDp(30) + likeIconHeight / 2
		pointx = likeIconWidth
		bitmap.recycle()
	}

	//自定义显示动画效果
	private fun initAnimator(attrs: AttributeSet, defStyleAttr: Int) {
		val typedArray = context.obtainStyledAttributes(
			attrs, R.styleable.TCHeartLayout, defStyleAttr, 0)
		initX = 0
		// Replaces the value from inflateLikeLayout with a random shift in [-10, 9].
		pointx = mRandom.nextInt(20) - 10
		// These initX and initY values are only defaults; styled initX and initY attributes
		// override them.
		val conf = TCAbstractPathAnimator.Config.fromTypedArray(typedArray, initX.toFloat(), initY.toFloat(), pointx, likeIconWidth, likeIconHeight)
		// animTime wins over the styled anim_duration.
		conf.animDuration = animTime
		mAnimator = TCPathAnimator(conf)
		typedArray.recycle()
	}

	/**
	 * This also removes every child, so hearts still in flight vanish instead of just stopping.
	 */
	override fun clearAnimation() {
		for (i in 0 until childCount) {
			val child = getChildAt(i)
			child.clearAnimation()
		}
		removeAllViews()
	}

	private var likeIconWidth = 0
	private var likeIconHeight = 0

	/**
	 * 加载心心图片
	 */
	private fun resourceLoad() {
		//载入资源
		mHearts = arrayOfNulls(drawableIds.size)
		mHeartsDrawable = arrayOfNulls(drawableIds.size)
		for (i in drawableIds.indices) {
			mHearts!![i] = BitmapFactory.decodeResource(resources, drawableIds[i])
			mHeartsDrawable!![i] = BitmapDrawable(resources,
				mHearts!![i])
		}
	}

	private fun initHeartDrawable(){
		val size = drawableIds.size
		// sDrawables lives in the companion, so the layout that last loads its images sets it for
		// all instances.
		sDrawables = arrayOfNulls(size)
		for (i in 0 until size) {
			sDrawables!![i] = ContextCompat.getDrawable(context, drawableIds[i])
		}
		resourceLoad()
	}

	/**
	 * 直接调用即可添加一个Favor
	 */
	fun addFavor(marginEnd: Int) {
		val heartView = TCHeartView(context)
		// The index is in 0..size-1. An empty drawableIds makes nextInt throw.
		val index = mRandom.nextInt(drawableIds.size) % drawableIds.size
		heartView.setDrawable(mHeartsDrawable?.get(index))
		// An imgColor of 0 means no tint is applied.
		if (imgColor != 0) heartView.setColor(imgColor)
		// The init block sets mAnimator, so it is non-null after construction.
		mAnimator!!.start(heartView, this, marginEnd)
	}

	companion object {
		const val TAG = "TCHeartLayout"
		var sDrawables: Array<Drawable?>? = null
		fun sp2px(context: Context, spValue: Float): Int {
			val fontScale = context.resources.displayMetrics.scaledDensity
			// The 0.5 rounds positive values: 14sp at scaledDensity 2.0 gives 28.5, which becomes
			// 28.
			return (spValue * fontScale + 0.5f).toInt()
		}
	}

	/**
	 * Properties initialize in declaration order, so this block must stay last; inflateLikeLayout
	 * sets the sizes initAnimator reads.
	 */
	init {
		inflateLikeLayout(mContext)
		initHeartDrawable()
		initAnimator(mAttributeSet, defStyleAttr)
	}
}
