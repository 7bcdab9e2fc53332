/*
 * Builds random two-part cubic Bezier paths for hearts that float upward, using sizes read from
 * styled attributes into a Config. Subclasses implement start to move a child view along such a
 * path. Each path also gets longer as the caller's counter grows.
 */
package com.baijiayun.liveshow.ui.toolbox.like

import android.content.res.TypedArray
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import com.baijiayun.liveshow.ui.R
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger

abstract class TCAbstractPathAnimator(protected val mConfig: Config) {

	private val mRandom = Random()

	abstract fun start(child: View, parent: ViewGroup, marginEnd: Int)

	/**
	 * Holds pixel sizes and factors for one animator; fromTypedArray fills it from TCHeartLayout
	 * attributes, falling back to resource defaults.
	 */
	class Config {
		var initX = 0
		var initY = 0
		var xRand = 0
		var animLengthRand = 0
		var bezierFactor = 0
		var xPointFactor = 0
		var animLength = 0
		@JvmField
		var heartWidth=0
		@JvmField
		var heartHeight=0
		@JvmField
		var animDuration=0
		companion object {
			@JvmStatic
			fun fromTypedArray(typedArray: TypedArray, x: Float, y: Float, pointx: Int, heartWidth: Int, heartHeight: Int): Config {
				val config = Config()
				val res = typedArray.resources
				config.initX = typedArray.getDimension(R.styleable.TCHeartLayout_initX, x).toInt()
				config.initY = typedArray.getDimension(R.styleable.TCHeartLayout_initY, y).toInt()
				config.xRand = typedArray.getDimension(R.styleable.TCHeartLayout_xRand, res.getDimensionPixelOffset(R.dimen.heart_anim_bezier_x_rand).toFloat()).toInt()
				config.animLength = typedArray.getDimension(R.styleable.TCHeartLayout_animLength, res.getDimensionPixelOffset(R.dimen.heart_anim_length).toFloat()).toInt()
				config.animLengthRand = typedArray.getDimension(R.styleable.TCHeartLayout_animLengthRand, res.getDimensionPixelOffset(R.dimen.heart_anim_length_rand).toFloat()).toInt()
				config.bezierFactor = typedArray.getInteger(R.styleable.TCHeartLayout_bezierFactor, res.getInteger(R.integer.heart_anim_bezier_factor))
				// xPointFactor comes straight from pointx and is never read from a styled
				// attribute.
				config.xPointFactor = pointx
				config.heartWidth=typedArray.getDimensionPixelSize(R.styleable.TCHeartLayout_heart_width, heartWidth)
				config.heartHeight=typedArray.getDimensionPixelSize(R.styleable.TCHeartLayout_heart_height, heartHeight)
				config.animDuration = typedArray.getInteger(R.styleable.TCHeartLayout_anim_duration, res.getInteger(R.integer.anim_duration))
				return config
			}
		}
	}

	fun randomRotation(): Float {
		// Tilt in degrees, in the range [-30, 30).
		return mRandom.nextFloat() * 60 - 30
	}

	fun createPath(counter: AtomicInteger, view: View, factor: Int): Path {
		// 在随机范围内产生两个随机数
		val xOffset1 = mRandom.nextInt(mConfig.xRand * 2) - mConfig.xRand
		val xOffset2 = mRandom.nextInt(mConfig.xRand * 2) - mConfig.xRand

		// 整个动画的大致区域高度为： view.height - initY
		val heartBgY = view.height - mConfig.initY
		// 爱心的路径总长度，分为2段
		val pathLength = counter.get()*15 + mConfig.animLength * factor + mRandom.nextInt(mConfig.animLengthRand )
		// Integer division: 370 / 6 gives 61. A bezierFactor of 0 would throw.
		val bezierOffset = pathLength / mConfig.bezierFactor
		// 两个控制点
		var bezier1 = xOffset1 + mConfig.xPointFactor
		var bezier2 = xOffset2 + mConfig.xPointFactor
		// 结束点
		val endY = heartBgY - pathLength
		// 两个控制点的y坐标值
		val pointy1 = heartBgY - pathLength / 2
		val pointy2 = endY

		val path = Path()

		path.moveTo(mConfig.initX.toFloat(), heartBgY.toFloat())
		path.cubicTo(mConfig.initX.toFloat(), heartBgY - bezierOffset.toFloat(), bezier1.toFloat(), pointy1 + bezierOffset.toFloat(), bezier1.toFloat(), pointy1.toFloat())
		// The second segment starts where the first ended. Both control points beside the joint
		// share x bezier1, so the curve turns smoothly there.
		path.moveTo(bezier1.toFloat(), pointy1.toFloat())
		path.cubicTo(bezier1.toFloat(), pointy1 - bezierOffset.toFloat(), bezier2.toFloat(), pointy2 + bezierOffset.toFloat(), bezier2.toFloat(), pointy2.toFloat())
		return path
	}
}
