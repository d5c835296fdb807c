/*
 * Builds a WebView in code, loads the URL from its arguments and reports page events to the host.
 * Each link the page opens goes through a fresh handler chain built from the current page's
 * address and title, and the chain's answer decides whether the WebView loads it. The listener
 * exists only between onAttach and onDetach, and the WebView only until onDestroyView, so every
 * callback checks for null.
 */
package org.wb.frame.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page. Links go through FirstUrlHandler then OriginUrlHandler; title, progress and
 * file-chooser requests go to the host activity when it is an OnWebViewChangeListener.
 */
public class WebFragment extends Fragment {
    private String url;
    private WebView webView;
    private OnWebViewChangeListener listener;

    /**
     * The URL travels in the arguments so it survives the fragment being recreated.
     */
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the interface gets no callbacks.
        if (context instanceof OnWebViewChangeListener)
            listener = (OnWebViewChangeListener) context;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        url = getArguments() == null ? null : getArguments().getString("url");
        // A new WebView is made on every view creation; the page reloads from url, with no history
        // or state kept.
        webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on; a wide viewport with overview mode fits wide pages to
        // the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // A new chain is built for each link, so OriginUrlHandler sees the page's address
                // and title at that moment.
                return urlHandler(view).handlerUrl(link);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null)
                    listener.onWebViewTitleChanged(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null)
                    listener.onWebViewProgressChanged(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                if (listener == null)
                    return false;
                listener.onWebViewShowFileChooser(filePathCallback);
                // Returning true obliges the listener to call filePathCallback, which WebActivity
                // does with null.
                return true;
            }
        });
        if (url != null)
            webView.loadUrl(url);
        return webView;
    }

    //分享时用当前页面的标题和地址
    private UrlHandler urlHandler(WebView view) {
        UrlHandler first = new FirstUrlHandler(getContext());
        first.setNextUrlHandler(new OriginUrlHandler(getContext(), null, view.getUrl(), view.getTitle()));
        return first;
    }

    /**
     * @return true when the page went back in its history
     */
    public boolean onBackPressed() {
        // webView is null once the view is destroyed, and this then returns false.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Stops loading and destroys the WebView to release it; clearing the field keeps
            // onBackPressed from touching a destroyed view.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    public interface OnWebViewChangeListener {
        void onWebViewTitleChanged(String title);

        void onWebViewProgressChanged(int newProgress);

        void onWebViewShowFileChooser(ValueCallback<Uri[]> filePathCallback);
    }
}
