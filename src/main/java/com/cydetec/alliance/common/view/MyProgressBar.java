/*
 * A loading dialog in R.style.dialog; touches outside never dismiss it, while Back still cancels
 * it by Dialog's default.
 */
package com.cydetec.alliance.common.view;

import android.app.Dialog;
import android.content.Context;

import com.cydetec.alliance.common.R;

/**
 * 加载中弹框：一个转圈的进度条，点击外部不消失，返回键可取消
 */
public class MyProgressBar extends Dialog {

    public MyProgressBar(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.lib_progress_bar);
        setCanceledOnTouchOutside(false);
    }
}
