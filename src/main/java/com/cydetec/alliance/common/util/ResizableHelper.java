/*
 * Resizes an Activity's content view to the visible window height so the soft keyboard does not
 * cover it. A global-layout listener on the first child of android.R.id.content compares the
 * usable height with the last value seen. When the value changes, the listener sets the child's
 * layout height and requests layout.
 */
package com.cydetec.alliance.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 告知系统Activity会调整大小，避免软键盘遮挡页面。多数场景下可以在tag中配置，比此方法更高效
 * <activity
 * android:name=""
 * android:windowSoftInputMode="adjustResize">
 */

public class ResizableHelper {
    private View mChildOfContent;
    private int mUsableHeightPrevious;
    private FrameLayout.LayoutParams mFrameLayoutParams;

    public static void assistActivity(Activity activity) {
        // The instance is not stored; the layout listener holds the only reference to it.
        new ResizableHelper(activity);
    }

    private ResizableHelper(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // Must run after the content view is set; without a child, no listener is attached and the
        // helper does nothing.
        if (mChildOfContent == null) return;

        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        mFrameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Starts at 0, so the first layout pass always sets the height.
        if (usableHeightNow != mUsableHeightPrevious) {
            int heightAll = mChildOfContent.getRootView().getHeight(); // 包括标题在屏幕上内容高度
            int heightDifference = heightAll - usableHeightNow;
            // Example: root 1920 and usable 1000 give a difference of 920, above 480, so the
            // height becomes 1000; usable 1900 gives 20, so the height is 1920.
            if (heightDifference > (heightAll / 4)) {
                // keyboard probably just became visible
                mFrameLayoutParams.height = heightAll - heightDifference;
            } else {
                // keyboard probably just became hidden
                mFrameLayoutParams.height = heightAll;
            }
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The status bar height is added to the visible frame height so the result is comparable
        // with the root view height.
        return (r.bottom - r.top) + UIUtils.getStatusBarHeight(); // 可见区域高度加上状态栏高度
    }
}
