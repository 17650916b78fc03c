/*
 * Drawable that fills its bounds with a background color, then repeats a block of text labels
 * across a rotated canvas as a watermark. The shorter constructors fall back to a white
 * background, a translucent text color, -30 degrees and 14dp text. setAlpha and setColorFilter are
 * ignored, so only the constructor values control how it looks.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.cydetec.alliance.common.util.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 带文案的Drawable背景
 */
public class WaterMarkBg extends Drawable {

    private Context mContext;
    private List<String> mLabels;
    private Paint mPaint = new Paint();
    private int mTextColor; // 字体颜色，带有(透明度)
    private int mBackgroundColor; // 背景颜色
    private int mDegree; // 倾斜度数
    private int mFontSize; // 字体大小

    //------------------- 构造方法 -------------------//

    public WaterMarkBg(Context context, List<String> labels) {
        this(context, labels, Color.WHITE);
    }

    public WaterMarkBg(Context context, List<String> labels, int backgroundColor) {
        this(context, labels, backgroundColor, Color.parseColor("#1A989898"), -30, 14);
    }

    public WaterMarkBg(Context context, List<String> labels, int backgroundColor, int textColor, int degree, int fontSize) {
        mLabels = labels;
        mContext = context;
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
        mDegree = degree;
        mFontSize = fontSize;
    }

    //------------------- 以下继承Drawable --------------------//

    @Override
    public void draw(Canvas canvas) {
        // Size comes from the current bounds, while drawing happens in canvas coordinates rotated
        // about the origin, which is why columns start at -width.
        final int width = getBounds().right - getBounds().left;
        final int height = getBounds().bottom - getBounds().top;

        // A background of 0 skips the fill and leaves what lies beneath visible.
        if (mBackgroundColor != 0) {
            // 背景颜色
            canvas.drawColor(mBackgroundColor);
        }

        mPaint.setColor(mTextColor);// 透明度文字
        mPaint.setAntiAlias(true); // 抗锯齿
        mPaint.setTextSize(UIUtils.dip2px(mContext, mFontSize));
        canvas.save();
        canvas.rotate(mDegree); // 旋转角度

        // 行间距
        final int rowHeight = height / 10;
        // 列间宽
        List<Float> nums = new ArrayList<>();
        for (int i = 0; i < mLabels.size(); i++) {
            nums.add(mPaint.measureText(mLabels.get(i)));
        }
        // Columns are spaced by the widest label; Collections.max throws on an empty list, so
        // labels must not be empty.
        final float labelWidth = Collections.max(nums);

        // r counts rows to alternate the column offset; with height 1000, rowHeight is 100 and
        // rows sit at y 100 through 1000, ten in all, while a height under 10 gives rowHeight 0
        // and no text.
        int r = 0;
        // 行高为0时不绘制，避免死循环
        for (int y = rowHeight; rowHeight > 0 && y <= height; y += rowHeight) {
            // Columns advance width/5 plus labelWidth and odd rows start one labelWidth further
            // right; with width 500 and labelWidth 120, even rows draw at -500, -280, -60, 160,
            // 380 and odd rows at -380, -160, 60, 280.
            for (float x = -width + r%2 * labelWidth; x < width; x += (width/5 + labelWidth)) {
                int i=0;
                for (String label : mLabels) {
                    // Each label of the block sits 50 pixels below the previous one.
                    canvas.drawText(label, x, y + i*50, mPaint);// 画文字
                    i++;
                }
            }
            r++;
        }

        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // nothing
    }

    @Override
    public void setColorFilter( ColorFilter cf) {
        // nothing
    }

    @Override
    public int getOpacity() {
        // UNKNOWN gives no opacity promise, since the background may be painted or skipped and the
        // text is translucent by default.
        return PixelFormat.UNKNOWN;
    }

}
