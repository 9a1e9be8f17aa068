package com.lannorio.opex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelerikCallbackActivityTest {

    @Test
    public void startLoadsTheLaunchPageFromAssets() throws Exception {
        // setup() drives the activity through creation and resume, so its views exist before the
        // search.
        Activity activity = Robolectric.buildActivity(TelerikCallbackActivity.class).setup().get();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertNotNull("no WebView in the activity", webView);

        String url = "https://localhost/index.html";
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        WebResourceResponse response = shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, get(url));
        assertNotNull("launch page not served", response);
        // The relative path is resolved against the test process's working directory, so it must
        // be the module root.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/www/index.html")), StandardCharsets.UTF_8),
                read(response.getData()));
    }

    /**
     * Depth-first pre-order search that returns the first WebView met, or null when the tree has
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static WebResourceRequest get(String url) {
        // Stub reporting a main-frame GET with no headers, no redirect and no gesture.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static String read(InputStream in) throws Exception {
        // Try-with-resources closes the response stream even when reading fails.
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
