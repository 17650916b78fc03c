/*
 * Concrete BaseDialog over BaseDialogBean items that supplies a SimpleDialogListAdapter for its
 * list.
 */
package com.cydetec.alliance.common.dialog;

import android.content.Context;

import com.cydetec.alliance.common.model.BaseDialogBean;

import java.util.ArrayList;

public class SimpleDialog extends BaseDialog<BaseDialogBean> {

    public SimpleDialog(Context context, ArrayList<BaseDialogBean> datas, int currentPosition) {
        super(context, datas, currentPosition);
    }

    public SimpleDialog(Context context, int themeResId, ArrayList<BaseDialogBean> datas, int currentPosition) {
        super(context, themeResId, datas, currentPosition);
    }

    public SimpleDialog(Context context, String title, ArrayList<BaseDialogBean> datas, int currentPosition) {
        super(context, title, datas, currentPosition);
    }

    /**
     * Called by BaseDialog to get the adapter; it is built from this dialog's context.
     */
    @Override
    protected BaseDialogListAdapter<BaseDialogBean> initAdapter() {
        return new SimpleDialogListAdapter(getContext());
    }
}
