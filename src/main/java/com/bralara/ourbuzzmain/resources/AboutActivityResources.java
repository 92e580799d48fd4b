/*
 * Sets up the About screen for an AboutActivity: a region-coloured toolbar with a back button, and
 * a four-button segmented control that swaps web-view fragments in one container. The constructor
 * runs initToolbar and then initView, and both look up views with findViewById, so the activity's
 * layout must already be set when this object is created. Four fragments are created once in
 * initView and reused. onCheckedChanged replaces the container's content with the fragment for the
 * checked button.
 */
package com.bralara.ourbuzzmain.resources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.fragments.AboutUsWebViewFragment;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.ui.AboutActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AboutActivityResources implements RadioGroup.OnCheckedChangeListener{


    /**
     * The activity supplies the views, the action bar and the fragment manager; every step in this
     * class goes through it.
     */
    AboutActivity context;
    private Toolbar toolbar;
    TextView toolbar_title;
    protected RadioButton aboutActivityToggleButtonLeft;
    protected RadioButton aboutActivityToggleButtonMiddle;
    protected RadioButton aboutActivityToggleButtonMiddle2;
    protected RadioButton aboutActivityToggleButtonRight;
    protected SegmentedGroup segmentParent;
    AboutUsWebViewFragment termsAboutUsWebViewFragment;
    AboutUsWebViewFragment generalAboutUs;
    AboutUsWebViewFragment faqsAboutUsWebViewFragment;
    AboutUsWebViewFragment privacyAboutUsWebViewFragment;
    /**
     * Holds only the latest transaction. A fresh one is begun for every change because a committed
     * transaction cannot be reused.
     */
    FragmentTransaction ft;

    public AboutActivityResources(AboutActivity aboutActivity) {
        this.context = aboutActivity;
        initToolbar();
        initView();
    }

    private void initToolbar(){
        toolbar = (Toolbar) context.findViewById(R.id.about_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        context.setSupportActionBar(toolbar);
        // The built-in title is hidden so the custom toolbar_title view shows the text in the
        // region's text colour instead.
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context.getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(R.string.about_title_text);
        // The back icon is recoloured to the text colour so it matches the title.
        Drawable drawable = RegionColorHandler.changeDrawableColor(R.drawable.back_icon,RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity and then passing 0 for enter and exit_activity for exit
                // gives the leaving screen its exit animation and the screen underneath none.
                context.finish();
                context.overridePendingTransition(0, R.anim.exit_activity);
            }
        });
    }

    private void initView(){
        aboutActivityToggleButtonLeft = (RadioButton) context.findViewById(R.id.about_activity_toggle_button_left);
        aboutActivityToggleButtonMiddle = (RadioButton) context.findViewById(R.id.about_activity_toggle_button_middle);
        aboutActivityToggleButtonMiddle2 = (RadioButton) context.findViewById(R.id.about_activity_toggle_button_middle_2);
        aboutActivityToggleButtonRight = (RadioButton) context.findViewById(R.id.about_activity_toggle_button_right);

        aboutActivityToggleButtonLeft.setTypeface(UtilHelpers.getFont());
        aboutActivityToggleButtonMiddle.setTypeface(UtilHelpers.getFont());
        aboutActivityToggleButtonMiddle2.setTypeface(UtilHelpers.getFont());
        aboutActivityToggleButtonRight.setTypeface(UtilHelpers.getFont());

        segmentParent = (SegmentedGroup) context.findViewById(R.id.segment_parent);

        // Each fragment is built from a fixed page address. They are kept in fields so later
        // switches reuse the same instances.
        generalAboutUs = AboutUsWebViewFragment.newInstance("https://www.regionportal.example/downloads/company/general.aspx");
        termsAboutUsWebViewFragment = AboutUsWebViewFragment.newInstance("https://www.regionportal.example/company/app/terms.aspx");
        privacyAboutUsWebViewFragment = AboutUsWebViewFragment.newInstance("https://www.regionportal.example/company/app/privacy.aspx");
        faqsAboutUsWebViewFragment = AboutUsWebViewFragment.newInstance("https://www.regionportal.example/company/app/faqs.aspx");

        segmentParent.setTintColor(RegionColorHandler.getBackgroundColor(),RegionColorHandler.getTextColor());
        ft = context.getSupportFragmentManager().beginTransaction();
        // The terms page is added first so the container is filled before any button is checked.
        ft.add(R.id.about_activity_fragment_container,termsAboutUsWebViewFragment).commit();
        // The listener is registered before the middle button is checked, so the check below calls
        // onCheckedChanged. That replaces the container with the same terms fragment, so the
        // selected segment and the shown page agree.
        segmentParent.setOnCheckedChangeListener(this);
        aboutActivityToggleButtonMiddle.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each id maps to one fragment: left to general, middle to terms, middle_2 to privacy and
        // right to FAQs. Any other id changes nothing.
        if(checkedId == R.id.about_activity_toggle_button_left){
            ft = context.getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.about_activity_fragment_container,generalAboutUs).commit();
        }else if(checkedId == R.id.about_activity_toggle_button_middle){
            ft = context.getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.about_activity_fragment_container,termsAboutUsWebViewFragment).commit();
        }else if(checkedId == R.id.about_activity_toggle_button_middle_2){
            ft = context.getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.about_activity_fragment_container,privacyAboutUsWebViewFragment).commit();
        }else if(checkedId == R.id.about_activity_toggle_button_right){
            ft = context.getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.about_activity_fragment_container,faqsAboutUsWebViewFragment).commit();
        }
    }
}
