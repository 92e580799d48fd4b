package com.bralara.ourbuzzmain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.RegionAboutDataSource;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.RegionAboutModel;
import com.bralara.ourbuzzmain.models.UrlNotificationModel;
import com.bralara.ourbuzzmain.resources.WebViewActivityResources;
import com.bralara.ourbuzzmain.services.notification.GetPushDataByID;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;
import com.google.gson.Gson;

/**
 * Shows one web page. Started with the about_* extras, or from a push message with only
 * "dataPassKey", a region-about id whose stored row gives the title and url; a row that is not
 * stored is fetched with GetPushDataByID.
 */
public class WebViewActivity extends BaseActivity implements ServiceObserver {

    WebViewActivityResources webViewActivityResources;
    int aboutCatId = 0;
    String title;
    String url;
    private String raId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        RegionColorHandler.setMainColors(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("dataPassKey") != null) {
            raId = bundle.getString("dataPassKey");
            // All stored rows are scanned; if several share the id, the last one's values win.
            for (RegionAboutModel model : new RegionAboutDataSource().getRegionAboutAll()) {
                // Compared as strings, so "42" matches id 42 but "042" or " 42" does not.
                if (raId.equals(String.valueOf(model.getID()))) {
                    aboutCatId = model.getCatID();
                    title = model.getTitle();
                    url = model.getURL();
                }
            }
        } else {
            // Links from lister, deal and event screens pass no category id.
            aboutCatId = getIntent().getIntExtra("about_cat_id_extra", 0);
            title = getIntent().getStringExtra("about_title_extra");
            url = getIntent().getStringExtra("about_url_extra");
        }

        // A push id with no stored url is fetched, and the page is then built in onHandleResponse
        // instead.
        if (raId != null && url == null) {
            new GetPushDataByID("PushData", this).callService(raId);
        } else {
            webViewActivityResources = new WebViewActivityResources(this, aboutCatId, title, url);
        }

        //Home Icon...
        HomeIconHelperClass.newInstance(this);
    }

    @Override
    public void onHandleResponse(String tag, int statusCode) {
        // Gson returns null when nothing is stored under URL_WEB_NOTIFICATION, and then no page is
        // built.
        UrlNotificationModel model = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(this).getString("URL_WEB_NOTIFICATION", null), UrlNotificationModel.class);
        if (statusCode == 200 && model != null) {
            webViewActivityResources = new WebViewActivityResources(this, aboutCatId, model.getTitle(), model.getURL());
        }
    }

    @Override
    public void onBackPressed() {
        // A push start cleared the task, so back opens the home screen.
        if (raId == null) {
            finish();
            overridePendingTransition(0, R.anim.exit_activity);
        } else {
            // TownHomeActivity is opened for every push start, whatever the user's region.
            startActivity(new Intent(WebViewActivity.this, TownHomeActivity.class));
            finish();
            overridePendingTransition(0, R.anim.exit_activity);
        }
    }

}
