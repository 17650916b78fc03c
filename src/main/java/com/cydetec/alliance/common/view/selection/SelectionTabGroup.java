/*
 * Shows a row of tab titles, each tied to a TabController that opens, closes and labels its own
 * popup. Title views in mTitleContainer and TabInfo entries in mControllerList keep the same
 * order, so a click's child index picks the controller, and mSelectIndex records the tab clicked
 * last. Controllers report back through SelectionTabCallback: a popup's dismiss listener calls
 * onWindowDismiss and refreshTitle calls onTabTitleChanged, and both redraw the title's text,
 * highlight and activated state. SyncTabController builds its popup once and reuses it,
 * AsyncTabController fetches data first, and ClickTabController only runs a listener.
 */
package com.cydetec.alliance.common.view.selection;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目中常见的统一Tab和Popwindow封装的集合类
 */

public class SelectionTabGroup extends LinearLayout implements View.OnClickListener, SelectionTabCallback {
    private ViewGroup mTitleContainer;
    /**
     * Title text size in dip, taken from the selection_tabTextSize attribute when it is set; only
     * addTab applies it.
     */
    private int mTextSize = 14;
    private List<TabInfo> mControllerList = new ArrayList<TabInfo>();
    /**
     * Stays -1 while no tab is selected; onWindowDismiss and clearTabs put it back to -1.
     */
    private int mSelectIndex = -1;//当前选择的Controller的索引
    private final LayoutInflater mInflater;

