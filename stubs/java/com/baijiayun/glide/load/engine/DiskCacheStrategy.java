// Stand-in for the maker's repackaged image loader (not available here): Glide's disk cache strategies.
package com.baijiayun.glide.load.engine;

public class DiskCacheStrategy {
    /**
     * Glide also defines ALL, NONE, DATA and AUTOMATIC; this stub has only RESOURCE.
     */
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
    public final com.bumptech.glide.load.engine.DiskCacheStrategy strategy;

    private DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
