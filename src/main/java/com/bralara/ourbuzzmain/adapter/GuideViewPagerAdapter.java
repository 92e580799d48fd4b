/*
 * Serves the given guide fragments as ViewPager pages, with the page at index i being
 * fragmentList.get(i).
 */
package com.bralara.ourbuzzmain.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bralara.ourbuzzmain.fragments.GuideFragment;

import java.util.List;

/**
 * One page per guide fragment the caller passes, in list order.
 */
public class GuideViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Referenced rather than copied, so the pages are the very fragment instances the caller
     * built.
     */
    private List<GuideFragment> fragmentList;

    public GuideViewPagerAdapter(FragmentManager fm, List<GuideFragment> fragmentList) {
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
