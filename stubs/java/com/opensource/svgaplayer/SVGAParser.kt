// Stand-in for the SVGA player's parser (not available here): parses nothing and reports an empty animation.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.URL

class SVGAParser(context: Context) {
    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion) {
        // Ignores url and never fails, unlike the SVGA player, which downloads it.
        Handler(Looper.getMainLooper()).post { callback.onComplete(SVGAVideoEntity()) }
    }
}
