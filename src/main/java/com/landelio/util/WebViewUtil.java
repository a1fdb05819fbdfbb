/*
 * Sets up WebViews and loads HTML into them: enableSettings turns on JavaScript and pinch zoom
 * with the on-screen buttons hidden, and its varargs form also picks a hardware or software layer.
 * setDataWebView wraps an HTML fragment in a full page whose body CSS carries the text colour, and
 * loads it against the app's asset folder. destroyWebView empties a view before destroying it.
 */
package com.landelio.util;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

public class WebViewUtil {

    public static void enableHardwareAcceleration(WebView... webViews) {
        // Each element goes through the single-view overload, which skips null entries.
        for (WebView webView : webViews) {
            WebViewUtil.enableHardwareAcceleration(webView);
        }
    }

    public static void enableHardwareAcceleration(WebView webView) {
        if (webView != null) {
            // From KitKat on the view draws into a hardware layer; older versions get a software
            // layer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
            }
        }
    }

    public static void enableSettings(WebView... webViews) {
        for (WebView webView : webViews) {
            // Unlike the single-view overload, this also sets the layer type for each view.
            enableSettings(webView);
            enableHardwareAcceleration(webView);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void enableSettings(WebView webView) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // Zoom stays available through pinch gestures while the on-screen zoom buttons are
            // hidden.
            webView.getSettings().setDisplayZoomControls(false);
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // Clearing history and loading a blank page stops the current content before child
            // views are removed and the view is destroyed; it cannot be used after destroy.
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    public static void setDataWebView(WebView webView, String data) {
        // The default text colour is "#000" with no background rule.
        setDataWebView(webView, data, "#000");
    }

    public static void setDataWebView(WebView webView, String data, String textColor, String bgColor) {
        // The background is passed by appending to the colour value: "#fff" and "#222" become
        // "#fff; background-color: #222", which htmlData writes into the body rule as two
        // declarations.
        setDataWebView(webView, data, textColor + "; background-color: " + bgColor);
    }

    public static void setDataWebView(WebView webView, String data, String color) {
        // Unlike enableSettings there is no null check here, so webView must be non-null.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // The asset base URL lets relative references in the data, such as images or fonts,
        // resolve against the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlData(data, color), "text/html", "UTF-8", null);
    }

    public static String htmlData(String data, String textColor) {
        // The data and colour are inserted without escaping, so the data may contain any HTML and
        // the colour any CSS declarations.
        return "<!DOCTYPE html>" +
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<html>" +
                "<head>" +
                "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" +
                "<style type=\"text/css\">" +
                "body" +
                "{" +
                "color: " + textColor + "; " +
                "font-size:large; " +
                "font-family:roboto_regular; " +
                "}" +
                "</style>" +
                "<head>" +
                "<body>" +
                data +
                "</body>" +
                "</html>";
    }
}
