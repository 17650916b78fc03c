package com.cydetec.alliance.common.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Vertical grid for a RecyclerView of wrap_content height (as in a dialog): the layout manager
 * measures itself (auto-measure), so the RecyclerView takes the height of all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
