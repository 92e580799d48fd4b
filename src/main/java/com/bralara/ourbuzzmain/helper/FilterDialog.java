/*
 * A DialogFragment that shows the filter_dialog layout and adds no behaviour of its own.
 */
package com.bralara.ourbuzzmain.helper;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralara.ourbuzzmain.R;

public class FilterDialog  extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.filter_dialog, container, false);


        return rootView;
    }
}
