// Stand-in for the maker's repackaged image loader (not available here): transition type of SimpleTarget callbacks.
package com.baijiayun.glide.request.transition;

public interface Transition<R> {
}
