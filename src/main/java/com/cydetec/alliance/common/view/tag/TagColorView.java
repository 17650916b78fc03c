/*
 * Shows one tag as a TextView with an 11dp centered label, 2dp side padding and the bg_tag_item
 * background, whose shape is recolored for each tag. It can be filled in two ways.
 * setTag(TagItemVo) applies hex color strings from a model at once. The chained setTag* setters
 * only store values in a TagColorViewParams holder, and build() later copies them onto the view
 * and adds a 3dp right margin. Both paths mutate the background before they recolor it.
 */
package com.cydetec.alliance.common.view.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.model.TagItemVo;
import com.cydetec.common.utils.base.StringUtil;
import com.cydetec.common.utils.device.DensityUtil;

/**
 * 基于TextView（所有View的统一操作，如wrap_content等属性都可用），可快速构建（所有属性均直接调用setter）的显示Tag的View
 */
public class TagColorView extends TextView {

    private static final int TEXT_SIZE_DIMENS = 11;
    private static final int TEXT_PADDING_DIMENS = 2;
    private static final int TEXT_TAG_MARGIN_RIGHT_DIMENS = 3;
    private static final float TEXT_BACKGROUND_STROKE_WIDTH = 0.5f;
    /**
     * Written by the chained setTag* setters and read by build(); it is created in the
     * context-only constructor.
     */
    private TagColorViewParams mTagConfig;

    /**
     * Values collected before build(). Colors are ARGB ints, so a field that is never set stays 0,
     * which is fully transparent.
     */
    public class TagColorViewParams {
        public String text;
        public int textColor;
        public int borderColor;
        public int backgroundColor;
    }

    public TagColorView(Context context) {
        super(context);
        init(context);
        mTagConfig = new TagColorViewParams();
    }

    public TagColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagColorView(Context context, TagItemVo tagItemVo) {
        super(context);
        init(context);
        // The static type of the argument is TagItemVo, so this calls the setTag(TagItemVo)
        // overload below rather than View.setTag(Object).
        setTag(tagItemVo);
    }


    private void init(Context context) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DIMENS);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_tag_item);
        int padding = DensityUtil.dip2px(context, TEXT_PADDING_DIMENS);
        setPadding(padding, 0, padding, 0);
        // Plain wrap_content params; build() replaces them with LinearLayout params that also
        // carry a right margin.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null model leaves the view untouched. Colors are hex strings without the leading '#', e.g.
     * "CCCCCC" becomes "#CCCCCC"; Color.parseColor throws IllegalArgumentException for a string it
     * cannot read. A blank color field keeps whatever the view already shows.
     */
    public void setTag(final TagItemVo tagItemVo) {
        if (tagItemVo == null) {
            return;
        }
        setText(StringUtil.trim(tagItemVo.name));
        if (!StringUtil.isBlanks(tagItemVo.color)) {
            setTextColor(Color.parseColor("#" + tagItemVo.color));
        }

        // mutate() gives this view its own drawable state, so recoloring one tag does not recolor
        // other views that use bg_tag_item. The cast requires that resource to be a shape
        // (GradientDrawable).
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground().mutate();
        if (!StringUtil.isBlanks(tagItemVo.borderColor)) {
            gradientDrawable.setStroke(DensityUtil.dip2px(getContext(), TEXT_BACKGROUND_STROKE_WIDTH), Color.parseColor("#" + tagItemVo.borderColor));
        }
        if (!StringUtil.isBlanks(tagItemVo.backgroundColor)) {
            gradientDrawable.setColor(Color.parseColor("#" + tagItemVo.backgroundColor));
        }
    }

    public TagColorView setTagText(String text) {
        mTagConfig.text = text;
        return this;
    }

    public TagColorView setTagTextColor(int textColor) {
        mTagConfig.textColor = textColor;
        return this;
    }

    public TagColorView setTagBorderColor(int borderColor) {
        mTagConfig.borderColor = borderColor;
        return this;
    }

    public TagColorView setTagBackgroundColor(int backgroundColor) {
        mTagConfig.backgroundColor = backgroundColor;
        return this;
    }

    public TagColorView build() {
        setText(mTagConfig.text);
        // If textColor was never set it is 0 here, and the text is drawn fully transparent.
        setTextColor(mTagConfig.textColor);

        GradientDrawable gradientDrawable = (GradientDrawable) getBackground().mutate();
        // A border color of 0 means no stroke is set, so a fully transparent border cannot be
        // requested. The background color is always applied, and 0 makes the fill transparent.
        if (mTagConfig.borderColor != 0) {
            gradientDrawable.setStroke(DensityUtil.dip2px(getContext(), TEXT_BACKGROUND_STROKE_WIDTH), mTagConfig.borderColor);
        }
        gradientDrawable.setColor(mTagConfig.backgroundColor);

        LinearLayout.LayoutParams TextViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextViewLayoutParams.setMargins(0, 0, DensityUtil.dip2px(getContext(), TEXT_TAG_MARGIN_RIGHT_DIMENS), 0);
        setLayoutParams(TextViewLayoutParams);

        return this;
    }
}
