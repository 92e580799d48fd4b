/*
 * Feeds a ViewPager one MainViewPagerFragment per slide model, building each page's fragment from
 * the slide at the same index. The page count is the list size, so an empty list shows no pages.
 */
package com.bralara.ourbuzzmain.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bralara.ourbuzzmain.fragments.MainViewPagerFragment;
import com.bralara.ourbuzzmain.models.AppSlideModel;

import java.util.List;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    private List<AppSlideModel> slideModels;

    public MainViewPagerAdapter(FragmentManager fm, List<AppSlideModel> slideModels) {
        super(fm);
        this.slideModels =slideModels;
    }

    @Override
    public Fragment getItem(int index) {


        return MainViewPagerFragment.newInstance(slideModels.get(index));
    }


    @Override
    public int getCount() {
        return slideModels.size();
    }
}
