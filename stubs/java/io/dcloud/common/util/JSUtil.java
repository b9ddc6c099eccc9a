package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONObject;

/**
 * Stand-in for the web app runtime's script helpers: hands a result to the page's callback.
 */
public class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 9;

    public static void execCallback(IWebview webview, String callbackId, String message, int status,
            boolean keepCallback) {
        webview.evalJS("plus.bridge.callbackFromNative(" + wrapJsVar(callbackId, true) + ", {status:" + status
                + ", message:" + wrapJsVar(message, true) + ", keepCallback:" + keepCallback + "});");
    }

    public static String wrapJsVar(String value, boolean isString) {
        if (value == null) {
            return "null";
        }
        return isString ? JSONObject.quote(value) : value;
    }
}
