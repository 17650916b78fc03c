/*
 * ListView version of BaseAdapterViewFragment. It inflates lib_list_content and supplies the base
 * class's hooks from it: the refresh view, the list with its header, footer, listeners and
 * divider, and the adapter binding. Subclasses can add a header through initHeaderChildView and
 * turn off dividers through isNeedDriverLine.
 */
package com.cydetec.alliance.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.swipeback.MySwipeRefreshLayout;

public abstract class BaseListFragment<D, L> extends BaseAdapterViewFragment<D, L, ListView> {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Uses the inflater passed in. attachToRoot is false, so container only supplies layout
        // params.
        final View contentView = inflater.inflate(R.layout.lib_list_content, container, false);
        initViews(contentView);
        return contentView;
    }

    @Override
    protected MySwipeRefreshLayout initRefreshView(View contentView) {
        return (MySwipeRefreshLayout) contentView.findViewById(R.id.refresh);
    }

    @Override
    protected void initAdapterView(View contentView) {
        mAdapterView = (ListView) contentView.findViewById(R.id.list);
        View headerView = initHeaderChildView();
        if (headerView != null) {
            // A header is added only when initHeaderChildView returns a view.
            mAdapterView.addHeaderView(headerView);
        }
        if (autoLoadingView != null) {
            // The footer is added only if one already exists, and it is not selectable: null data
            // and isSelectable false.
            mAdapterView.addFooterView(autoLoadingView, null, false);
        }
        mAdapterView.setOnItemClickListener(this);
        mAdapterView.setOnItemLongClickListener(this);
        // Returning false from isNeedDriverLine removes the divider between rows.
        if (!isNeedDriverLine()) {
            mAdapterView.setDivider(null);
        }
    }

    @Override
    protected void setAdapter(){
        mAdapterView.setAdapter(mAdapter);
    }

    protected boolean isNeedDriverLine() {
        return true;
    }
}
