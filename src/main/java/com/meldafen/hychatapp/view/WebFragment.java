/*
 * Shows web content in a fragment whose view is created lazily. The content is either a URL or an
 * HTML string with an optional base URL, and it arrives in the fragment arguments. The toBrowser
 * helpers put those arguments in a Bundle and open FragmentProxyActivity with a title, and that
 * activity hosts this fragment. When the view is created, the fragment binds its views, sets up
 * the WebView and picks what to load; the two clients then drive the progress bar, pass page
 * titles to the host and route link clicks. The WebView's resume, pause and destroy calls follow
 * the fragment's lazy lifecycle.
 */
package com.meldafen.hychatapp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.mvp.MvpLazyFragment;
import com.pelnetro.mvp.contract.Contract;
import com.pelnetro.mvp.contract.ContractHelper;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.callback.OnReceivedTitle;
import com.meldafen.hychatapp.utils.HtmlUtil;
import com.meldafen.hychatapp.view.common.FragmentProxyActivity;

@ContentLayout(R.layout.fragment_web)
public class WebFragment extends MvpLazyFragment {
    /**
     * Filled by ButterKnife.bind in onCreateViewLazy, so it is null until that call.
     */
    @BindView(R.id.wv_work)
    WebView webView;
    @BindView(R.id.pb_work)
    ProgressBar progressBar;
    /**
     * Argument keys; a non-empty EXTRA_URL takes precedence over EXTRA_CONTENT.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_BASE_URL = "base_url";

    /**
     * Sets only the URL argument, for callers that place the fragment in their own container.
     */
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void toBrowser(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        FragmentProxyActivity.start(context,title,WebFragment.class,bundle);
    }

    /**
     * Leaves EXTRA_URL unset, so onCreateViewLazy falls through to the content branch.
     */
    public static void toBrowser(Context context, String title, String baseUrl,String content) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CONTENT,content);
        bundle.putString(EXTRA_BASE_URL,baseUrl);
        FragmentProxyActivity.start(context,title,WebFragment.class,bundle);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState, boolean isFirst) {
        super.onCreateViewLazy(savedInstanceState, isFirst);
        // Binding must come before initWebView and the load calls, since both use the webView
        // field.
        ButterKnife.bind(this, getContentView());
        initWebView();
        // With both url and content set, only the url is loaded and the method returns here.
        String url = getArguments().getString(EXTRA_URL);
        if(!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
            return;
        }
        String baseUrl = getArguments().getString(EXTRA_BASE_URL);
        String content = getArguments().getString(EXTRA_CONTENT);
        // Content with a null or empty baseUrl still loads, but through the branch below with a
        // null base.
        if(!TextUtils.isEmpty(content)){
            // 处理内容格式
            String formatHtmlContent = HtmlUtil.formatHtmlContent(content);
            if(!TextUtils.isEmpty(baseUrl)){
                // loadDataWithBaseURL, not loadData, so links in the HTML resolve against baseUrl;
                // the history URL is null.
                webView.loadDataWithBaseURL(baseUrl,formatHtmlContent,"text/html", "utf-8",null);
            }else{
                // Without a base URL relative links in the content have nothing to resolve against.
                webView.loadDataWithBaseURL(null,formatHtmlContent,"text/html", "utf-8",null);
            }
            return;
        }
        // Neither a URL nor content was given, so a blank page is shown.
        webView.loadUrl("about:blank");
    }


    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Resumes the WebView after the fragment's lazy resume; pausing below mirrors this in
        // reverse order.
        webView.onResume();
    }

    @Override
    public void onPauseLazy() {
        webView.onPause();
        super.onPauseLazy();
    }


    @Override
    public void onDestroyViewLazy() {
        // Destroys the WebView and detaches it from its parent before the superclass tears down
        // the view.
        webView.destroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        super.onDestroyViewLazy();
    }

    @Override
    protected Contract.P createPresenter(Bundle state) {
        // The fragment has no presenter logic, so an empty presenter satisfies the MVP base.
        return ContractHelper.emptyPresenter();
    }


    private void initWebView() {
        // The application's cache directory is used as the WebView app cache location.
        String cachePath = getContext().getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webView.getSettings().setAppCachePath(cachePath);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置布局方式
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Each callback checks progressBar for null before using it.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                    // Every update shows the bar with its value, and 100 hides it as INVISIBLE.
                    // For example, 40 shows 40, while 100 keeps the bar's layout space but hides
                    // it.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                FragmentActivity activity = getActivity();
                // The title reaches the host only if it implements OnReceivedTitle; otherwise it
                // is dropped.
                if(activity instanceof OnReceivedTitle){
                    ((OnReceivedTitle) activity).onReceivedTitle(title);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false for an empty URL leaves the load to the WebView itself.
                if (TextUtils.isEmpty(url)) {//判断是否为空
                    return false;
                }
                try {
                    // Schemes other than http and https, such as tel: or mailto:, go to the system
                    // through ACTION_VIEW. If no app handles them, startActivity throws, the catch
                    // returns false, and the WebView is left to handle the URL.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        //处理其他协议指定的动作
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    // 加载的url如果是http或https，直接在这里把链接加载出来
                    webView.loadUrl(url);
                    // The WebView loads http and https links itself, and returning true keeps them
                    // out of an external browser.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar with GONE when the page finishes, which frees its layout space.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error hides the bar too, so it does not stay visible after a failed page.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
    }


}
