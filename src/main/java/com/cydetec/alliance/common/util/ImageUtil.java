/*
 * Static helpers built on the LJImageLoader builder: they show images in an ImageView from a URL
 * or File, save images into public storage, and compute sizes for bitmap decoding. Most load
 * methods follow one pattern. They return early on a null Context, trim a non-null url, turn
 * placeholder and error resource ids into Drawables through UIUtils, pick a scale or
 * transformation, and end with into() or asBitmap(). The save methods report completion through
 * SaveListener, either from the loader's bitmap callback or from an AsyncTask. getImageViewSize,
 * caculateInSampleSize and getRealImgUrl only compute sizes and URLs and load nothing.
 */
package com.cydetec.alliance.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.cydetec.alliance.common.storage.StorageUtil;
import com.cydetec.common.utils.io.FileUtil;
import com.cydetec.imageloader2.config.SingleConfig;
import com.cydetec.imageloader2.loader.LJImageLoader;
import com.cydetec.imageloader2.transform.CircleBorderTransForm;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class ImageUtil {
    /**
     * Throwing here keeps the class static-only, even if the private constructor is reached
     * through reflection.
     */
    private ImageUtil() {
        throw new IllegalStateException("no instance");
    }

    /**
     * <p>If any of the dimensions of the image are greater than the given maximum values the image will be resized maintaining the aspect ratio</p>
     */
    public static void loadFitCenter(Context context, String url, int placeholder, int error, ImageView iv) {
        if (context == null) {
            return;
        }
        // url is trimmed only when it is non-null, so a null url still reaches the loader as null
        // instead of throwing here.
        LJImageLoader.with(context).url(null != url ? url.trim() : url).placeHolder(UIUtils.getDrawable(placeholder)).error(UIUtils.getDrawable(error)).scale(2).into(iv);
    }

    public static void loadCenterCrop(Context context, String url, int placeholder, int error, ImageView iv) {
        if (context == null) {
            return;
        }
        // Same chain as loadFitCenter except that it uses scale(1); the other center-crop variants
        // use the same scale value.
        LJImageLoader.with(context).url(null != url ? url.trim() : url).placeHolder(UIUtils.getDrawable(placeholder)).error(UIUtils.getDrawable(error)).scale(1).into(iv);
    }

    public static void loadCenterCrop(Context context, File file, int placeholder, int error, ImageView iv) {
        if (context == null) {
            return;
        }
        // File-based variant. The int placeholder and error are resource ids, turned into
        // Drawables by UIUtils before loading.
        LJImageLoader.with(context).file(file).placeHolder(UIUtils.getDrawable(placeholder)).error(UIUtils.getDrawable(error)).scale(1).into(iv);
    }

    public static void loadCenterCrop(Context context, File file, ImageView iv) {
        if (context == null) {
            return;
        }
        // Only the file and the scale are configured; no placeholder or error drawable is passed.
        LJImageLoader.with(context).file(file).scale(1).into(iv);
    }

    public static void loadCenterCrop(Context context, String url, Drawable placeholder, Drawable error, ImageView iv) {
        // Passes url exactly as given, without the trim the other url overloads apply.
        LJImageLoader.with(context).url(url).placeHolder(placeholder).error(error).scale(1).into(iv);
    }

    public static void loadCenterCrop(Context context, File file, Drawable placeholder, Drawable error, ImageView iv) {
        if (context == null) {
            return;
        }
        LJImageLoader.with(context).file(file).placeHolder(placeholder).error(error).scale(1).into(iv);
    }

    public static void loadCenterCropWithResize(Context context, String url, int error, int width, int height, ImageView iv) {
        if (context == null) {
            return;
        }
        // resize(width, height) is applied together with scale(1). Only an error drawable is set,
        // and url is passed untrimmed.
        LJImageLoader.with(context).url(url).error(UIUtils.getDrawable(error)).scale(1).resize(width, height).into(iv);
    }

    public static void loadCenterCropWithCircle(Context context, String url, int placeholder, int error, ImageView iv) {
        if (context == null) {
            return;
        }
        // asCircle() takes the place of the scale call used by the crop and inside variants.
        LJImageLoader.with(context).url(null != url ? url.trim() : url).placeHolder(UIUtils.getDrawable(placeholder)).error(UIUtils.getDrawable(error)).asCircle().into(iv);
    }

    public static void loadCenterCropWithCircle(Context context, String url, Drawable placeholder, Drawable error, ImageView iv) {
        if (context == null) {
            return;
        }
        LJImageLoader.with(context).url(null != url ? url.trim() : url).placeHolder(placeholder).error(error).asCircle().into(iv);
    }


    public static void loadCenterCropWithCircleBorder(Context context, String url, int placeholder, int error, int borderWidth, int borderColor, ImageView iv) {
        if (context == null) {
            return;
        }
        // The border is drawn by a CircleBorderTransForm built from the caller's border width and
        // color, passed through transFormation instead of asCircle().
        LJImageLoader.with(context).url(null != url ? url.trim() : url).placeHolder(UIUtils.getDrawable(placeholder)).error(UIUtils.getDrawable(error)).transFormation(new CircleBorderTransForm(context, borderWidth, borderColor)).into(iv);
    }

    public static void loadCenterCropWithRoundCorner(Context context, String url, int placeholder, int error, ImageView iv, int corner) {
        if (context == null) {
            return;
        }
        // centerCropAndRectRound receives the corner value unchanged.
        LJImageLoader.with(context).url(null != url ? url.trim() : url).placeHolder(UIUtils.getDrawable(placeholder)).error(UIUtils.getDrawable(error)).centerCropAndRectRound(corner).into(iv);
    }

    /**
     * <p>If the image is scaled down the resulting dimensions will be less than or equal to the requested height and width. It will scale down (preserving aspect ratio) the image to
     * fit fully within the bounding box.</p>
     */
    public static void loadCenterInside(Context context, String url, int placeholder, int error, ImageView iv) {
        if (context == null) {
            return;
        }
        // scale(3) is what sets these inside variants apart from the scale(1) crop and scale(2)
        // fit-center calls.
        LJImageLoader.with(context).url(null != url ? url.trim() : url).placeHolder(UIUtils.getDrawable(placeholder)).error(UIUtils.getDrawable(error)).scale(3).into(iv);
    }

    /**
     * <p>If the image is scaled down the resulting dimensions will be less than or equal to the requested height and width. It will scale down (preserving aspect ratio) the image to
     * fit fully within the bounding box.</p>
     */
    public static void loadCenterInside(Context context, String url, Drawable placeholder, Drawable error, ImageView iv) {
        if (context == null) {
            return;
        }
        LJImageLoader.with(context).url(null != url ? url.trim() : url).placeHolder(placeholder).error(error).scale(3).into(iv);
    }

    /**
     * <p>If the image is scaled down the resulting dimensions will be less than or equal to the requested height and width. It will scale down (preserving aspect ratio) the image to
     * fit fully within the bounding box.</p>
     */
    public static void loadCenterInside(Context context, File file, int placeholder, int error, ImageView iv) {
        if (context == null) {
            return;
        }
        LJImageLoader.with(context).file(file).placeHolder(UIUtils.getDrawable(placeholder)).error(UIUtils.getDrawable(error)).scale(3).into(iv);
    }

    /**
     * <p>If the image is scaled down the resulting dimensions will be less than or equal to the requested height and width. It will scale down (preserving aspect ratio) the image to
     * fit fully within the bounding box.</p>
     */
    public static void loadCenterInside(Context context, File file, Drawable placeholder, Drawable error, ImageView iv) {
        if (context == null) {
            return;
        }
        LJImageLoader.with(context).file(file).placeHolder(placeholder).error(error).scale(3).into(iv);
    }

    public static void loadCenterInsideWithCircle( Context context, String url, Drawable placeholder, Drawable error, ImageView iv) {
        if (context == null) {
            return;
        }
        // Despite the CenterInside name, this builds the same chain as the Drawable overload of
        // loadCenterCropWithCircle: asCircle() and no scale call.
        LJImageLoader.with(context).url(null != url ? url.trim() : url).placeHolder(placeholder).error(error).asCircle().into(iv);
    }

    /**
     * <p>Load bitmap from File async</p>
     */
    public static void loadWithBitmapListener(Context context, File file, SingleConfig.BitmapListener bitmapListener) {
        if (context == null) {
            return;
        }
        // asBitmap hands the decoded Bitmap to bitmapListener instead of binding it to a view, so
        // the caller decides what to do with it.
        LJImageLoader.with(context).file(file).asBitmap(bitmapListener);
    }

    /**
     * <p>Load bitmap from url async</p>
     */
    public static void loadWithBitmapListener(Context context, String url, Drawable placeholder, Drawable error, SingleConfig.BitmapListener bitmapListener) {
        if (context == null) {
            return;
        }
        LJImageLoader.with(context).url(url).placeHolder(placeholder).error(error).asBitmap(bitmapListener);
    }

    /**
     * <p>Load bitmap from url async</p>
     */
    public static void loadWithBitmapListener(Context context, String url, SingleConfig.BitmapListener bitmapListener) {
        if (context == null) {
            return;
        }
        LJImageLoader.with(context).url(url).asBitmap(bitmapListener);
    }

    public static void loadWithTransformation(Context context, String url, BitmapTransformation shaderTransForm, int error, ImageView iv, boolean isLocalSource) {
        if (context == null) {
            return;
        }
        if (isLocalSource) {
            // For a local source, url is treated as a file path, and DiskCacheStrategy.NONE keeps
            // that image out of the disk cache.
            LJImageLoader.with(context).file(new File(url)).transFormation(shaderTransForm).error(UIUtils.getDrawable(error)).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv);
        } else {
            LJImageLoader.with(context).url(url).error(UIUtils.getDrawable(error)).transFormation(shaderTransForm).into(iv);
        }
    }

    public static void saveImgUrlToFile(Context context, String url, final File dir, final String imgName, final Bitmap.CompressFormat compressFormat, final SaveListener listener) {
        // The url is fetched as a Bitmap first, and the file is written inside the success
        // callback. The listener is therefore called asynchronously, only after the loader
        // answers.
        LJImageLoader.with(context).url(url).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                File file = new File(dir, imgName);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    // Quality 100 is passed to compress; lossless formats such as PNG ignore the
                    // quality value.
                    bitmap.compress(compressFormat, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed();
                    }
                    return;
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // onSuccess runs only when compressing and writing did not throw; otherwise
                // onFailed is reported above.
                if (listener != null) {
                    listener.onSuccess(file);
                }
            }

            @Override
            public void onFail() {
                // A failed fetch is reported through the same onFailed as a failed write, so
                // listeners cannot tell the two apart.
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    public static void saveImageFromUrl(Context context, String url, SaveListener listener) {
        // Saves into the LinkPic public directory under a name of the form <current millis>.jpg,
        // always encoded as JPEG.
        saveImgUrlToFile(context, url, StorageUtil.getLinkPublicDirectory(context, "LinkPic"), System.currentTimeMillis() + ".jpg", Bitmap.CompressFormat.JPEG, listener);
    }

    public static void saveImageFromBase64(final Context context, String base64Data, final SaveListener listener) {
        new AsyncTask<String, Void, File>() {
            @Override
            protected File doInBackground(String... params) {
                String dataBase64 = params[0]; // 图片binary数据
                // Strips a data-URI header only for png, jpg or jpeg. For example,
                // data:image/png;base64,<payload> becomes <payload>; any other header stays in the
                // string passed to decode.
                dataBase64 = dataBase64.replaceFirst("^data:image/(png|jpg|jpeg);base64,", "");
                // Base64.decode throws IllegalArgumentException on invalid input, which is reported
                // through onFailed.
                byte[] decodedBytes;
                try {
                    decodedBytes = Base64.decode(dataBase64, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    return null;
                }
                ByteArrayInputStream is = new ByteArrayInputStream(decodedBytes);
                File destFile = new File(StorageUtil.getLinkPublicDirectory(context, "LinkPic"), System.currentTimeMillis() + ".jpg");
                // The decoded bytes are written to the .jpg-named file as they are, without
                // re-encoding; a false result from copyFile becomes a null file.
                boolean copyRet = FileUtil.copyFile(is, destFile);
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
                return copyRet ? destFile : null;
            }

            @Override
            protected void onPostExecute(File file) {
                // onPostExecute runs on the main thread. The exists() check also counts a returned
                // file that is missing on disk as a failure.
                if (file == null || !file.exists()) {
                    listener.onFailed();
                } else {
                    listener.onSuccess(file);
                }
            }

        }.execute(base64Data);
    }


    /**
     * calculate inSampleSize
     *
     * @param options   options
     * @param reqWidth  reqWidth
     * @param reqHeight reqHeight
     * @return int
     */
    public static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // options must already hold outWidth and outHeight, for example from a decode with
        // inJustDecodeBounds set. Example: a 2000x1000 source with a 500x500 request gives
        // round(4.0)=4 and round(2.0)=2, and the larger ratio, 4, is used. Rounding can choose
        // less than the exact ratio: 700/500=1.4 rounds to 1. When neither side is larger than
        // requested, the result stays 1.
        int width = options.outWidth;
        int height = options.outHeight;

        int inSampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            int widthRadio = Math.round(width * 1.0f / reqWidth);
            int heightRadio = Math.round(height * 1.0f / reqHeight);
            inSampleSize = Math.max(widthRadio, heightRadio);
        }
        return inSampleSize;
    }

    public interface SaveListener {
        void onSuccess(File file);

        void onFailed();
    }

    /**
     * Plain holder that getImageViewSize fills in; its fields are package-private.
     */
    public static class ImageSize {
        int width;
        int height;
    }

    /**
     * 根据ImageView获得适当的压缩的宽和高
     *
     * @param imageView imageView
     * @return ImageSize
     */
    public static ImageSize getImageViewSize(ImageView imageView) {
        ImageSize imageSize = new ImageSize();

        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        int width = imageView.getWidth();// 获取imageview的实际宽度
        // Each fallback runs only while width is still non-positive, in this order: measured
        // width, layout width, the view's max width read by reflection, and finally the screen
        // width. MATCH_PARENT and WRAP_CONTENT are negative and fall through, so an unmeasured
        // WRAP_CONTENT view with no max width gets displayMetrics.widthPixels.
        if (width <= 0 && lp != null) {
            width = lp.width; // 获取imageview在layout中声明的宽度
        }
        if (width <= 0) {
            // 检查最大值
            width = getImageViewFieldValue(imageView, "mMaxWidth");
        }
        if (width <= 0) {
            width = displayMetrics.widthPixels;
        }

        int height = imageView.getHeight();// 获取imageview的实际高度
        // Height uses the same four-step fallback and ends at the screen height.
        if (height <= 0 && lp != null) {
            height = lp.height;// 获取imageview在layout中声明的高度
        }
        if (height <= 0) {
            // 检查最大值
            height = getImageViewFieldValue(imageView, "mMaxHeight");
        }
        if (height <= 0) {
            height = displayMetrics.heightPixels;
        }
        imageSize.width = width;
        imageSize.height = height;

        return imageSize;
    }

    /**
     * Each constant selects a fixed size suffix in getRealImgUrl.
     */
    public enum ImageType {CHANNEL, BANNER, BOOTPAGE, BOX, TREASURE_BOX, AGENTAVATAR, TABITEMS}

    /**
     * @param imageUrl 图片路径
     * @param type     图片类型
     * @return 返回图片路径
     */
    public static String getRealImgUrl(String imageUrl, ImageType type) {
        // Appends a size-and-format suffix to the base url; for example, BANNER turns "x" into
        // "x.500x170.jpg".
        switch (type) {
            case AGENTAVATAR:
                return imageUrl + ".90x90.jpg";
            case BANNER:
                return imageUrl + ".500x170.jpg";
            case BOOTPAGE:
                return imageUrl + ".540x960.jpg";
            case BOX:
                return imageUrl + ".100x100.png";
            case CHANNEL:
                return imageUrl + ".156x156.jpg";
            case TABITEMS:
                return imageUrl + ".70x70.jpg";
            case TREASURE_BOX:
                return imageUrl + ".72x72.png";
            default:
                return null;
        }
    }

    private static int getImageViewFieldValue(Object object, String fieldName) {
        int value = 0;
        try {
            // The field is looked up on ImageView itself, so the name must be a field declared by
            // ImageView, not by a subclass.
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = field.getInt(object);
            // Values of zero or less, and Integer.MAX_VALUE, count as unset and leave the result
            // at 0, which moves getImageViewSize on to the screen size.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
            // 字段不存在或无法访问时返回0
        }
        return value;
    }
}
