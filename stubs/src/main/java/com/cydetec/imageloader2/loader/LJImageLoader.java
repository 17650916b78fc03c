package com.cydetec.imageloader2.loader;

import android.content.Context;

import com.cydetec.imageloader2.config.SingleConfig;

/**
 * Stand-in for the maker's image loader: the entry point; loading is handed on to Glide 3.7.0.
 */
public class LJImageLoader {

    public static SingleConfig.ConfigBuilder with(Context context) {
        return new SingleConfig.ConfigBuilder(context);
    }
}
