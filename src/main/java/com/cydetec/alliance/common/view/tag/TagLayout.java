/*
 * Keeps its own list of TagColorView children and rebuilds the real child set from that list
 * whenever the list changes. setTagViews and addView update the list and call refreshView, which
 * drops every child and re-adds each tag after measuring it at its natural size. removeAllViews
 * clears both the list and the children. In the layout editor preview the constructors skip init.
 */
package com.cydetec.alliance.common.view.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.model.TagItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局（底层为{@link LinearLayout},所有View都通过{@link LinearLayout#addView(View)}机制来添加）
 */
public class TagLayout extends LinearLayout {

    private static final String ELLIPSIS = "...";
    private static final String ELLIPSIS_COLOR = "CCCCCC";
    private Context mContext;
    private int mTagMargin;
    private List<TagColorView> mTagColorViews;

    public TagLayout(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context, null, 0);
        }
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs, 0);
        }
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        mTagColorViews = new ArrayList<>();
        // Starts from the margin_5 dimension, then takes tag_margin instead when the XML sets it.
        mTagMargin = LibConfig.getResources().getDimensionPixelSize(R.dimen.margin_5);

        //先通过TypedArray获取自定义属性的解析数组，然后再通过ta.getxxx来获取
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagLayout);
        mTagMargin = ta.getDimensionPixelSize(R.styleable.TagLayout_tag_margin, mTagMargin);
        ta.recycle();
    }

    public void setTagMargin(int tagMargin) {
        this.mTagMargin = tagMargin;
    }

    public void setTagViews(List<TagColorView> tagColorViews) {
        // The caller's list is stored, not copied, so later addView and removeAllViews calls
        // change that same list.
        this.mTagColorViews = tagColorViews;
        refreshViewWithWidthCheck();
    }

    @Override
    public void addView(View child) {
        // Children added here must be TagColorView, or the cast throws ClassCastException. The
        // other addView overloads are not overridden and do not touch the list.
        mTagColorViews.add((TagColorView) child);
        refreshViewWithWidthCheck();
    }

    @Override
    public void removeAllViews() {
        mTagColorViews.clear();
        super.removeAllViews();
    }

    private void refreshViewWithWidthCheck() {
        refreshView();
    }

    private void refreshView() {
        // Calls the parent's removeAllViews, because the override would also empty mTagColorViews.
        // For the same reason, super.addView below is used so the override does not append each
        // tag to the list being iterated.
        super.removeAllViews();
        // 以不限定的宽高预先测量每个标签后再添加
        for (TagColorView tagColorView : mTagColorViews) {
            // (1 << 29) - 1 is 536870911, which fits in a MeasureSpec's size bits. With
            // UNSPECIFIED mode the size is only a hint, so each tag reports its full unwrapped
            // width and height.
            tagColorView.measure(View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.UNSPECIFIED));
            super.addView(tagColorView);
        }
    }

    private TagColorView newEllipsisTag() {
        //默认省略符色值
        TagItemVo tagItemVo = new TagItemVo();
        tagItemVo.name = ELLIPSIS;
        tagItemVo.color = ELLIPSIS_COLOR;
        return new TagColorView(mContext, tagItemVo);
    }

    private View addMargin(View view) {
        LayoutParams params = new LayoutParams(view.getLayoutParams());
        // 右边加Margin
        params.setMargins(0, 0, mTagMargin, 0);
        view.setLayoutParams(params);
        return view;
    }

}
