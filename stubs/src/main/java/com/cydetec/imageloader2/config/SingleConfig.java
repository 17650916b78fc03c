package com.cydetec.imageloader2.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cydetec.imageloader2.transform.CircleBorderTransForm;
import com.cydetec.imageloader2.transform.RoundCornerTransForm;

import java.io.File;

/**
 * Stand-in for the maker's image loader: one load request, built step by step and handed on to
 * Glide 3.7.0. Scale 1 is centre-crop, 2 fit-centre, 3 centre-inside.
 */
public class SingleConfig {

    /** Told the loaded bitmap, or that loading failed. */
    public interface BitmapListener {
        void onSuccess(Bitmap bitmap);

        void onFail();
    }

    public static class ConfigBuilder {
        private final Context context;
        private String url;
        private File file;
        private Drawable placeHolder;
        private Drawable error;
        private int scale;
        private int width;
        private int height;
        private int roundCorner;
        private BitmapTransformation transformation;
        private DiskCacheStrategy diskCacheStrategy;

        public ConfigBuilder(Context context) {
            this.context = context;
        }

        public ConfigBuilder url(String url) {
            this.url = url;
            return this;
        }

        public ConfigBuilder file(File file) {
            this.file = file;
            return this;
        }

        public ConfigBuilder placeHolder(Drawable placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public ConfigBuilder error(Drawable error) {
            this.error = error;
            return this;
        }

        public ConfigBuilder scale(int scale) {
            this.scale = scale;
            return this;
        }

        public ConfigBuilder resize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ConfigBuilder asCircle() {
            this.transformation = new CircleBorderTransForm(context, 0, 0);
            return this;
        }

        public ConfigBuilder transFormation(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        public ConfigBuilder centerCropAndRectRound(int corner) {
            this.roundCorner = corner;
            return this;
        }

        public ConfigBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
            this.diskCacheStrategy = strategy;
            return this;
        }

        public void into(ImageView imageView) {
            DrawableRequestBuilder<?> request = request();
            if (placeHolder != null) {
                request.placeholder(placeHolder);
            }
            if (error != null) {
                request.error(error);
            }
            if (diskCacheStrategy != null) {
                request.diskCacheStrategy(diskCacheStrategy);
            }
            if (width > 0 && height > 0) {
                request.override(width, height);
            }
            if (roundCorner > 0) {
                request.bitmapTransform(new CenterCrop(context), new RoundCornerTransForm(context, roundCorner));
            } else if (transformation != null) {
                request.bitmapTransform(transformation);
            } else if (scale == 1) {
                request.centerCrop();
            } else if (scale == 2) {
                request.fitCenter();
            } else if (scale == 3) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                request.dontTransform();
            }
            request.into(imageView);
        }

        public void asBitmap(final BitmapListener listener) {
            DrawableTypeRequest<?> request = request();
            request.asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    listener.onSuccess(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    listener.onFail();
                }
            });
        }

        private DrawableTypeRequest<?> request() {
            return file != null ? Glide.with(context).load(file) : Glide.with(context).load(url);
        }
    }
}
