package com.cydetec.alliance.common.template.input;

import android.util.Pair;

/**
 * TemplateInputItemVo select组件
 */
public interface OnSelectInitListener {
    /**
     * 获取父事件的name和value
     *
     * @param id 父事件的id
     * @return 父事件的name、value
     */
    Pair<String, String> getParentNameValue(String id);
}
