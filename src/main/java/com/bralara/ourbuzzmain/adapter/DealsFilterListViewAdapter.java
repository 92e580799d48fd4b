/*
 * Adapter for the deals filter list: each row shows one category's icon glyph and title, and the
 * row view is tagged with the category ID. A new row is inflated on every getView call. The
 * constructor's selected position only affects the background of a recycled view passed in for
 * that position.
 */
package com.bralara.ourbuzzmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.CategoryModel;

import java.util.List;

public class DealsFilterListViewAdapter extends BaseAdapter {
    Context context;
    List<CategoryModel> list;
    static int id = 11;
    /**
     * Position whose recycled view gets the unselected-line colour in getView.
     */
    int selected = 0;

    public DealsFilterListViewAdapter(Context context, List<CategoryModel> list, int selected) {
        this.context = context;
        this.list = list;
        this.selected = selected;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private int currentPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Records the most recent position rendered.
        this.currentPosition = position;

        if (selected == position && convertView != null) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.default_line_indicator_unselected_color));
        }


        listView = new View(context);
        listView = inflater.inflate(R.layout.deals_filter_list_view_item, null);

        TextView itemImage = (TextView) listView.findViewById(R.id.deals_filters_list_item_image);
        itemImage.setTypeface(UtilHelpers.getIconFont());
        // A category without an icon code hides the icon, so only the title shows.
        if (list.get(position).getIconCode() != null) {
            itemImage.setText(UtilHelpers.getHexSpanned(list.get(position).getIconCode()));
        } else {
            itemImage.setVisibility(View.GONE);
        }


        TextView txtTitle = (TextView) listView.findViewById(R.id.deals_filters_list_item_text);
        txtTitle.setText(list.get(position).getCategoryTitle());
        txtTitle.setTypeface(UtilHelpers.getFont());
        // Tags the row with its category ID, so the ID can be read back from the row view without
        // the list.
        listView.setTag(list.get(position).getCategoryID());

        initVariable();
        initResources();

        return listView;
    }

    private void initVariable() {
    }

    private void initResources() {
    }

    private View listView = null;
}
