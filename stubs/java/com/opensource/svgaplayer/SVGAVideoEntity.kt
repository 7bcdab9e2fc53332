// Stand-in for the SVGA player's parsed animation (not available here): carries no frames.
package com.opensource.svgaplayer

class SVGAVideoEntity
