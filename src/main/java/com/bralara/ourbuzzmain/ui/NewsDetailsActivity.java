/*
 * Shows one news item passed in as a Parcelable: a banner image, title, author line and HTML
 * description, plus up to four icon buttons for its link, photos, videos and share text.
 * initToolbar sets up the region-coloured toolbar with a back arrow and an add button.
 * initViewData then fills the views, and setAttrs styles the buttons. onClick turns each button
 * into an outgoing intent built from the same stored NewsModel, and the add button opens the
 * region's news-adding web page.
 */
package com.bralara.ourbuzzmain.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.NewsModel;
import com.bralara.ourbuzzmain.models.RegionModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

public class NewsDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initViewData and read by setAttrs and onClick. It stays null when the intent lacks
     * the "news_pass_key" extra.
     */
    private NewsModel newsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        RegionColorHandler.setMainColors(this);
        HomeIconHelperClass.newInstance(this);

        // Toolbar first, then data. initViewData returns early when there is no news item, leaving
        // the toolbar as the only part filled in.
        initToolbar();
        initViewData();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.news_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setTextColor(RegionColorHandler.getTextColor());
        toolbarTitle.setText(R.string.main_category_news);
        toolbarTitle.setTypeface(UtilHelpers.getFont());

        // The add button is wired to this activity's onClick, which handles it under the
        // toolbar_add case.
        TextView toolbarAdd = toolbar.findViewById(R.id.toolbar_add);
        toolbarAdd.setClickable(true);
        toolbarAdd.setTypeface(UtilHelpers.getIconFont());
        toolbarAdd.setText(UtilHelpers.getHexSpanned("f174"));
        toolbarAdd.setTextColor(RegionColorHandler.getTextColor());
        toolbarAdd.setOnClickListener(this);

        toolbar.setNavigationIcon(RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor()));
        // The navigation arrow closes the screen directly with the exit animation, without going
        // through onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.exit_activity);
            }
        });
    }

    private void initViewData() {
        newsModel = getIntent().getParcelableExtra("news_pass_key");

        // Without a news item, none of the views below are filled and setAttrs is never called.
        // That matters because setAttrs reads newsModel.
        if (newsModel == null)
            return;

        ImageView newsBannerImageview = findViewById(R.id.news_banner);
        TextView newsLink = findViewById(R.id.news_link);
        TextView newsPhotos = findViewById(R.id.news_photos);
        TextView newsVideos = findViewById(R.id.news_videos);
        TextView newsShare = findViewById(R.id.news_share);


        TextView newsTitle = findViewById(R.id.news_title);
        TextView newsBy = findViewById(R.id.news_by);
        TextView newsDesc = findViewById(R.id.news_desc);

        // Argument order is a contract with setAttrs, which reaches the views by index: 0 link, 1
        // photos, 2 videos, 3 share.
        setAttrs(newsLink, newsPhotos, newsVideos, newsShare);

        if (newsModel.getImage() != null) {
            // The banner is sized to the device width at a 2:1 ratio; for example, 1080 pixels
            // wide gives 540 high. Without an image it keeps its layout visibility.
            int width = UtilHelpers.getDeviceWidth(this);

            newsBannerImageview.setVisibility(View.VISIBLE);
            Ion.with(newsBannerImageview)
                    .resize(width, width / 2)
                    .placeholder(R.drawable.enhanced_place_holder)
                    .load(newsModel.getImage());
        }

        newsTitle.setText(newsModel.getTitle());
        newsBy.setTextColor(RegionColorHandler.getIconColor());
        // Only the text before the first space of the news date is shown, so a date followed by a
        // time shows just the date.
        newsBy.setText("By " + newsModel.getPostedBy() + " on " + newsModel.getNewsDate().split(" ")[0]);
        // The description is HTML and is rendered as styled text in legacy mode.
        newsDesc.setText(HtmlCompat.fromHtml(newsModel.getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    private void setAttrs(TextView... textViews) {
        // Styling applies only when a user is logged in. The region background colour is added
        // only when the region record has a non-empty colour string.
        UserModel userModel = UserDataSource.newInstance().getLoggedInUser();

        if (userModel != null) {
            RegionModel regionModel = RegionDataSource.newInstance().getRegionDetail(userModel.getContentRegionID());

            for (TextView textView : textViews) {
                textView.setTypeface(UtilHelpers.getIconFont());
                textView.setTextColor(RegionColorHandler.getTextColor());
                textView.setOnClickListener(this);

                if (regionModel != null && !TextUtils.isEmpty(regionModel.getColorBackground()))
                    textView.setBackgroundColor(Color.parseColor(regionModel.getColorBackground()));
            }
        }

        // Each button is made visible only when its URL is non-null; otherwise it keeps its layout
        // visibility.
        if (newsModel.getURLLink() != null) {
            textViews[0].setVisibility(View.VISIBLE);
            textViews[0].setText(UtilHelpers.getHexSpanned("f0c0"));
        }
        if (newsModel.getURLPhotos() != null) {
            textViews[1].setVisibility(View.VISIBLE);
            textViews[1].setText(UtilHelpers.getHexSpanned("f171"));
        }
        if (newsModel.getURLVideo() != null) {
            textViews[2].setVisibility(View.VISIBLE);
            textViews[2].setText(UtilHelpers.getHexSpanned("f172"));
        }
        if (newsModel.getShareUrl() != null) {
            textViews[3].setVisibility(View.VISIBLE);
            textViews[3].setText(UtilHelpers.getHexSpanned("f0d8"));
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for a click that builds no intent, such as add with no logged-in user, and
        // then nothing is started.
        Intent intent = null;

        switch (v.getId()) {
            case R.id.news_link:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsModel.getURLLink()));
                break;

            case R.id.news_photos:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsModel.getURLPhotos()));
                break;

            case R.id.news_videos:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsModel.getURLVideo()));
                break;

            case R.id.news_share:
                // Share sends the share URL as plain text with ACTION_SEND, so any app that
                // accepts text can handle it.
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, newsModel.getShareUrl());
                intent.setType("text/plain");
                break;
            case R.id.toolbar_add:
                // Open the web page for adding news in the user's region
                UserModel userModel = UserDataSource.newInstance().getLoggedInUser();
                if (userModel != null) {
                    // The add page is addressed by the URL alias of the user's region from
                    // getRegionID, while setAttrs looks up the colours by getContentRegionID.
                    String newsAddUrl = "https://www.community-hub.example/" +
                            RegionDataSource.newInstance().getRegionDetail(userModel.getRegionID()).getURLAlias() +
                            "/news/add/";
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsAddUrl));
                }

                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the hold and exit animation pair replaces the
        // default transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_activity, R.anim.exit_activity);
    }
}
