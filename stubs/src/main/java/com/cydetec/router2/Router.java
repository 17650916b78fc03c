package com.cydetec.router2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.ke.ljplugin.LjPlugin;
import com.ke.ljplugin.host.Host;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's router. Addresses resolve through the route tables of the modules that
 * the plugin's BuildConfig.ALL_MODULES names (both table forms, loaded once); an address that no
 * table maps belongs to the host: a page becomes an ACTION_VIEW intent with the address and the
 * extras, and a method (an address whose path has a "method" segment) is answered by the host.
 */
public class Router {

    private static Map<String, Class<?>> sClasses;
    private static Map<String, Method> sMethods;

    private final String mUri;
    private final Bundle mBundle = new Bundle();
    private final Map<String, Object> mObjects = new HashMap<>();
    private int mRequestCode = -1;
    private int mFlags;
    private String mPluginPackageName;

    private Router(String uri) {
        mUri = uri;
    }

    public static Router create(String uri) {
        return new Router(uri);
    }

    public Router with(Bundle bundle) {
        if (bundle != null) {
            mBundle.putAll(bundle);
        }
        return this;
    }

    public Router with(String key, Object value) {
        if (value instanceof String) {
            mBundle.putString(key, (String) value);
        } else if (value instanceof Bundle) {
            mBundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            mBundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            mBundle.putSerializable(key, (Serializable) value);
        } else {
            mObjects.put(key, value);
        }
        return this;
    }

    public Router requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public Router addFlags(int flags) {
        mFlags |= flags;
        return this;
    }

    public Router setPluginPackageName(String pluginPackageName) {
        mPluginPackageName = pluginPackageName;
        return this;
    }

    public boolean navigate(Context context) {
        Intent intent = intent(context);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (mRequestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, mRequestCode);
        } else {
            context.startActivity(intent);
        }
        return true;
    }

    public boolean navigate(Fragment fragment) {
        Intent intent = intent(fragment.getContext());
        if (intent == null) {
            return false;
        }
        fragment.startActivityForResult(intent, mRequestCode);
        return true;
    }

    public Object call() {
        Method method = methods().get(mUri);
        if (method != null) {
            try {
                return method.invoke(null, mBundle);
            } catch (Exception e) {
                return null;
            }
        }
        return Host.call(mUri, mBundle, mObjects);
    }

    public Object getFragment(Context context) {
        Class<?> target = classes().get(mUri);
        if (target == null || !Fragment.class.isAssignableFrom(target)) {
            return null;
        }
        return Fragment.instantiate(context, target.getName(), mBundle);
    }

    private Intent intent(Context context) {
        Class<?> target = classes().get(mUri);
        Intent intent;
        if (target != null && Activity.class.isAssignableFrom(target)) {
            intent = new Intent(context, target);
        } else if (target != null && Fragment.class.isAssignableFrom(target)) {
            intent = Host.containerIntent(context, mUri);
        } else if (Host.isMethod(mUri)) {
            return null;
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUri));
            if (mPluginPackageName != null) {
                intent.putExtra("plugin_package_name", mPluginPackageName);
            }
        }
        intent.putExtras(mBundle);
        intent.addFlags(mFlags);
        return intent;
    }

    private static synchronized Map<String, Class<?>> classes() {
        if (sClasses == null) {
            load();
        }
        return sClasses;
    }

    private static synchronized Map<String, Method> methods() {
        if (sMethods == null) {
            load();
        }
        return sMethods;
    }

    private static void load() {
        sClasses = new HashMap<>();
        sMethods = new HashMap<>();
        com.cydetec.router2.table.RouteTable insert = new com.cydetec.router2.table.RouteTable() {
            @Override
            public void insert(String uri, Class<?> target) {
                sClasses.put(uri, target);
            }
        };
        for (String module : Host.modules(LjPlugin.getPluginContext())) {
            String name = "com.cydetec.router2." + Character.toUpperCase(module.charAt(0)) + module.substring(1)
                    + "RouteTable";
            Object table = newInstance(name);
            if (table instanceof RouteTable) {
                ((RouteTable) table).getClassMapping(sClasses);
                ((RouteTable) table).getMethodMapping(sMethods);
            }
            Object helper = newInstance(name + "Helper");
            if (helper instanceof com.cydetec.router2.table.RouteTableHelper) {
                ((com.cydetec.router2.table.RouteTableHelper) helper).fillMapping(insert);
            }
        }
    }

    private static Object newInstance(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
