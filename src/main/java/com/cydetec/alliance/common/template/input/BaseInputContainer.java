/*
 * Base for form input widgets driven by one TemplateInputItemVo. The constructor stores the
 * context and the item, has the subclass inflate a root view, then has it fill that view from the
 * item.
 */
package com.cydetec.alliance.common.template.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydetec.alliance.common.template.TemplateInputItemVo;

public abstract class BaseInputContainer implements InputContainerInterface {

    protected TemplateInputItemVo mPaperItem;
    protected ViewGroup mRootView;
    protected Context mContext;

    public BaseInputContainer(Context context, TemplateInputItemVo paperItem, ViewGroup parent) {
        mContext = context;
        mPaperItem = paperItem;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both hooks run inside this constructor, before any subclass field initializer or
        // constructor body runs, and fillView depends on the views that createRootView looked up.
        mRootView = createRootView(inflater, parent);
        fillView(mPaperItem);
    }

    @Override
    public final View getRootView() {
        return mRootView;
    }

    protected abstract ViewGroup createRootView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void fillView(TemplateInputItemVo paperItem);
}
