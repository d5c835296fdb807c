/*
 * Opens a WebFragment for a URL and an optional title given as intent extras, and mirrors the
 * page's title and load progress in its own bar. start builds the intent, getParams reads it, and
 * onCreate sets up the bar and adds or finds the fragment. The fragment then calls back through
 * OnWebViewChangeListener. Back presses go to the page history first.
 */
package org.wb.frame.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;

import org.wb.frame.R;
import org.wb.frame.databinding.ActivityWebBinding;
import org.wb.frame.ui.WActivity;

/**
 * Full-screen web page: a bar with back button and the page title, a load progress bar and a
 * WebFragment.
 */
public class WebActivity extends WActivity<ActivityWebBinding> implements WebFragment.OnWebViewChangeListener {
    private String url;
    private String title;
    private WebFragment fragment;

    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        // Starting an activity from a context that is not an activity requires a new task.
        if (!(context instanceof Activity))
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void getParams(Intent intent) {
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the bar is padded by the status bar height so its contents sit below the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        // getParams must have read title by this point; with no title, the page's own title fills
        // the bar later.
        if (title != null)
            getBinding().title.setText(title);
        // On a fresh start the fragment is created. After recreation the fragment manager has
        // already restored it, so it is only looked up, which avoids a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.web_content, fragment = WebFragment.newInstance(url))
                    .commit();
        else
            fragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.web_content);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the page has no history left.
        if (fragment == null || !fragment.onBackPressed())
            super.onBackPressed();
    }

    @Override
    public void onWebViewTitleChanged(String title) {
        getBinding().title.setText(title);
    }

    @Override
    public void onWebViewProgressChanged(int newProgress) {
        // Hidden once loading reaches 100, shown for any lower value.
        getBinding().pbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        getBinding().pbWeb.setProgress(newProgress);
    }

    @Override
    public void onWebViewShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // Passing null cancels the request at once, so file inputs open nothing and the WebView
        // can ask again later.
        filePathCallback.onReceiveValue(null);
    }
}
