/*
 * Fills a given LinearLayout with one tappable row per RegionAboutModel, each followed by a
 * divider line, instead of backing a list view. The constructor clears the layout and builds all
 * rows at once, so creating a new instance is how the contents get replaced. Tapping a row opens
 * WebViewActivity with that model's category id, title and URL as extras.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.RegionAboutModel;
import com.bralara.ourbuzzmain.ui.WebViewActivity;

import java.util.List;

public class AboutRegionSubCatAdapter {
    Activity mContext;
    List<RegionAboutModel> regionAboutModels;
    LinearLayout parent;

    public AboutRegionSubCatAdapter(Activity context, List<RegionAboutModel> regionAboutModels, LinearLayout parent) {
        this.regionAboutModels = regionAboutModels;
        mContext = context;
        this.parent = parent;
        this.parent.removeAllViews();
        addViews();
    }

    private void addViews() {
        for (int i = 0; i < regionAboutModels.size(); i++) {
            View child = getView(i);
            parent.addView(child);
            // A divider follows every row, the last one included: three models give six children,
            // row, line, row, line, row, line.
            addDivider(-1);
        }
    }

    private void addDivider(int position) {
        ImageView grayLine = new ImageView(mContext);
        grayLine.setBackgroundResource(R.drawable.horizontal_line);

        // A position of -1 appends the line at the end; any other value inserts it at that child
        // index of the layout.
        if (position == -1)
            parent.addView(grayLine);
        else
            parent.addView(grayLine, position);

    }

    public View getView(int position) {
        View rowView;
        LayoutInflater shInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = shInflater.inflate(R.layout.region_sub_cat_list_view_item, null);

        LinearLayout wrapper=rowView.findViewById(R.id.category_item_wrapper);
        // The index is stored as a string tag and parsed back on click, so the listener reads the
        // model from the list at tap time; for the third row the tag is "2".
        wrapper.setTag(position+"");
        wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos=Integer.parseInt(v.getTag().toString());
                Intent aboutIntent = new Intent(mContext, WebViewActivity.class);
                aboutIntent.putExtra("about_cat_id_extra", regionAboutModels.get(pos).getCatID());
                aboutIntent.putExtra("about_title_extra", regionAboutModels.get(pos).getTitle());
                aboutIntent.putExtra("about_url_extra", regionAboutModels.get(pos).getURL());
                mContext.startActivity(aboutIntent);
                mContext.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            }
        });


        TextView catName = rowView.findViewById(R.id.category_item_title);
        TextView icon = rowView.findViewById(R.id.icon_tv);

        catName.setText(regionAboutModels.get(position).getTitle());
        catName.setTypeface(UtilHelpers.getFont());

        // With no icon code the icon view keeps whatever text the inflated layout gives it, but it
        // still gets the icon font and colour.
        if (regionAboutModels.get(position).getIconCode() != null)
            icon.setText(UtilHelpers.getHexSpanned(regionAboutModels.get(position).getIconCode()));
        icon.setTypeface(UtilHelpers.getIconFont());
        icon.setTextColor(RegionColorHandler.getIconColor());

        return rowView;
    }


}
