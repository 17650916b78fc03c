package com.cydetec.alliance.common.swipeback;

/**
 * An activity that the user can close by dragging it away from its edge.
 */
public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
