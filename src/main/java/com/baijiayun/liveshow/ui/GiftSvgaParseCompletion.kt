/*
 * Handles the result of parsing an SVGA gift. On failure it shows a toast and falls back to the
 * static image. On success it adds a full-size player to the gift container, attaches a
 * GiftSvgaCallback and starts a single playback.
 */
package com.baijiayun.liveshow.ui

import android.view.ViewGroup
import android.widget.FrameLayout

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser.ParseCompletion
import com.opensource.svgaplayer.SVGAVideoEntity

class GiftSvgaParseCompletion(private val activity: LiveShowActivity,
                              private val imgUrl: String) : ParseCompletion {
    override fun onError() {
        activity.routerViewModel.showToast("礼物加载失败")
        activity.showStaticGift(imgUrl)
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        // If the container is missing, nothing plays and no animation-end signal is sent.
        activity.findViewById<FrameLayout>(R.id.dynamic_gift_effects_container)?.run {
            val svgaImageView = SVGAImageView(context).apply {
                // One loop, so the animation finishes once and its callback removes the view.
                loops = 1
                clearsAfterDetached = true
            }
            addView(svgaImageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
            svgaImageView.callback = GiftSvgaCallback(activity, svgaImageView)
            svgaImageView.videoItem = videoItem
            svgaImageView.startAnimation()
        }
    }
}