    public SelectionTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.select_tab_group_layout, this);
        mTitleContainer = (ViewGroup) findViewById(R.id.title_container);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectionTabGroup);
        mTextSize = a.getInteger(R.styleable.SelectionTabGroup_selection_tabTextSize, mTextSize);
        a.recycle();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 添加一个Tab控制器，注意类型复用，TabController类
     *
     * @param tabController
     */
    public void addTab(TabController tabController) {
        // Appends the title view and its TabInfo to the end of both lists, which keeps their
        // indexes aligned. The title starts with the controller's current text and highlight.
        View view = mInflater.inflate(R.layout.tab_view, mTitleContainer, false);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(tabController.getTabTitle());
        textView.setSelected(tabController.isTitleHighlight());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
        view.setOnClickListener(this);
        mTitleContainer.addView(view);
        TabInfo tabInfo = new TabInfo(tabController, textView);
        mControllerList.add(tabInfo);
    }

    /**
     * Inserts at index in both the container and the list so child index and list index stay
     * equal. Unlike addTab it leaves the text size to the custom layout, which must contain a
     * TextView with id text.
     */
    public void addCustomTab(TabController tabController, int layoutID, int index) {
        View view = mInflater.inflate(layoutID, mTitleContainer, false);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(tabController.getTabTitle());
        textView.setSelected(tabController.isTitleHighlight());
        view.setOnClickListener(this);
        mTitleContainer.addView(view, index);
        TabInfo tabInfo = new TabInfo(tabController, textView);
        mControllerList.add(index, tabInfo);
    }

    /**
     * Tab的点击事件
     *
     * @param view
     */
    public void onClick(View view) {
        if (1 == AnalyticsEventsBridge.onViewClick(view, this)) {
            return;
        }
        // indexOfChild maps the clicked title view to the controller at the same position in
        // mControllerList.
        performClick(mTitleContainer.indexOfChild(view));
    }

    /**
     * 关闭之前选中的Tab窗口，切换当前Tab窗口的打开状态
     *
     * @param index
     */
    private void performClick(int index) {
        // When a different tab was opened before and is still showing, it is closed and its title
        // redrawn before the new tab is handled.
        if (index != mSelectIndex && mSelectIndex != -1) {
            TabInfo fromTabInfo = mControllerList.get(mSelectIndex);
            if (fromTabInfo.mController.isShowing()) {
                fromTabInfo.mController.doPopWindowClose();
                refreshTitle(fromTabInfo);
            }
        }
        TabInfo toTabInfo = mControllerList.get(index);
        mSelectIndex = index;
        // A second click on an open tab closes it, and the dismiss callback then resets
        // mSelectIndex to -1 through onWindowDismiss.
        if (toTabInfo.mController.isShowing()) {
            toTabInfo.mController.doPopWindowClose();
            refreshTitle(toTabInfo);
        } else {
            // The popup may reach from the group's visible bottom edge to the screen bottom. With
            // a 1920-pixel screen and a visible bottom at 400, maxHeight is 1520. When the group
            // has no visible area, the full screen height is used.
            int phoneHeight = getResources().getDisplayMetrics().heightPixels;
            Rect globalRect = new Rect();
            boolean isExistNavigatorBar = getGlobalVisibleRect(globalRect);
            int maxHeight;
            if (isExistNavigatorBar) {
                maxHeight = phoneHeight - globalRect.bottom;
            } else {
                maxHeight = phoneHeight;
            }
            toTabInfo.mController.doPopWindowOpen(this, maxHeight);
            // For an async tab the popup may not be showing yet, so this refresh can leave the
            // title inactive until the request's success callback refreshes it again.
            refreshTitle(toTabInfo);
        }
    }

    @Override
    public void onTabTitleChanged(TabController controller) {
        for (TabInfo tabInfo : mControllerList) {
            if (tabInfo.mController == controller) {
                refreshTitle(tabInfo);
            }
        }
    }

    @Override
    public void onWindowDismiss(TabController controller) {
        // The selection is cleared only when the dismissed controller is the selected one, so a
        // later click on another tab does not try to close it.
        for (int index = 0; index < mControllerList.size(); index++) {
            if (mControllerList.get(index).mController == controller) {
                refreshTitle(mControllerList.get(index));
                if (mSelectIndex == index) {
                    mSelectIndex = -1;
                }
            }
        }
    }

    /**
     * Activated tracks whether the popup is open, and selected follows the controller's own
     * highlight rule.
     */
    private void refreshTitle(TabInfo fromTabInfo) {
        fromTabInfo.mTabView.setActivated(fromTabInfo.mController.isShowing());
        fromTabInfo.mTabView.setText(fromTabInfo.mController.getTabTitle());
        fromTabInfo.mTabView.setSelected(fromTabInfo.mController.isTitleHighlight());
    }

    /**
     * 关闭所有的Window
     */
    public void closeAllWindow() {
        // Only the selected tab is checked. mSelectIndex stays set until the dismiss callback
        // clears it.
        if (mSelectIndex >= 0) {
            TabController controller = mControllerList.get(mSelectIndex).mController;
            if (controller.isShowing()) {
                controller.doPopWindowClose();
            }
        }
    }

    /**
     * 清空所有的Tab
     */
    public void clearTabs() {
        // The list and the container are emptied together so their indexes stay aligned for later
        // addTab calls.
        mControllerList.clear();
        mSelectIndex = -1;
        mTitleContainer.removeAllViews();
    }

    private class TabInfo {
        TabController mController;
        TextView mTabView;

        TabInfo(TabController controller, TextView textView) {
            mController = controller;
            mTabView = textView;
        }
    }

    /**
     * Tab的创建工厂
     */
    public interface TabCreateFactory {
        public abstract boolean isTextHighLight();

        public abstract String getTabText();

        public abstract PopupWindow getPopWindow(int maxHeight);
    }

    /**
     * 数据异步请求完毕时的通知
     *
     * @param <T>
     */
    public interface RequestCallback<T> {
        /**
         * 请求成功
         *
         * @param t
         */
        public abstract void onSuccess(T t);

        /**
         * 请求失败
         */
        public abstract void onRequestFailed();
    }

    /**
     * AsyncTab:有异步数据支持的Tab
     * 需要外界传入AsyncRequestCallback，用于自己请求数据
     * 无法实现通用的getTabTitle()的方法
     *
     * @param <T>
     */
    public static abstract class AsyncTabController<T> extends TabController {
        private AsyncRequestCallback<T> mAsyncRequestCallback;
        private boolean mRequesting;

        public AsyncTabController(SelectionTabGroup callback, AsyncRequestCallback<T> asyncRequestCallback) {
            super(callback);
            mAsyncRequestCallback = asyncRequestCallback;
        }

        @Override
        public void doPopWindowOpen(final View anchor, final int height) {
            // Nothing is built until the request succeeds. While a request is in flight, further
            // opens are ignored, and a failed request only clears the flag so the next click tries
            // again.
            if (mPopupWindow == null) {
                if (mRequesting) {
                    return;
                }
                mRequesting = true;
                mAsyncRequestCallback.doAsyncRequest(this, new RequestCallback<T>() {
                    @Override
                    public void onSuccess(T t) {
                        mRequesting = false;
                        // The popup is built once from the fetched data and reused on later opens
                        // without a new request, so the height and anchor come from the first
                        // open.
                        mPopupWindow = getPopWindow(t, height);
                        mPopupWindow.showAsDropDown(anchor);
                        mPopupWindow.setOnDismissListener(AsyncTabController.this);
                        // This refresh sets the activated state, because the group's own refresh
                        // ran before the popup appeared.
                        AsyncTabController.this.refreshTitle();
                    }

                    @Override
                    public void onRequestFailed() {
                        mRequesting = false;
                    }
                });
            } else if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAsDropDown(anchor);
            }
        }

        protected abstract PopupWindow getPopWindow(T t, int maxHeight);

        public interface AsyncRequestCallback<T> {
            public abstract void doAsyncRequest(AsyncTabController controller, RequestCallback<T> callback);
        }
    }

    /**
     * SyncTab:无需异步请求数据支持的Tab
     */
    public static abstract class SyncTabController extends TabController {
        public SyncTabController(SelectionTabGroup callback) {
            super(callback);
        }

        @Override
        public void doPopWindowOpen(View anchor, int height) {
            // The first open builds the popup with that call's maxHeight and no animation. Later
            // opens reuse it, so a different height is ignored.
            if (mPopupWindow == null) {
                mPopupWindow = getPopupWindow(height);
                mPopupWindow.setAnimationStyle(0);
                mPopupWindow.setOnDismissListener(this);
            }
            if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAsDropDown(anchor);
            }
        }

        protected abstract PopupWindow getPopupWindow(int maxHeight);
    }

    /**
     * Tab的设计类型
     */
    public static abstract class TabController implements PopupWindow.OnDismissListener {
        protected PopupWindow mPopupWindow;
        private SelectionTabCallback mTabTitleChangedListener;

        public TabController(SelectionTabGroup callback) {
            mTabTitleChangedListener = callback;
        }

        public void doPopWindowClose() {
            // dismiss fires onDismiss, which tells the group that the window closed.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }

        public abstract void doPopWindowOpen(View anchor, int height);

        public abstract String getTabTitle();

        public abstract boolean isTitleHighlight();

        /**
         * Both the Sync and Async controllers register this as the popup's dismiss listener, so
         * closes started inside the popup, such as confirm buttons, also reach onWindowDismiss.
         */
        public void onDismiss() {
            mTabTitleChangedListener.onWindowDismiss(TabController.this);
        }

        public boolean isShowing() {
            // A controller whose popup was never built counts as closed; ClickTabController never
            // builds one.
            if (mPopupWindow == null) {
                return false;
            } else {
                return mPopupWindow.isShowing();
            }
        }

        public void refreshTitle() {
            mTabTitleChangedListener.onTabTitleChanged(TabController.this);
        }
    }

    /**
     * 点击事件处理
     */
    public static class ClickTabController extends TabController {
        private OnTabClickListener mOnTabClickListener;
        private String mTitle;

        public ClickTabController(SelectionTabGroup selectionTabGroup, String title, OnTabClickListener onTabClickListener) {
            super(selectionTabGroup);
            mOnTabClickListener = onTabClickListener;
            mTitle = title;
        }

        /**
         * Opening only runs the click listener. With no popup, isShowing stays false, so every
         * click on this tab runs it again.
         */
        @Override
        public void doPopWindowOpen(View anchor, int height) {
            mOnTabClickListener.onTabClick();
        }

        @Override
        public String getTabTitle() {
            return mTitle;
        }

        @Override
        public boolean isTitleHighlight() {
            return false;
        }

        public interface OnTabClickListener {
            public abstract void onTabClick();
        }
    }
}
