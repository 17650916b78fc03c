/*
 * Base for small text tags whose constructor sets a 12dp text size, 7dp by 3dp padding and
 * centered text. It also gives the tag wrap-content LinearLayout params with a 5dp left margin and
 * calls the three abstract hooks for text, background and color. The hooks run inside the super
 * constructor, before subclass field initializers, so implementations must not depend on subclass
 * fields.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.common.utils.device.DensityUtil;

/**
 * 标签基类
 */
public abstract class TagBase extends TextView {
    /**
     * 背景样式
     */
    public abstract void setBackGround();

    /**
     * 字符颜色
     */
    public abstract void setTextColor();

    /**
     * 字符具体内容
     */
    public abstract void setText();

    /**
     * The instance handed to setLayoutParams at the end of the constructor.
     */
    protected LinearLayout.LayoutParams params;

    public TagBase(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        setText();
        setBackGround();
        setPadding(DensityUtil.dip2px(context, 7), DensityUtil.dip2px(context, 3),
                DensityUtil.dip2px(context,7), DensityUtil.dip2px(context, 3));
        setGravity(Gravity.CENTER);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dip2px(context, 5), 0, 0, 0);
        setTextColor();
        setLayoutParams(params);
    }
}
