package io.dcloud.application;

import android.app.Application;

/**
 * Stand-in for the web app runtime's application class (the host that loads the plug-in).
 */
public class DCloudApplication extends Application {
}
