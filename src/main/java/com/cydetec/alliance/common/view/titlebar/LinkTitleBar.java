/*
 * Builds a title bar from the title_bar layout and XML attributes. It has a left view that can act
 * as a back button, a centered title, a right view and a secondary right view. The constructor
 * inflates the layout into itself, reads every attribute, binds the child views, then sets text,
 * icons and visibility from those attributes. Last, it grows the top padding by the status bar
 * height. After construction, the public setters and listener hooks change the same bound views,
 * and the two root containers are exposed so callers can add their own content.
 */
package com.cydetec.alliance.common.view.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.ActivityStatusInterface;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.common.utils.base.StringUtil;
import com.cydetec.common.utils.device.DensityUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class LinkTitleBar extends FrameLayout {

    public TextView mTitle;
    public TextView mLeftView;
    public TextView mRightView;
    public ViewGroup mRightRootView;
    public TextView mSubRightView;
    public ViewGroup mSubRightRootView;

    /**
     * Marks the argument of setRightViewVisible. It has SOURCE retention and no members, so it
     * does not reach compiled code and does not limit which ints are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface VisibleType {
    }

    public LinkTitleBar(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must come before bindView, because findViewById searches the children this call adds.
        inflate(context, R.layout.title_bar, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinkTitleBar);

        boolean showBack = typedArray.getBoolean(R.styleable.LinkTitleBar_show_back, false);
        // A resource id of 0 means the attribute was absent; each branch below tests for it.
        int leftImgId = typedArray.getResourceId(R.styleable.LinkTitleBar_left_img, 0);
        int leftTextId = typedArray.getResourceId(R.styleable.LinkTitleBar_left_text, 0);
        int titleId = typedArray.getResourceId(R.styleable.LinkTitleBar_title_res, 0);

        // Read as a string, so this attribute can hold literal text as well as a string resource.
        // The left, title and sub-right text attributes accept only resource ids.
        String rightText = typedArray.getString(R.styleable.LinkTitleBar_right_text);
        int rightImgId = typedArray.getResourceId(R.styleable.LinkTitleBar_right_img, 0);

        int subRightTextId = typedArray.getResourceId(R.styleable.LinkTitleBar_sub_right_text, 0);
        int subRightImgId = typedArray.getResourceId(R.styleable.LinkTitleBar_sub_right_img, 0);

        // Recycled before use because every value has already been copied into a local.
        typedArray.recycle();

        bindView();

        // With show_back, the back icon replaces any left_img, but left_text still applies.
        if (showBack) {
            mLeftView.setVisibility(VISIBLE);
            if (leftTextId != 0) {
                mLeftView.setText(leftTextId);
            }
            mLeftView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_back_normal, 0, 0, 0);
            // The default back handler is installed only when the context is an Activity;
            // setOnLeftClickListener replaces it.
            if (context instanceof Activity) {
                mLeftView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the analytics bridge returns 1, the click stops here.
                        if (AnalyticsEventsBridge.onViewClick(v,this)==1){
                            return;
                        }
                        // A screen that reports itself stopped ignores the tap instead of calling
                        // onBackPressed.
                        if (context instanceof ActivityStatusInterface
                            && ((ActivityStatusInterface) context).isStopped()) {
                            return;
                        }

                        ((Activity) context).onBackPressed();
                    }
                });
            }
        } else {
            if (leftImgId != 0) {
                mLeftView.setCompoundDrawablesWithIntrinsicBounds(leftImgId, 0, 0, 0);
            }
            if (leftTextId != 0) {
                mLeftView.setText(leftTextId);
            }
        }

        if (titleId != 0) {
            mTitle.setText(titleId);
            mTitle.setVisibility(VISIBLE);
        } else {
            mTitle.setVisibility(GONE);
        }

        // The right view stays visible when text or an icon is given, and it may show both.
        if (TextUtils.isEmpty(rightText) && rightImgId == 0) {
            mRightView.setVisibility(GONE);
        } else {

            if (!TextUtils.isEmpty(rightText)) {
                mRightView.setText(rightText);
            }

            if (rightImgId != 0) {
                mRightView.setCompoundDrawablesWithIntrinsicBounds(rightImgId, 0, 0, 0);
            }

            mRightView.setVisibility(VISIBLE);
        }

        // Either sub-right attribute makes that view visible; with neither, its visibility stays
        // as the layout defines it.
        if (subRightTextId != 0) {
            mSubRightView.setVisibility(VISIBLE);
            mSubRightView.setText(subRightTextId);
        }

        if (subRightImgId != 0) {
            mSubRightView.setVisibility(VISIBLE);
            mSubRightView.setCompoundDrawablesWithIntrinsicBounds(subRightImgId, 0, 0, 0);
        }

        if (isInEditMode()) {
            // The layout preview adds a fixed 20dp here instead of the status bar height.
            setPadding(getPaddingLeft(), getPaddingTop() + DensityUtil.dip2px(context, 20), getPaddingRight(), getPaddingBottom());
        } else {
            // On KitKat and above, the status bar height is added to whatever top padding the XML
            // set; below KitKat the padding is unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setPadding(getPaddingLeft(), getPaddingTop() + UIUtils.getStatusBarHeight(), getPaddingRight(), getPaddingBottom());
            }
        }

    }

    private void bindView() {
        mLeftView = (TextView) findViewById(R.id.left);
        mTitle = (TextView) findViewById(R.id.title);
        mRightView = (TextView) findViewById(R.id.right);
        mRightRootView = (ViewGroup) findViewById(R.id.right_root);
        mSubRightView = (TextView) findViewById(R.id.sub_right);
        mSubRightRootView = (ViewGroup) findViewById(R.id.sub_right_root);
    }

    public void setOnLeftClickListener(OnClickListener leftListener) {
        mLeftView.setOnClickListener(leftListener);
    }

    public void setOnRightClickListener(OnClickListener rightListener) {
        mRightView.setOnClickListener(rightListener);
    }

    public void setOnSubRightClickListener(OnClickListener subRightListener) {
        mSubRightView.setOnClickListener(subRightListener);
    }

    /**
     * Text that is empty after trimming hides the title; otherwise the untrimmed text is shown.
     */
    public void setTitleText(String text) {
        if (StringUtil.isEmpty(StringUtil.trim(text))) {
            mTitle.setVisibility(GONE);
        } else {
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(text);
        }
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public ViewGroup getRightRootView() {
        return mRightRootView;
    }

    public ViewGroup getSubRightRootView() {
        return mSubRightRootView;
    }

    /**
     * Leaves visibility as it is; a drawableIcon of 0 removes the icon.
     */
    public void setLeftView(int drawableIcon, String text) {
        mLeftView.setText(text);
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(drawableIcon, 0, 0, 0);
    }

    /**
     * Unlike setLeftView, this also makes the view visible.
     */
    public void setRightView(int drawableIcon, String text) {
        mRightView.setText(text);
        mRightView.setCompoundDrawablesWithIntrinsicBounds(drawableIcon, 0, 0, 0);
        mRightView.setVisibility(VISIBLE);
    }

    public void setSubRightView(int drawableIcon, String text) {
        mSubRightView.setText(text);
        mSubRightView.setCompoundDrawablesWithIntrinsicBounds(drawableIcon, 0, 0, 0);
        mSubRightView.setVisibility(VISIBLE);
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRightViewVisible(@VisibleType int visibility) {
        mRightView.setVisibility(visibility);
    }

}
