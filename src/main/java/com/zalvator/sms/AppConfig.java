/*
 * Holds app-wide static settings: the application context, debug and login flags, and the API,
 * image and OWA server addresses. The setters fill these values and the getters read them from
 * anywhere. Nothing here is persisted, so each field starts from its initial value in a new
 * process.
 */
package com.zalvator.sms;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppConfig {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * Debug mode starts on until setDebugMode changes it. The three server fields below stay null
     * until their setters run.
     */
    private static boolean debugMode = true;
    private static boolean loggedIn;

    private static String apiServer;
    private static String imageServer;
    private static String owaServer;

    public static void setDebugMode(boolean debugMode) {
        AppConfig.debugMode = debugMode;
    }

    public static void setLoggedIn(boolean loggedIn) {
        AppConfig.loggedIn = loggedIn;
    }

    public static Context getAppContext() {
        // setAppContext must have been called first; with no stored context this dereference
        // throws NullPointerException.
        return appContext.getApplicationContext();
    }

    public static String getImageServer() {
        return imageServer;
    }

    public static String getOwaServer() {
        return owaServer;
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static boolean getLoggedIn() {
        return loggedIn;
    }

    public static void setAppContext(Context appContext) {
        AppConfig.appContext = appContext;
    }

    public static String getApiServer() {
        return apiServer;
    }

    public static void setOwaServer(String owaServer) {
        AppConfig.owaServer = owaServer;
    }

    public static void setApiServer(String apiServer) {
        AppConfig.apiServer = apiServer;
    }

    public static void setImageServer(String imageServer) {
        AppConfig.imageServer = imageServer;
    }

    /**
     * 首个服务地址：系统属性 sms.server 设置时指向它，否则为代码给出的地址
     */
    public static String firstServer(String address) {
        return System.getProperty("sms.server", address);
    }

    public static String getSecretKey() {
        return "YOUR_SECRET_KEY";
    }
}
