/*
 * Shows a URL in the activity's WebView with JavaScript, DOM storage and zoom controls enabled,
 * wrapping it in an embedded online document viewer when it contains "pdf". A non-cancelable
 * progress dialog is shown when a page starts loading and dismissed when progress reaches 100 or
 * the page finishes. The toolbar takes RegionColorHandler colours, and its back arrow calls
 * onBackPressed.
 */
package com.bralara.ourbuzzmain.resources;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.ui.WebViewActivity;

public class WebViewActivityResources {

    WebViewActivity webViewActivity;
    String title;
    int aboutcatID;

    WebView webview_activity_web_view;
    TextView toolbar_title;
    String url;
    private Toolbar toolbar;
    private ProgressDialog pDialog;

    /**
     * url must be assigned before initVariables, which reads and may rewrite it. initProgressView
     * comes first so the WebView callbacks find pDialog, and setTypeFaceToText needs the
     * toolbar_title assigned in initToolbar.
     */
    public WebViewActivityResources(WebViewActivity webViewActivity, int aboutcatID, String title, String url) {
        this.webViewActivity = webViewActivity;
        this.title = title;
        this.aboutcatID = aboutcatID;
        initProgressView();
        this.url = url;
        initVariables();
        initToolbar();

        setTypeFaceToText();
    }

    private void initProgressView() {
        pDialog = new ProgressDialog(webViewActivity);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setIndeterminateDrawable(UtilHelpers.getProgressDrawable(webViewActivity));
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(true);
        // Not cancelable by the user, so only the load callbacks below close it.
        pDialog.setCancelable(false);
    }

    private void setTypeFaceToText() {
        toolbar_title.setTypeface(UtilHelpers.getFont());
    }

    private void initVariables() {
        webview_activity_web_view = (WebView) webViewActivity.findViewById(R.id.webview_activity_web_view);
        webview_activity_web_view.getSettings().setBuiltInZoomControls(true);
        webview_activity_web_view.getSettings().setJavaScriptEnabled(true);
        webview_activity_web_view.getSettings().setDomStorageEnabled(true);

        // The check is case-sensitive and matches anywhere in the URL, so any link whose text
        // contains "pdf" is wrapped. The original URL is appended unencoded as the viewer's url
        // parameter.
        if (url.contains("pdf")) {
            url = "http://drive.google.com/viewerng/viewer?embedded=true&url=" + url;
        }

        webview_activity_web_view.loadUrl(url);

        webview_activity_web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Both this and onPageFinished may dismiss the dialog. Dialog.dismiss does nothing
                // when the dialog is not showing, so whichever runs second has no effect.
                if (newProgress == 100) {
                    if (pDialog != null)
                        pDialog.dismiss();
                }
            }
        });

        webview_activity_web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets the WebView load navigations itself rather
                // than handing them to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // show() throws BadTokenException if the activity's window is no longer valid. It
                // is caught so the page-start callback does not crash.
                try {
                    if (pDialog != null) {
                        if (!pDialog.isShowing()) {
                            pDialog.show();
                        }
                    }
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
            }
        });
    }

    private void initToolbar() {
        toolbar = (Toolbar) webViewActivity.findViewById(R.id.webview_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        webViewActivity.setSupportActionBar(toolbar);

        webViewActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        webViewActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webViewActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(title);
        // The back icon is recoloured to the toolbar text colour so it matches the title.
        Drawable navigation_icon = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(navigation_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewActivity.onBackPressed();
            }
        });
    }
}
