/*
 * Shows one banner image loaded from a URL supplied at creation. newInstance stores the URL in the
 * arguments bundle and onCreate reads it back. onCreateView inflates the layout and hands the URL
 * to Ion, which loads it into the banner view.
 */
package com.bralara.ourbuzzmain.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.koushikdutta.ion.Ion;
import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.UtilHelpers;

public class AboutRegionImageFragment extends Fragment {
    private static final String IMAGE_URL = "image_url";

    private String imageUrl;
    protected View rootView;
    protected ImageView aboutRegionContentBanner;


    public AboutRegionImageFragment() {
        // Required empty public constructor
    }


    /**
     * Keeping the URL in the arguments rather than a constructor lets the framework restore it
     * when it recreates the fragment through the empty constructor.
     */
    public static AboutRegionImageFragment newInstance(String imageUrl) {
        AboutRegionImageFragment fragment = new AboutRegionImageFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString(IMAGE_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_about_region_image, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        aboutRegionContentBanner = view.findViewById(R.id.about_region_content_banner);

        // The image is sized to the full device width and half that height, so 1080 wide gives
        // 1080 by 540. The placeholder shows until the load completes.
        int width = UtilHelpers.getDeviceWidth(getActivity());
        Ion.with(aboutRegionContentBanner)
                .resize(width, width / 2)
                .placeholder(R.drawable.enhanced_place_holder)
                .load(imageUrl);
    }
}
