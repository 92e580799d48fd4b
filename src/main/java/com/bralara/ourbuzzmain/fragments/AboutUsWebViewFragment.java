/*
 * Shows a URL from the fragment arguments in a WebView with JavaScript and DOM storage enabled,
 * covering page loads with a cancelable progress dialog. URLs containing "pdf" are wrapped in a
 * Google Drive viewer address so the WebView can render them. The dialog is built in onCreateView
 * before the WebView is set up. The page client shows it when a page starts and hides it on finish
 * or error, and the chrome client also hides it at 100 percent progress.
 */
package com.bralara.ourbuzzmain.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.bralara.ourbuzzmain.R;

public class AboutUsWebViewFragment extends Fragment {
    private ProgressDialog pDialog;
    private String url;
    private static final String ARG_URL = "ARG_URL";
    /**
     * Captured in onCreateView and used as the dialog's context.
     */
    private Activity activity;

    public static AboutUsWebViewFragment newInstance(String url) {
        AboutUsWebViewFragment fragment = new AboutUsWebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public AboutUsWebViewFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       View root = inflater.inflate(R.layout.fragment_about_us_web_view, container, false);
        activity = getActivity();
        // Must run before initVariables starts the load, so that onPageStarted finds a dialog to
        // show.
        initProgressView();
        initVariables(root);
        return root;
    }

    private void initProgressView() {
        pDialog = new ProgressDialog(activity);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(true);
    }

    private void initVariables(View view) {
        WebView webView = view.findViewById(R.id.webview_fragment_web_view);
         webView.getSettings().setJavaScriptEnabled(true);
         webView.getSettings().setDomStorageEnabled(true);
         String pageUrl = url;
         // A plain substring test anywhere in the URL, so "report.pdf" and a path like
         // "/pdfs/page" both take the viewer route. The URL is appended as is, without encoding.
         if(url.contains("pdf"))
             pageUrl = "http://drive.google.com/viewerng/viewer?embedded=true&url=" + url;

         webView.loadUrl(pageUrl);
         webView.setWebChromeClient(new WebChromeClient() {
             @Override
             public void onProgressChanged(WebView view, int newProgress) {
                 super.onProgressChanged(view, newProgress);
                 // dismiss the loading dialog once the page has fully loaded
                 if (newProgress == 100) {
                     if (pDialog != null)
                         pDialog.dismiss();
                 }
             }
         });

         webView.setWebViewClient(new WebViewClient() {
             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 // Delegating to the default lets the WebView itself load links clicked on the
                 // page.
                 return super.shouldOverrideUrlLoading(view, url);
             }

             @Override
             public void onPageStarted(WebView view, String url, Bitmap favicon) {
                 super.onPageStarted(view, url, favicon);
                 // Skips showing when the dialog is already open from an earlier page start, or
                 // when the fragment is no longer attached to an activity.
                 if (pDialog != null && !pDialog.isShowing() && getActivity() != null) {
                     pDialog.show();
                 }
             }

             @Override
             public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                 // A load error closes the dialog so it does not stay over the failed page.
                 super.onReceivedError(view, request, error);
                 if (pDialog != null) {
                     pDialog.dismiss();
                 }
             }

             @Override
             public void onPageFinished(WebView view, String url) {
                 if (pDialog != null) {
                     pDialog.dismiss();
                 }
             }
         });
    }
}
