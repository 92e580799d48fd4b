/*
 * Shows a single drawable resource whose id is passed through the fragment arguments. Both
 * onCreate and onCreateView read the id, and onCreateView sets it on the image view.
 */
package com.bralara.ourbuzzmain.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bralara.ourbuzzmain.R;

public class GuideFragment extends Fragment {
    private static final String IMAGE_ID = "param1";

    private int imageId;

    public GuideFragment() {
    }

    /**
     * imageId must be a drawable resource id. getInt yields 0 when the key is missing.
     */
    public static GuideFragment newInstance(int imageId) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(IMAGE_ID, imageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageId = getArguments().getInt(IMAGE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read without a null check, so the fragment must come from newInstance.
        imageId = getArguments().getInt(IMAGE_ID);
        View rootView = inflater.inflate(R.layout.fragment_guide, container, false);
        ImageView imageView = rootView.findViewById(R.id.guide_fragment_imageview);
        imageView.setImageResource(imageId);
        return rootView;
    }
}
