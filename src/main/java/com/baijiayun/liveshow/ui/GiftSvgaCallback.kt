/*
 * Cleans up after an SVGA gift animation. When playback finishes, it removes its own view from the
 * dynamic gift container and tells the room view model that the gift animation has ended.
 */
package com.baijiayun.liveshow.ui

import android.widget.FrameLayout

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

class GiftSvgaCallback(private val activity: LiveShowActivity,
                       private val svgaImageView: SVGAImageView) : SVGACallback {

    override fun onPause() {}

    override fun onFinished() {
        activity.findViewById<FrameLayout>(R.id.dynamic_gift_effects_container)
                ?.removeView(svgaImageView)
        activity.liveShowRoomViewModel.giftAnimationEnd()
    }

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
