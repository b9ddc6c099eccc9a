package io.dcloud.common.DHInterface;

import android.content.Context;

/**
 * Stand-in for the web app runtime's page: the plug-in reads its context and runs scripts in it.
 */
public interface IWebview {
    Context getContext();

    void evalJS(String script);
}
