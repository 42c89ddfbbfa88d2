/*
 * Starts the activity under Robolectric, checks which URL the bridge's web view loaded, then posts
 * a plugin message through the "androidBridge" interface and checks the script sent back, waiting
 * first for the bridge's queued work and then for the main looper.
 */
package com.telvivan.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.getcapacitor.*;
import java.util.concurrent.FutureTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchesPageThenAnswersPluginCall() throws Exception {
        var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
        // Throws if public/index.html is not packaged, so the test fails early without web assets.
        bridge.getContext().getAssets().open("public/index.html");
        var webView = shadowOf(bridge.getWebView());
        assertEquals("https://localhost", webView.getLastLoadedUrl());
        // Reused below, since the expected reply echoes these fields.
        String call = "\"callbackId\":\"1\",\"pluginId\":\"WebView\",\"methodName\":\"getServerBasePath\"";
        ((MessageHandler) webView.getJavascriptInterface("androidBridge")).postMessage("{" + call + "}");
        // An empty task queued through bridge.execute; waiting on it lets the work queued before
        // it finish.
        var pluginThread = new FutureTask<>(() -> {}, null);
        bridge.execute(pluginThread);
        pluginThread.get();
        // Runs pending main-thread tasks so the reply is evaluated before the check.
        ShadowLooper.idleMainLooper();
        assertEquals("window.Capacitor.fromNative({\"save\":false," + call + ",\"success\":true,\"data\":{\"path\":\"public\"}})",
            webView.getLastEvaluatedJavascript());
    }
}
