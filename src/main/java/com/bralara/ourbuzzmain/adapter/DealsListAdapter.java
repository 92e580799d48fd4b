/*
 * ArrayAdapter of deals that keeps its own values list and overrides getCount and getItem to read
 * it, so setValues can swap the data. checkEmpty reports through EmptyCallBack whether that list
 * is empty, letting the host show or hide an empty state. Each row shows the deal and lister
 * titles and, when the deal has an image, a banner loaded with Picasso.
 */
package com.bralara.ourbuzzmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.DealModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DealsListAdapter extends ArrayAdapter<DealModel> {

    public interface EmptyCallBack {
        public void isEmpty(boolean empty);
    }

    EmptyCallBack emptyCallBack;
    Context context;
    List<DealModel> values;

    public DealsListAdapter(Context context, EmptyCallBack emptyCallBack, List<DealModel> values) {
        // The resource argument is -1 because getView inflates its own layout. Since getCount and
        // getItem are overridden, rows come from values, not from the list ArrayAdapter keeps.
        super(context, -1, values);
        this.values = values;
        this.context = context;
        this.emptyCallBack = emptyCallBack;

    }

    /**
     * Reports on getCount, which counts the list in values.
     */
    public void checkEmpty() {
        // The callback receives true only when values has no items.
        if (getCount() == 0)
            emptyCallBack.isEmpty(true);
        else
            emptyCallBack.isEmpty(false);
    }

    public List<DealModel> getValues() {
        return values;
    }

    /**
     * Replaces the list that getCount(), getItem() and getView() read from.
     */
    public void setValues(List<DealModel> values) {
        // Neither refreshes the list nor fires EmptyCallBack; those take separate calls to
        // notifyDataSetChanged and checkEmpty.
        this.values = values;

    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public DealModel getItem(int position) {
        return values.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params. A new row is built on each call and convertView is not reused.
        View rowView = inflater.inflate(R.layout.deal_list_item, parent, false);
        TextView lister_title = (TextView) rowView.findViewById(R.id.lister_title);
        TextView deal_title = (TextView) rowView.findViewById(R.id.deal_title);
        deal_title.setText(values.get(position).getDealTitle());
        deal_title.setTypeface(UtilHelpers.getFont());
        lister_title.setText(values.get(position).getListerTitle());
        lister_title.setTypeface(UtilHelpers.getFont());
        ImageView deals_banner = (ImageView) rowView.findViewById(R.id.deals_banner);
        int deviceWidth = UtilHelpers.getDeviceWidth(context);

        // Deals without an image hide the banner so that the row holds only its titles.
        if (values.get(position).getImage() != null) {
            deals_banner.setVisibility(View.VISIBLE);
            // The image is resized to the device width by half of it; a 1080-pixel-wide screen
            // gives 1080 by 540. NO_CACHE and NO_STORE skip reading and writing Picasso's memory
            // cache, so each bind loads the image again. The same placeholder shows while loading
            // and on error.
            Picasso.get().load(values.get(position).getImage())
                    .placeholder(R.drawable.enhanced_place_holder)
                    .error(R.drawable.enhanced_place_holder)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .resize(deviceWidth, deviceWidth / 2)
                    .into(deals_banner);
        } else {
            deals_banner.setVisibility(View.GONE);
        }


        return rowView;
    }
}
