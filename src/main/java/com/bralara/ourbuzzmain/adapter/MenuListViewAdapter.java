/*
 * Fills a menu ListView with one row per menu item, each showing an icon glyph and a name. getView
 * inflates a new row on each call and records the position and row in fields. initVariable then
 * looks up the row's text views, and initResources and setTypeFace fill them, so these three calls
 * must keep that order.
 */
package com.bralara.ourbuzzmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.MenuItemModel;

import java.util.ArrayList;

public class MenuListViewAdapter extends BaseAdapter {
    Context context;
    ArrayList<MenuItemModel> menuItemModels;
    /**
     * Shared by getView and the helpers it calls; the values are valid only during a single
     * getView call.
     */
    private int currentPosition = -1;
    private View listView = null;

    public MenuListViewAdapter(Context context, ArrayList<MenuItemModel> menuItemModels) {
        this.context = context;
        this.menuItemModels = menuItemModels;

    }

    @Override
    public int getCount() {
        return menuItemModels.size();

    }

    @Override
    public Object getItem(int position) {
        return menuItemModels.get(position);

    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused; a new row is inflated each time with no parent passed, so the
        // row root's layout parameters are not taken from the list.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        currentPosition = position;
        listView = new View(context);
        listView = inflater.inflate(R.layout.menu_activity_listview_item, null);
        initVariable();
        initResources();
        setTypeFace();
        return listView;
    }
    private void setTypeFace(){
        menu_listview_item_text.setTypeface(UtilHelpers.getFont());
    }
    TextView menu_listview_item_icon, menu_listview_item_text;


    private void initVariable() {
        menu_listview_item_icon = (TextView) listView.findViewById(R.id.menu_listview_item_icon);
        menu_listview_item_text = (TextView) listView.findViewById(R.id.menu_listview_item_text);
    }

    private void initResources() {
        menu_listview_item_icon.setTypeface(UtilHelpers.getIconFont());
        // getHexSpanned turns the model's icon code into a glyph, drawn in the icon font set on
        // the line before.
        menu_listview_item_icon.setText(UtilHelpers.getHexSpanned(menuItemModels.get(currentPosition).getIconCode()));
        menu_listview_item_text.setText(menuItemModels.get(currentPosition).getName());
    }
}
