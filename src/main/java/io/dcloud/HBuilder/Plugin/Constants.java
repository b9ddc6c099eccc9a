/*
 * Shared configuration values: SDK key and secret pairs, the web domain that ZhuMuImpl passes to
 * SDK initialization, and a user endpoint; the storage-service keys are null.
 */
package io.dcloud.HBuilder.Plugin;

public interface Constants {
    String API_KEY = "YOUR_API_KEY";
    String API_SECRET = "YOUR_API_SECRET";
    String APP_KEY = "YOUR_APP_KEY";
    String APP_SECRET = "YOUR_APP_SECRET";
    String WEB_DOMAIN = "launcher.zhumu.me";
    String url = "https://api.zhumu.me/v1/user/get";
    String DROPBOX_APP_KEY = null;
    String DROPBOX_APP_SECRET = null;
    String ONEDRIVE_CLIENT_ID = null;
}
