/*
 * Fills a given LinearLayout with one tappable row per region-about item, each followed by a
 * divider line. A tap opens a web view screen with that item's category id, title and URL. All the
 * work happens in the constructor, which clears the container and builds every row at once;
 * nothing is recycled, so showing a new list means building a new instance. getView builds a
 * single row without adding it, and addViews adds each row and then its divider.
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

public class NewNineContainersSubCatAdapter {


    List<RegionAboutModel> regionAboutModels;
    LinearLayout parent;
    Activity mContext;

    public NewNineContainersSubCatAdapter(Activity context, List<RegionAboutModel> regionAboutModels, LinearLayout parent) {

        this.regionAboutModels = regionAboutModels;
        this.mContext = context;
        this.parent = parent;
        // Clearing first means a second instance on the same container replaces the rows rather
        // than appending. With 3 items the container ends with 6 children: row, line, row, line,
        // row, line.
        this.parent.removeAllViews();
        addViews();

    }

    private void addViews() {
        for (int i = 0; i < regionAboutModels.size(); i++) {
            View view = getView(i);
            parent.addView(view);
            addDivider(-1);
        }
    }

    /**
     * A value of -1 appends the line at the end; any other value inserts it at that child index.
     * addViews passes only -1.
     */
    private void addDivider(int position) {
        ImageView lineImage = new ImageView(mContext);
        lineImage.setBackgroundResource(R.drawable.horizontal_line);
        if (position == -1) {
            parent.addView(lineImage);
        } else {
            parent.addView(lineImage, position);
        }
    }

    public View getView(int position) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View listView = inflater.inflate(R.layout.new_nine_containers_sub_cat_list_view_item, null);

        LinearLayout category_item_wrapper = listView.findViewById(R.id.category_item_wrapper);

        // The row's index is stored as a string tag and parsed back on click, so the listener
        // finds the item in regionAboutModels by that index when tapped.
        category_item_wrapper.setTag(position + "");

        category_item_wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = Integer.parseInt(view.getTag().toString());
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("about_cat_id_extra", regionAboutModels.get(position).getCatID());
                intent.putExtra("about_title_extra", regionAboutModels.get(position).getTitle());
                intent.putExtra("about_url_extra", regionAboutModels.get(position).getURL());
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            }
        });
        TextView category_item_title_tv = listView.findViewById(R.id.category_item_title);
        TextView category_item_icon_tv = listView.findViewById(R.id.icon_tv);

        category_item_title_tv.setText(regionAboutModels.get(position).getTitle());
        category_item_title_tv.setTypeface(UtilHelpers.getFont());

        // The icon text is set only when an icon code exists, but the icon font and colour are
        // applied either way.
        if((regionAboutModels.get(position).getIconCode() !=null)){

            category_item_icon_tv.setText(UtilHelpers.getHexSpanned(regionAboutModels.get(position).getIconCode()));
        }
        category_item_icon_tv.setTypeface(UtilHelpers.getIconFont());
        category_item_icon_tv.setTextColor(RegionColorHandler.getIconColor());

        return listView;

    }

}
