// Stand-in for the SVGA player's view (not available here): an ImageView whose animation ends at once.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {
    var loops = 0
    var clearsAfterDetached = true
    var callback: SVGACallback? = null
    var videoItem: SVGAVideoEntity? = null

    /**
     * Ends at once, unlike the SVGA player, which first plays videoItem.
     */
    fun startAnimation() {
        Handler(Looper.getMainLooper()).post { callback?.onFinished() }
    }
}
