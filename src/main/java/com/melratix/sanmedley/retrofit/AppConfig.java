package com.melratix.sanmedley.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The company server's settings from its configuration entry: the site (weburl), the server
 * script (sfeurl, read as getBaseurl), the sync script and the file paths. They are kept in the
 * "AppConfig" preferences once getInstance has been given a context, so they survive a restart;
 * a value set before that is held in memory and written out on the first getInstance.
 */
public class AppConfig {
    private static final String PREFS = "AppConfig";
    private static AppConfig instance;
    private static Context appContext;
    private static final Map<String, String> pending = new HashMap<>();

    public static synchronized AppConfig getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != appContext) {
            appContext = app;
            SharedPreferences.Editor editor = prefs().edit();
            for (Map.Entry<String, String> entry : pending.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            editor.apply();
            pending.clear();
        }
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized String get(String key) {
        if (appContext == null) {
            String value = pending.get(key);
            return value == null ? "" : value;
        }
        return prefs().getString(key, "");
    }

    private static synchronized void set(String key, String value) {
        if (appContext == null) {
            pending.put(key, value);
        } else {
            prefs().edit().putString(key, value).apply();
        }
    }

    public static String getBaseurl() {
        return get("baseurl");
    }

    public static void setBaseurl(String baseurl) {
        set("baseurl", baseurl);
    }

    public static String getWeburl() {
        return get("weburl");
    }

    public static void setWeburl(String weburl) {
        set("weburl", weburl);
    }

    public static String getSyncurl() {
        return get("syncurl");
    }

    public static void setSyncurl(String syncurl) {
        set("syncurl", syncurl);
    }

    public static String getLogoimg() {
        return get("logoimg");
    }

    public static void setLogoimg(String logoimg) {
        set("logoimg", logoimg);
    }

    public static String getMailPath() {
        return get("mailPath");
    }

    public static void setMailPath(String mailPath) {
        set("mailPath", mailPath);
    }

    public static String getOptionFiles() {
        return get("optionFiles");
    }

    public static void setOptionFiles(String optionFiles) {
        set("optionFiles", optionFiles);
    }

    public static String getPDpath() {
        return get("PDpath");
    }

    public static void setPDpath(String pDpath) {
        set("PDpath", pDpath);
    }

    public static String getReportPath() {
        return get("reportPath");
    }

    public static void setReportPath(String reportPath) {
        set("reportPath", reportPath);
    }

    public static void setvCardUrl(String vCardUrl) {
        set("vCardUrl", vCardUrl);
    }

    public static void setUploadPath(String uploadPath) {
        set("uploadPath", uploadPath);
    }

    public static void setDivision(String division) {
        set("division", division);
    }

    public static void setMediaPath(String mediaPath) {
        set("mediaPath", mediaPath);
    }
}
