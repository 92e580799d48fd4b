/*
 * Shows one slide of a view pager: an image loaded from a URL above a header and a description,
 * all taken from an AppSlideModel passed in through the fragment arguments.
 */
package com.bralara.ourbuzzmain.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.AppSlideModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class MainViewPagerFragment extends Fragment {
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    public MainViewPagerFragment(){}

    /**
     * The model travels as a Serializable argument, so onCreateView depends on the fragment being
     * built here; otherwise getArguments would be null there.
     */
    public static final MainViewPagerFragment newInstance(AppSlideModel model){
        MainViewPagerFragment f= new MainViewPagerFragment();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(EXTRA_MESSAGE, model);

        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        AppSlideModel appSlideModel= (AppSlideModel)getArguments().getSerializable(EXTRA_MESSAGE);
        View v = inflater.inflate(R.layout.fragment_main_activity_viewpager, container, false);

        ImageView viewpager_fragment_image = (ImageView) v.findViewById(R.id.viewpager_fragment_image);

        // Set image
        String url = appSlideModel.getImage();
        if(!URLUtil.isValidUrl(url)){
            url = "http://" + url;
        }

        // White shows while loading and on failure, and the memory policy neither reads from nor
        // writes to Picasso's memory cache.
        Picasso.get().load(url).placeholder(R.color.White).error(R.color.White).memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).into(viewpager_fragment_image);

        TextView title =(TextView) v.findViewById(R.id.title);
        title.setText(appSlideModel.getHeader());
        title.setTypeface(UtilHelpers.getFont());

        TextView contentline1 =(TextView) v.findViewById(R.id.contentline1);
        contentline1.setText(appSlideModel.getDescription());
        contentline1.setTypeface(UtilHelpers.getFont());

        return v;
    }
}
