/*
 * Binds the paged-list base to a plain ListView from a fixed layout. onCreateView inflates it and
 * runs initViews, which calls back into initRefreshView, initAdapterView and setAdapter here.
 */
package com.cydetec.alliance.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.swipeback.MySwipeRefreshLayout;

@Deprecated
public abstract class OldBaseListFragment<D, L> extends OldBaseAdapterViewFragment<D, L, ListView> {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_list_content, container, false);
        initViews(view);
        return view;
    }

    @Override
    protected MySwipeRefreshLayout initRefreshView(View v) {
        return (MySwipeRefreshLayout) v.findViewById(R.id.refresh);
    }

    protected void initAdapterView(View v) {
        mAdapterView = (ListView) v.findViewById(R.id.list);
        // The optional header and the load-more footer are attached before the adapter is set,
        // because initViews calls setAdapter only after initAdapterView. The footer is added as
        // not selectable.
        View headerChildView = initHeaderChildView();
        if (headerChildView != null) {
            mAdapterView.addHeaderView(headerChildView);
        }
        if (autoLoadingView != null) {
            mAdapterView.addFooterView(autoLoadingView, null, false);
        }
        mAdapterView.setOnItemClickListener(this);
        mAdapterView.setOnItemLongClickListener(this);
        // Subclasses return false from isNeedDriverLine to remove the row divider.
        if (!isNeedDriverLine()) {
            mAdapterView.setDivider(null);
        }
    }

    @Override
    protected void setAdapter() {
        mAdapterView.setAdapter(mAdapter);
    }

    protected boolean isNeedDriverLine() {
        return true;
    }
}
