/*
 * Base activity for plugin pages: onCreate drops saved fragment state, applies the theme, sends
 * users with no login to the login page unless needLoginVerify is overridden, then sets up
 * swipe-back, an HttpLifeManager and the analytics page id before passing the intent extras to
 * initIntentData. Calls wrapped by lifeCycle are canceled through that manager in onDestroy. Its
 * own flags answer isStopped and isDestroyed. Page ids are chained through shared preferences:
 * each page moves the stored next-page refer into refer and stores its own id as the next refer,
 * so getRefer reports the page that came before.
 */
package com.cydetec.alliance.common.base.plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ke.ljplugin.loader.a.PluginFragmentActivity;
import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.ActivityStatusInterface;
import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.bus.NewCommonBusUtil;
import com.cydetec.alliance.common.dig.IPageId;
import com.cydetec.alliance.common.storage.BaseSharedPreferences;
import com.cydetec.alliance.common.swipeback.SwipeBackActivityBase;
import com.cydetec.alliance.common.swipeback.SwipeBackActivityHelper;
import com.cydetec.alliance.common.swipeback.SwipeBackLayout;
import com.cydetec.alliance.common.swipeback.Utils;
import com.cydetec.alliance.common.util.LogUtil;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.sdk.analytics.AnalyticsSdk;
import com.cydetec.sdk.analytics.dependency.AnalyticsPageInfo;
import com.cydetec.sdk.analytics.utils.AnalyticsUtils;

public class PluginBaseActivity extends PluginFragmentActivity implements SwipeBackActivityBase, ActivityStatusInterface, IPageId {

    /**
     * 保存状态中的fragment数据key
     */
    private static final String FRAGMENTS_TAG = "android:fragments";
    private static final String SUPPORT_FRAGMENTS_TAG = "android:support:fragments";

    /**
     * 滑动回退相关类
     */
    private SwipeBackActivityHelper mHelper;

    /**
     * http生命周期管理
     */
    private HttpLifeManager mHttpManager;
    /**
     * Both flags start true, so the page reports itself destroyed and stopped until onCreate and
     * onStart clear them.
     */
    private boolean mIsDestroyed = true;
    private boolean mIsStopped = true;

    /**
     * 统计架构使用的pageid
     */
    private String mPageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不恢复保存的fragment状态
        if (savedInstanceState != null) {
            // Removing these keys before super.onCreate keeps the framework from recreating
            // fragments saved by an earlier instance.
            savedInstanceState.remove(FRAGMENTS_TAG);
            savedInstanceState.remove(SUPPORT_FRAGMENTS_TAG);
        }
        // 设置Activity主题
        setTheme(R.style.Theme);
        super.onCreate(savedInstanceState);
        mIsDestroyed = false;
        // needLoginVerify returns true by default, and subclasses return false to allow the page
        // without login. finish does not end onCreate, so the rest of the setup below still runs.
        if (!CommonMethodRouterUtil.isLogin() && needLoginVerify()) {
            LogUtil.d("==========================================================");
            LogUtil.d("===             当前页面无登陆信息 退回登陆页              ===");
            LogUtil.d("===   如需未登录使用此页面 请在BaseAffearObserver进行注册   ===");
            LogUtil.d("==========================================================");
            //跳转登陆
            NewCommonBusUtil.startLoginActivity(this, null);
            finish();
        }
        // The helper is created here, and onPostCreate, getSwipeBackLayout and the swipe methods
        // use it without a null check.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate(this);
        //初始化http生命周期管理
        mHttpManager = new HttpLifeManager();
        initPageId();
        Bundle extras = getIntent().getExtras();
        initIntentData(extras != null ? extras : new Bundle());
    }

    /**
     * http生命周期管理包装call函数，页面销毁时取消请求
     */
    protected <E> HttpCall<E> lifeCycle(HttpCall<E> call) {
        // The manager holds the call until onDestroy; the same call is returned so the caller can
        // enqueue it directly.
        mHttpManager.addCall(call);
        return call;
    }

    protected boolean needLoginVerify() {
        return true;
    }

    /**
     * Called once from onCreate with the intent's extras (an empty bundle when it has none).
     */
    protected void initIntentData(Bundle bundle) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stripping the fragment state on save matches onCreate, so fragment state is neither
        // saved nor restored.
        outState.remove(FRAGMENTS_TAG);
        outState.remove(SUPPORT_FRAGMENTS_TAG);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        mHelper.onPostCreate();
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        // If the normal lookup finds nothing, the swipe-back helper is searched; the null check
        // covers calls made before onCreate creates the helper.
        if (v == null && mHelper != null)
            return (T) mHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsStopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.w("current_page:", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsStopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after the framework's onDestroy and cancels every call registered through
        // lifeCycle that is still live.
        mHttpManager.doOnDestroy();
        mIsDestroyed = true;
    }

    @Override
    public boolean isDestroyed() {
        // Overrides the platform method with this class's own flag, which becomes true only in
        // onDestroy.
        return mIsDestroyed;
    }

    @Override
    public boolean isStopped() {
        return mIsStopped;
    }

    /******************** 统计相关 ********************/
    private void initPageId() {
        // The annotation value wins; without one the simple class name is used, so an unannotated
        // class OrderActivity gets the id "OrderActivity".
        String pageId = AnalyticsUtils.getPageIdAnnotation(getClass());
        if (TextUtils.isEmpty(pageId)) {
            pageId = getClass().getSimpleName();
        }
        setRefer(pageId);
        mPageId = pageId;
    }

    @Override
    public void updatePageId(String pageId) {
        setRefer(pageId);
        mPageId = pageId;

        // Only pages implementing AnalyticsPageInfo report a new page-shown event after the id
        // changes.
        if (this instanceof AnalyticsPageInfo) {
            AnalyticsSdk.notifyPageShown(this);
        }
    }

    /**
     * Shifts the chain by one: with next-page refer A, setRefer(C) stores A as refer and C as
     * next-page refer.
     */
    private void setRefer(String refer) {
        BaseSharedPreferences.setRefer(BaseSharedPreferences.getReferForNextPage());
        BaseSharedPreferences.setReferForNextPage(refer);
    }

    @Override
    public String getPageId() {
        return mPageId;
    }

    @Override
    public String getRefer() {
        return BaseSharedPreferences.getRefer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return to this page its id is stored again, so the next page opened sees this one as
        // its refer.
        setRefer(mPageId);
    }
}
