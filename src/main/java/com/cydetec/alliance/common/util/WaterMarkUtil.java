/*
 * Draws watermark text into bitmaps. One path waits for a View's layout and tiles slanted rows of
 * faint text across a blank bitmap the size of that view, then uses it as the background. The
 * other copies an existing image and stamps one slanted string onto it.
 */
package com.cydetec.alliance.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WaterMarkUtil {
    /**
     * @param view 要生成背景图的View
     * @param texts 展示的文字
     */
    public static void setWatermarkBitmapBackground(final Context context, final View view, final String... texts) {
        // The view's size is 0 before layout. The listener therefore stays registered until both
        // dimensions are non-zero, then removes itself so the bitmap is built only once.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = view.getWidth();
                int height = view.getHeight();
                if (width == 0 || height == 0) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Bitmap bitmap = getWatermarkBitmap(context, width, height, Arrays.asList(texts));
                view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            }
        });
    }

    /**
     * 生成水印图片bitmap
     * @param width 生成的水印图片宽
     * @param height 生成的水印图片高
     * @param texts 展示的文字
     */
    public static Bitmap getWatermarkBitmap(Context context, int width, int height, List<String> texts) {
        if (context == null) {
            return null;
        }
        // Zero sizes get past this check, but Bitmap.createBitmap throws for zero. texts must also
        // be non-empty, because Collections.max throws on an empty list.
        if (width < 0 || height < 0) {
            return null;
        }
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#1A989898"));
        paint.setAntiAlias(true);
        paint.setTextSize(UIUtils.dip2px(context, 14.0F));
        List<Float> widthOfText = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            widthOfText.add(paint.measureText(texts.get(i)));
        }
        // The widest text sets the horizontal spacing, so no copy overlaps its neighbour.
        float finalWidth = Collections.max(widthOfText);
        int lineSpan = 50;//行间距
        Bitmap waterBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(waterBitmap);
        int nowCount = 0;
        canvas.save();
        // Rotating -30 degrees about the origin slants every row. Each row starts at x = -width so
        // the rotated rows still reach the left edge.
        canvas.rotate(-30.0F);
        for (int y = height/10; y <= height; y+=height/10){
            float xOffset = -width;
            // 奇数行首个水印右移一个文字宽度，与相邻行错开
            float step = nowCount++ % 2 * finalWidth;
            while (true) {
                xOffset += step;
                if (!(xOffset < width)) {
                    break;
                }
                int count = 0;
                for(String text : texts){
                    // Each string in the group is drawn lineSpan (50 px) below the previous one,
                    // forming a stacked block.
                    canvas.drawText(text, xOffset, y + lineSpan * count++, paint);
                }
                // After the first block, blocks are spaced width/5 (integer division) plus the
                // widest text. For width 1000 and text 120 wide, that is 320.
                step = width / 5 + finalWidth;
            }
        }
        canvas.restore();
        return waterBitmap;
    }

    /**
     * Draws onto a copy, so the input bitmap is left unchanged. A null config falls back to
     * RGB_565. The value is drawn once at (-h/4, h/2) in the rotated space.
     */
    public static Bitmap addIdCardWatermark(Context context, Bitmap bitmap, String value, int textColor) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.RGB_565;
        }
        Bitmap newImage = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(newImage);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(UIUtils.dip2px(context, 14.0F));
        canvas.save();
        canvas.rotate(-30.0F);
        canvas.drawText(value, -h / 4, h / 2, paint);
        canvas.restore();
        return newImage;
    }
}
