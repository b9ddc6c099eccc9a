/*
 * Application subclass that installs multidex as soon as the base context is attached, so classes
 * in secondary dex files can load.
 */
package io.dcloud.main;

import android.content.Context;
import android.support.multidex.MultiDex;

import io.dcloud.application.DCloudApplication;

public class QipaoxianApplication extends DCloudApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

    }
}
