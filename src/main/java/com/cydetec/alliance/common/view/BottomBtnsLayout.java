/*
 * Builds a bottom bar from bottom_btns_layout with two containers. Left buttons are icon-over-text
 * views appended in order, each followed by a thin divider. Right buttons are text views inserted
 * at the front of their container. Every add method routes to a create helper, sets the click
 * listener and adds the view. Right buttons without a background drawable are colored by creation
 * order, so setBottomButtonColor affects only buttons added after it. removeAllBtn empties both
 * containers.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.UIUtils;

/**
 *
 * 底部按钮（不单纯只是就两个按钮功能）
 *
 * 有可能是取消，删除，添加
 */

public class BottomBtnsLayout extends FrameLayout {

    /**
     * Found in initView from ll_left and ll_right; both must exist in the inflated layout.
     */
    ViewGroup mLeftLayout;
    ViewGroup mRightLayout;
    /**
     * These hold color resource IDs, not color values; they are resolved when each right button is
     * created.
     */
    private int mRightButtonColor = R.color.main_color;
    private int mLeftButtonColor = R.color.sub_color;

    public BottomBtnsLayout(Context context) {
        super(context);
        initView(context);
    }

    public BottomBtnsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomBtnsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout before
        // findViewById runs.
        LayoutInflater.from(context).inflate(R.layout.bottom_btns_layout, this, true);
        mLeftLayout = (ViewGroup) findViewById(R.id.ll_left);
        mRightLayout = (ViewGroup) findViewById(R.id.ll_right);
    }

    public void addLeftBtn(int drawableResId, int stringResId, OnClickListener listener) {
        // An id of -1 equals View.NO_ID, so the button gets no id.
        addLeftBtn(drawableResId, stringResId, -1, listener);
    }

    public void addLeftBtn(int drawableResId, int stringResId, int resId, OnClickListener listener) {
        View view = createLeftView(resId, drawableResId, stringResId);
        view.setOnClickListener(listener);
        mLeftLayout.addView(view);
        // A divider follows every left button, including the last one.
        mLeftLayout.addView(createDiv());
    }



    public void addRightBtn(int stringResId, OnClickListener listener) {
        addRightBtn(stringResId, -1, listener);
    }

    public void addRightBtn(String stringRes, OnClickListener listener) {
        addRightBtn(stringRes, -1, listener);
    }


    public void addRightBtn(int stringResId, int resId, OnClickListener listener) {
        View view = createRightView(resId, stringResId);
        view.setOnClickListener(listener);
        // Index 0 puts each new right button before the ones already added.
        mRightLayout.addView(view, 0);
    }

    public void addRightBtn(String stringRes, int resId, OnClickListener listener) {
        View view = createRightView(resId, stringRes, -1,-1);
        view.setOnClickListener(listener);
        mRightLayout.addView(view, 0);
    }

    public void addRightBtn(int stringResId, int resId, int drawableId,int colorId, OnClickListener listener) {
        View view = createRightView(resId, stringResId,drawableId,colorId);
        view.setOnClickListener(listener);
        mRightLayout.addView(view, 0);
    }

    public void removeAllBtn() {
        mLeftLayout.removeAllViews();
        mRightLayout.removeAllViews();
    }

    private View createDiv() {
        View view = new View(getContext());
        // The divider is 0.5dp wide and as tall as its parent.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(UIUtils.dip2px(getContext(), 0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(R.color.main_divider));
        return view;
    }

    private View createLeftView(int resId, int drawableResId, int stringResId) {
        // Inflating with this as parent but without attaching makes the XML layout params usable;
        // the caller adds the view itself.
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.bottom_view_left, this, false);
        Drawable drawable = getResources().getDrawable(drawableResId);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size to make the icon show above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, drawable, null, null);
        view.setText(stringResId);
        view.setId(resId);
        return view;
    }

    private View createRightView(int resId, int stringResId) {
        return createRightView(resId, stringResId, -1, -1);
    }

    private View createRightView(int resId, int stringResId, int drawableResId,int colorId) {
        // Resolves the string resource to text, then takes the same path as the String overloads.
        String stringRes = getContext().getResources().getText(stringResId).toString();
        return createRightView(resId, stringRes, drawableResId, colorId);

    }

    private View createRightView(int resId, String stringRes, int drawableResId,int colorId) {
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.bottom_view_right, this, false);
        // Copies the inflated size into LinearLayout params with weight 1, so right buttons in a
        // LinearLayout container share the free width evenly.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getLayoutParams());
        params.weight = 1;
        view.setLayoutParams(params);
        view.setText(stringRes);
        view.setId(resId);
        if (drawableResId > 0) {
            view.setBackgroundResource(drawableResId);
        } else {
            // Example: add A, then B with no drawable. A is created while the container is empty
            // and gets mRightButtonColor. B is created with one child present, gets
            // mLeftButtonColor, and is inserted before A, so the bar reads B, A.
            if (mRightLayout.getChildCount() == 0) {
                view.setBackgroundColor(getResources().getColor(mRightButtonColor));
            } else {
                view.setBackgroundColor(getResources().getColor(mLeftButtonColor));
            }
        }
        // A colorId of -1 keeps the text color from bottom_view_right.
        if (colorId >= 0) {
            view.setTextColor(getResources().getColor(colorId));
        }
        return view;
    }

    /**
     * The parameter order is left, then right; both values are color resource IDs.
     */
    public void setBottomButtonColor(int left, int right) {
        this.mRightButtonColor = right;
        this.mLeftButtonColor = left;
    }
}
