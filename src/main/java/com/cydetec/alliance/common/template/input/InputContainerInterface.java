/*
 * Contract each template form input meets so the factory can validate, read, display and lock it.
 */
package com.cydetec.alliance.common.template.input;

import android.util.Pair;
import android.view.View;

/**
 * 模板填报输入组件
 */
public interface InputContainerInterface {

    boolean validate();

    Pair<String, String> getValue();

    String getDisplayValue();

    View getRootView();

    void setEditable(boolean editable);
}
