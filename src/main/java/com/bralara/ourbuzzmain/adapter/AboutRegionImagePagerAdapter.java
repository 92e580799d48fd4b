/*
 * Feeds a ViewPager the image fragments in the order given, so index i shows fragmentList.get(i).
 */
package com.bralara.ourbuzzmain.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bralara.ourbuzzmain.fragments.AboutRegionImageFragment;

import java.util.List;

/**
 * One page per image fragment the caller passes, in list order.
 */
public class AboutRegionImagePagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so getCount and getItem always read the list as it is at that
     * moment.
     */
    private List<AboutRegionImageFragment> fragmentList;

    public AboutRegionImagePagerAdapter(FragmentManager fm, List<AboutRegionImageFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int index) {
        return fragmentList.get(index);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
