/*
 * List adapter for SimpleDialog that labels each row with the bean's name and reports each getView
 * call to the analytics bridge.
 */
package com.cydetec.alliance.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cydetec.alliance.common.model.BaseDialogBean;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

public class SimpleDialogListAdapter extends BaseDialogListAdapter<BaseDialogBean> {

    public SimpleDialogListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getItemData(BaseDialogBean data) {
        // The name field is used as the row text.
        return data.name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The analytics call runs before the row is built, and its result is ignored.
        AnalyticsEventsBridge.onListAdapterGetView(this,parent,position);
        return super.getView(position, convertView, parent);
    }
}
