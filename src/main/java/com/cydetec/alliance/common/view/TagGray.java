/*
 * Tag whose hooks set the tag_green_corner background and main_color text and leave the text
 * empty, so callers supply the label after construction.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.UIUtils;

public class TagGray extends TagBase {

    public TagGray(Context context) {
        super(context);
    }

    @Override
    public void setBackGround() {
        setBackgroundResource(R.drawable.tag_green_corner);
    }

    @Override
    public void setTextColor() {
        setTextColor(UIUtils.getColor(R.color.main_color));
    }

    @Override
    public void setText() {

    }
}
