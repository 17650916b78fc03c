/*
 * Boots the plugin module's shared libraries when the plugin's Application is created. onCreate
 * applies the module theme to the base context, then hands the plugin context from LjPlugin to
 * LibConfig through Callback, starts DigStatisticsManager with that same context and registers the
 * plugin event-bus binder. Callback answers LibConfig's context query with the plugin context and
 * passes the log-environment, git-version and environment-type queries on to
 * CommonMethodRouterUtil.
 */
package com.cydetec.link.rentchannel.plugin;

import android.app.Application;
import android.content.Context;

import com.ke.ljplugin.LjPlugin;
import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.dig.DigStatisticsManager;
import com.cydetec.alliance.common.util.RentChannelPluginEventBusUtil;

/**
 * @description: 组件application入口
 */
public class PluginApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    getBaseContext().setTheme(R.style.Theme);
    // LibConfig and the statistics manager both get the plugin context rather than this
    // Application.
    Context mContext = LjPlugin.getPluginContext();
    LibConfig.init(new Callback(mContext));
    DigStatisticsManager.init(mContext);
    RentChannelPluginEventBusUtil.registerPluginBinder();
  }

  public static class Callback implements LibConfig.LibConfigCallback {

    private Context mContext;

    public Callback(Context context) {
      this.mContext = context;
    }

    @Override
    public Context getApplicationContext() {
      return mContext;
    }

    @Override
    public boolean isLogEnv() {
      return CommonMethodRouterUtil.isLogEnv();
    }

    @Override
    public String getGitVersion() {
      return CommonMethodRouterUtil.getGitVersion();
    }

    @Override
    public int getEnvType() {
      return CommonMethodRouterUtil.getEnvType();
    }

  }
}
