/*
 * Renders each sub-region as a single text row in the shared font. getView inflates a new row on
 * every call and tags the row view with the region's id, which code holding the row can read back
 * with getTag.
 */
package com.bralara.ourbuzzmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.RegionModel;

import java.util.List;

public class SubRegionAdapter extends ArrayAdapter<RegionModel> {

    Context context;
    List<RegionModel> regionModels;

    public SubRegionAdapter(Context context, List<RegionModel> values) {
        // -1 is never used for inflation, because getView inflates sub_region_list_view_item
        // itself.
        super(context, -1, values);
        this.regionModels = values;
        this.context = context;

    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View rowView = inflater.inflate(R.layout.sub_region_list_view_item, parent, false);

        TextView textView = (TextView) rowView.findViewById(R.id.sub_region_item_title);

        textView.setText(regionModels.get(position).getRegionTitle());
        textView.setTypeface(UtilHelpers.getFont());
        // The tag is the region id rather than the position, so it still identifies the region if
        // the list order changes.
        rowView.setTag(regionModels.get(position).getRegionID());
        return rowView;
    }
}
