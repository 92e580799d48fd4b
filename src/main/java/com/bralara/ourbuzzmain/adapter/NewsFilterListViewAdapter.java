/*
 * Backs a ListView of news categories, each row showing an icon view and the category title, with
 * the row at the selected index highlighted. Every getView call inflates a new row and tags it
 * with the category's news category id, so a click handler can read the id from the clicked view.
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
import com.bralara.ourbuzzmain.models.NewsCategoryModel;

import java.util.List;

/**
 * Filter list adapter. The row at index selected gets the highlight colour, applied to the
 * returned row view.
 */
public class NewsFilterListViewAdapter extends BaseAdapter {
    Context context;
    List<NewsCategoryModel> list;
    static int id = 11;
    private int currentPosition = -1;
    private View listView = null;
    /**
     * The index of the highlighted row, fixed at construction; a value outside 0 to count minus 1
     * highlights no row.
     */
    int selected = 0;

    public NewsFilterListViewAdapter(Context context, List<NewsCategoryModel> list, int selected) {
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
        // Every row reports id 0; the category id travels in the row's tag instead.
        return 0;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        currentPosition = position;
        // The colour is set on the newly inflated row, which is the view returned below.

        listView = new View(context);
        listView = inflater.inflate(R.layout.news_filter_list_view_item, null);
        // Rows are never reused, so only the selected row needs a colour; the others keep the
        // layout's own background.
        if (selected == currentPosition)
            listView.setBackgroundColor(ContextCompat.getColor(context,R.color.default_line_indicator_unselected_color));
        TextView news_filters_list_item_image = listView.findViewById(R.id.news_filters_list_item_image);
        // Only the typeface is set here; no text is written to the icon view in this method.
        news_filters_list_item_image.setTypeface(UtilHelpers.getIconFont());
        TextView news_filters_list_item_text = listView.findViewById(R.id.news_filters_list_item_text);
        news_filters_list_item_text.setText(list.get(position).getTitle());
        news_filters_list_item_text.setTypeface(UtilHelpers.getFont());
        // The tag holds the category id, not the position, so a caller reading it gets the model's
        // id.
        listView.setTag(list.get(position).getNewsCatID());
        initVariable();
        initResources();
        return listView;
    }

    private void initVariable() {

    }

    private void initResources() {

    }
}
