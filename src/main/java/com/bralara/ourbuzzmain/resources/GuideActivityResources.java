/*
 * Sets up the guide screen: a ViewPager of six image pages linked to a dot indicator, and a done
 * text that sends the user home. The constructor loads the logged-in user, then finds and wires
 * the views, then attaches the click listener and font. The last two steps use the done text view
 * found in initVariables, so they must follow it.
 */
package com.bralara.ourbuzzmain.resources;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.GuideViewPagerAdapter;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.fragments.GuideFragment;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.ui.GuideActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class GuideActivityResources {
    TextView guide_activity_done_textview;
    ViewPager guide_activity_viewpager;
    CirclePageIndicator guide_activity_viewpager_indicator;
    GuideActivity context;
    boolean done_clicked = false;
    UserModel userModel;
    GuideViewPagerAdapter guideViewPagerAdapter;

    private Toolbar toolbar;

    public GuideActivityResources(GuideActivity context) {
        this.context = context;
        userModel = UserDataSource.newInstance().getLoggedInUser();
        initVariables();
        initClickListener();
        setTypeFaceToText();

    }


    private void initVariables() {
        guide_activity_done_textview = (TextView) context.findViewById(R.id.guide_activity_done_textview);
        guide_activity_viewpager = context.findViewById(R.id.guide_activity_viewpager);
        guide_activity_viewpager_indicator = context.findViewById(R.id.guide_activity_viewpager_indicator);
        // The adapter receives the whole fragment list at once; page count and order come from
        // getMainViewPagerFragmentList.
        guideViewPagerAdapter = new GuideViewPagerAdapter(context.getSupportFragmentManager(),
                getMainViewPagerFragmentList());
        guide_activity_viewpager.setAdapter(guideViewPagerAdapter);
        // The indicator is bound after the pager has its adapter, since it takes its dot count
        // from that adapter.
        guide_activity_viewpager_indicator.setViewPager(guide_activity_viewpager);
    }

    private void initClickListener() {
        guide_activity_done_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the click before navigating makes repeated taps do nothing while the
                // transition home runs.
                guide_activity_done_textview.setClickable(false);
                // Goes home using a slide-in-from-right enter animation and a fade-out exit
                // animation.
                UtilHelpers.GOHOME(context,R.anim.enter_activity_from_right,R.anim.fadeout_activity);
                Log.d("Tag","onClick: done");
            }
        });
    }

    private void setTypeFaceToText() {
        guide_activity_done_textview.setTypeface(UtilHelpers.getFont());
    }


    /**
     * Each GuideFragment gets one drawable; list order is page order, so adding an entry adds one
     * page and one indicator dot.
     */
    ArrayList<GuideFragment> getMainViewPagerFragmentList() {
        ArrayList<GuideFragment> fragmentList = new ArrayList<GuideFragment>();
        fragmentList.add(GuideFragment.newInstance(R.drawable.guide_image_1));
        fragmentList.add(GuideFragment.newInstance(R.drawable.guide_image_2));
        fragmentList.add(GuideFragment.newInstance(R.drawable.guide_image_3));
        fragmentList.add(GuideFragment.newInstance(R.drawable.guide_image_4));
        fragmentList.add(GuideFragment.newInstance(R.drawable.guide_image_5));
        fragmentList.add(GuideFragment.newInstance(R.drawable.guide_image_6));
        return fragmentList;
    }

}
