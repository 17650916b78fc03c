package com.ke.ljplugin.host;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app. It answers the plugin's method addresses from settings (system
 * properties stubs.*) and from the signed-in agent's data file host/agent.json, names the modules
 * whose route tables the router loads, opens routed fragments in {@link ContainerActivity} and
 * records every method address it is asked. Each application it hands to the plugin starts a new
 * session (signed in by default, data read afresh, no calls yet), whose preferences hold the
 * host's login record of the signed-in agent.
 */
public class Host {

    /** Where the host's login module keeps the signed-in agent (the default store of the plugin's SPManager). */
    private static final String LOGIN_STORE = "link_sp";
    private static final String LOGIN_KEY = "com.torneza.config.LINK_LOGIN_INFO_KEY_212";

    private static boolean sSignedIn = signedInAtStart();
    private static boolean sVsck;
    private static final List<String> sCalls = new ArrayList<>();
    private static final Map<String, Bundle> sArgs = new HashMap<>();
    private static JsonObject sData;
    private static Context sContext;

    /** The host hands its application to the plugin; a new application starts a new session. */
    public static synchronized void attach(Context context) {
        if (context == null || context == sContext) {
            return;
        }
        sContext = context;
        sSignedIn = signedInAtStart();
        sVsck = false;
        sCalls.clear();
        sArgs.clear();
        sData = null;
        saveLogin();
    }

    /** Signs the agent in, writing the login record (nothing to do when signed in already). */
    public static synchronized void signIn() {
        if (!sSignedIn) {
            sSignedIn = true;
            saveLogin();
        }
    }

    /** Signs the agent out, removing the login record (nothing to do when signed out already). */
    public static synchronized void signOut() {
        if (sSignedIn) {
            sSignedIn = false;
            saveLogin();
        }
    }

    private static boolean signedInAtStart() {
        return !"false".equals(System.getProperty("stubs.signedIn"));
    }

    private static void saveLogin() {
        if (sContext == null) {
            return;
        }
        SharedPreferences.Editor editor = sContext.getSharedPreferences(LOGIN_STORE, Context.MODE_PRIVATE).edit();
        if (sSignedIn) {
            editor.putString(LOGIN_KEY, json("agentInfo"));
        } else {
            editor.remove(LOGIN_KEY);
        }
        editor.commit();
    }

    /** The method addresses asked so far, oldest first. */
    public static synchronized List<String> calls() {
        return new ArrayList<>(sCalls);
    }

    /** The bundle of the latest call of a method address, or null when it was not asked. */
    public static synchronized Bundle args(String uri) {
        return sArgs.get(uri);
    }

    public static String baseUrl() {
        return System.getProperty("stubs.baseUrl", "http://127.0.0.1:8390/");
    }

    public static synchronized String token() {
        return sSignedIn ? string("token") : null;
    }

    /** A host method address: its path has a "method" segment (module/method/name). */
    public static boolean isMethod(String uri) {
        return Uri.parse(uri).getPathSegments().contains("method");
    }

    /** The modules named by the plugin's BuildConfig.ALL_MODULES. */
    public static List<String> modules(Context context) {
        try {
            Object all = Class.forName(context.getPackageName() + ".BuildConfig").getField("ALL_MODULES").get(null);
            return Arrays.asList(String.valueOf(all).split(","));
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    public static Intent containerIntent(Context context, String uri) {
        return new Intent(context, ContainerActivity.class).putExtra(ContainerActivity.EXTRA_URI, uri);
    }

    public static synchronized Object call(String uri, Bundle bundle, Map<String, Object> objects) {
        sCalls.add(uri);
        sArgs.put(uri, bundle);
        Uri parsed = Uri.parse(uri);
        switch (parsed.getHost() + parsed.getPath()) {
            case "main/method/isLogEnv":
                return Boolean.getBoolean("stubs.logEnv");
            case "main/method/getGitVersion":
                return System.getProperty("stubs.gitVersion", "5.29.0");
            case "main/method/getEnvType":
                return Integer.getInteger("stubs.envType", 0);
            case "main/method/getBaseUrl":
                return baseUrl();
            case "main/method/getVsck":
                return sVsck;
            case "main/method/setVsck":
                sVsck = bundle.getBoolean("isVsck");
                return null;
            case "login/method/isLogin":
                return sSignedIn;
            case "login/method/isManager":
                return sSignedIn && data().get("manager").getAsBoolean();
            case "login/method/getUserCode":
                return sSignedIn ? data().getAsJsonObject("agentInfo").get("usercode").getAsString() : null;
            case "login/method/getToken":
                return token();
            case "login/method/getSwitchValue":
                JsonElement value = data().getAsJsonObject("switches").get(bundle.getString("login_key"));
                return value != null && value.getAsBoolean();
            case "login/method/getAgentInfo":
                return sSignedIn ? json("agentInfo") : null;
            case "login/method/getConfigInfoVo":
                return sSignedIn ? json("configInfoVo") : null;
            case "login/method/setConfigInfoVo":
                data().add("configInfoVo", JsonParser.parseString(bundle.getString("login_configInfoVo")));
                return Boolean.TRUE;
            case "login/method/getCityCode":
                return json("cityCode");
            case "login/method/getCurrentFestivalTemplate":
                return json("festivalTemplate");
            case "platform/method/getStartContractCameraActivityIntent":
                return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            default:
                return null;
        }
    }

    private static String string(String key) {
        JsonElement element = data().get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String json(String key) {
        JsonElement element = data().get(key);
        return element == null || element.isJsonNull() ? null : element.toString();
    }

    private static JsonObject data() {
        if (sData == null) {
            try (Reader reader = new InputStreamReader(Host.class.getResourceAsStream("/host/agent.json"),
                    StandardCharsets.UTF_8)) {
                sData = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("host/agent.json", e);
            }
        }
        return sData;
    }
}
