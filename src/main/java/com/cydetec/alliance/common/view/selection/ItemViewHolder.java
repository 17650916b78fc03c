/*
 * Base RecyclerView holder for selection lists; each subclass decides how a row shows its selected
 * state.
 */
package com.cydetec.alliance.common.view.selection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setSelected(boolean b);
}
