/*
 * Fills the screen for one region about-category: a toolbar showing the passed title, an image
 * pager with a page indicator, and a text block with the category's details. The constructor loads
 * the logged-in user first, since setData filters by that user's content region. It then looks up
 * the views before setData and setTypeFaceToText use them. initToolbar must run before
 * setTypeFaceToText because it assigns toolbar_title.
 */
package com.bralara.ourbuzzmain.resources;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.AboutRegionImagePagerAdapter;
import com.bralara.ourbuzzmain.database.RegionAboutDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.fragments.AboutRegionImageFragment;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.RegionAboutModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.ui.AboutRegionContentActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class AboutRegionContentActivityResources{

    AboutRegionContentActivity context;
    String title;
    int contentTypeID;
    private Toolbar toolbar;
    TextView toolbar_title;
    TextView about_region_content;
    ViewPager about_here_view_pager;
    FrameLayout about_here_view_pager_holder;
    CirclePageIndicator about_here_view_pager_indicator;
    UserModel userModel;


    public AboutRegionContentActivityResources(AboutRegionContentActivity context, int contentTypeID, String title) {
        this.context = context;
        this.title = title;
        this.contentTypeID = contentTypeID;
        userModel = UserDataSource.newInstance().getLoggedInUser();
        initVariables();
        initToolbar();
        setData();
        setTypeFaceToText();
    }

    private void setData() {
        RegionAboutDataSource regionAboutDataSource = new RegionAboutDataSource();
        // Content is looked up by category ID and the user's content region. Only the first result
        // is shown, and an empty list leaves the pager and the text untouched.
        List<RegionAboutModel> regionAboutModels = regionAboutDataSource.getRegionAboutAllByCatID(contentTypeID,userModel.getContentRegionID());
        if(regionAboutModels.size() > 0){
            RegionAboutModel regionAboutModel = regionAboutModels.get(0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) about_here_view_pager_holder.getLayoutParams();;
            // The pager holder is set to half the device width by integer division: a
            // 1080-pixel-wide screen gives a height of 540, and 1081 also gives 540.
            params.height = UtilHelpers.getDeviceWidth(context)/2;
            about_here_view_pager_holder.setLayoutParams(params);
            ArrayList<AboutRegionImageFragment> fragmentList = new ArrayList<>();
            List<String> imagesUrl = regionAboutModel.getImages();
            // One image fragment is made per image URL, in list order, and the indicator is then
            // bound to the pager so it tracks the pager's pages.
            for(String imageUrl:imagesUrl){
                fragmentList.add(AboutRegionImageFragment.newInstance(imageUrl));
            }

            AboutRegionImagePagerAdapter imagePagerAdapter = new AboutRegionImagePagerAdapter(context.getSupportFragmentManager(),fragmentList);
            about_here_view_pager.setAdapter(imagePagerAdapter);
            about_here_view_pager_indicator.setViewPager(about_here_view_pager);
            about_here_view_pager_indicator.setFillColor(RegionColorHandler.getBackgroundColor());

            // Region 3 details are treated as HTML. Each h3 heading is wrapped in a fixed font
            // colour and every CRLF becomes a line-break tag, and then Html.fromHtml renders the
            // result as spannable text.
            if(regionAboutModel.getRegionID() == 3){
                String details =  regionAboutModel.getDetails();
                details = details.replaceAll("<h3>","<h3><font color='#08B2CE'>");
                details = details.replaceAll("</h3>","</font></h3>");
                details = details.replaceAll("\r\n","<br />");
                about_region_content.setText(Html.fromHtml(details),TextView.BufferType.SPANNABLE);
            }else {
                // Other regions show plain text. A null details value becomes empty, and each CRLF
                // is doubled to leave a blank line between paragraphs, so A, CRLF, B becomes A,
                // two CRLFs, B.
                String details = regionAboutModel.getDetails() != null?regionAboutModel.getDetails().replace("\r\n",  "\r\n" + "\r\n"):"";
                about_region_content.setText(details);
            }
        }
    }

    private void setTypeFaceToText(){
        toolbar_title.setTypeface(UtilHelpers.getFont());
        about_region_content.setTypeface(UtilHelpers.getFont());
    }

    private void initVariables(){
        about_region_content = (TextView) context.findViewById(R.id.about_region_content);
        about_here_view_pager_holder = (FrameLayout) context.findViewById(R.id.about_here_view_pager_holder);
        about_here_view_pager = (ViewPager) context.findViewById(R.id.about_here_view_pager);
        about_here_view_pager_indicator = (CirclePageIndicator) context.findViewById(R.id.about_here_view_pager_indicator);
    }

    private void initToolbar(){
        toolbar = (Toolbar) context.findViewById(R.id.about_region_content_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        context.setSupportActionBar(toolbar);
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context.getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(title);
        Drawable drawable = RegionColorHandler.changeDrawableColor(R.drawable.back_icon,RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through onBackPressed, so it follows the activity's normal
                // back handling rather than calling finish directly.
                context.onBackPressed();
            }
        });
    }
}
