package com.gr.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.clj.fastble.BleManager;
import com.gr.jiujiu.BaseActivity;
import com.gr.jiujiu.R;
import com.gr.utils.CookieUtil;

/**
 * Shows the "url" extra in a WebView, with "title" in the title bar (the page's own title when
 * none is given). The optional "date" extra goes into the jj_DAY cookie. Pages reach the app
 * through JavaScriptObject under the name "android".
 */
public class WebActivity extends BaseActivity {
    private WebView webView;
    private ImageView iv_goback;
    private String title;

    public static void startAction(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_web);
    }

    @Override
    public void initViews() {
        super.initViews();
        iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
        iv_goback.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.wv_web);
    }

    @Override
    public void initData() {
        super.initData();
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setTile(title);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    setTile(pageTitle);
                }
            }
        });
        webView.addJavascriptInterface(new JavaScriptObject(this, this, tabbar_title, ll_main, webView,
                new BleManager(this)), "android");
        // The stored user's session (and the day, if given) goes in as cookies for this url.
        CookieUtil.synCookies(this, url, getIntent().getStringExtra("date"));
        webView.loadUrl(url);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        iv_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /** Steps back in the page history; closes the screen when there is none. */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
