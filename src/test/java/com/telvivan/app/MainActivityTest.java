package com.telvivan.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchLoadsBundledPage() {
        var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
        var webView = shadowOf(bridge.getWebView());
        assertEquals("https://localhost", webView.getLastLoadedUrl());
    }
}
