package com.cydetec.alliance.common.itf;

import android.view.View;

/**
 * <li>desc: 把各个组件的OnItemClickListener 整合成一个回调</li>
 */
public interface OnItemClickListener<T> {

    /**
     * @param position 在该列表中的位置。
     * @param data     点击元素的数据模型。
     * @param view     点击view
     */
    void onItemClick(int position, T data, View view);
}
