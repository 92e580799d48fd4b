/*
 * onCreate sets the layout, region colours and toolbar, then builds six MenuItemModel rows in a
 * fixed order. It binds them to the ListView through MenuListViewAdapter, with this activity as
 * the click listener. onItemClick reads the clicked row's item id and either opens a screen with
 * open(), which leaves the menu on the back stack, or signs the user out. Signing out starts
 * sign-up in a new, cleared task. Back finishes with the exit animation.
 */
package com.bralara.ourbuzzmain.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.MenuListViewAdapter;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.MenuItemModel;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

import java.util.ArrayList;

/**
 * The menu opened from the home screens: one row for each item MenuItemModel defines.
 */
public class MenuActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ArrayList<MenuItemModel> menuItemModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        RegionColorHandler.setMainColors(this);

        initToolbar();

        // The order of these adds is the order on screen. onItemClick indexes this same list by
        // position, so the adapter and the click handler must keep sharing this list.
        menuItemModels = new ArrayList<>();
        menuItemModels.add(new MenuItemModel(MenuItemModel.ABOUT_ITEM_ID, MenuItemModel.ABOUT_ICON_CODE, getString(R.string.about_title_text)));
        menuItemModels.add(new MenuItemModel(MenuItemModel.CHANGE_LOCATION_ITEM_ID, MenuItemModel.CHANGE_LOCATION_ICON_CODE, getString(R.string.change_location_title_text)));
        menuItemModels.add(new MenuItemModel(MenuItemModel.CONTACT_US_ITEM_ID, MenuItemModel.CONTACT_US_ICON_CODE, getString(R.string.contact_us_title_text)));
        menuItemModels.add(new MenuItemModel(MenuItemModel.MY_NOTIFICATIONS_ITEM_ID, MenuItemModel.MY_NOTIFICATIONS_ICON_CODE, getString(R.string.my_notification_title)));
        menuItemModels.add(new MenuItemModel(MenuItemModel.MY_PROFILE_ITEM_ID, MenuItemModel.MY_PROFILE_ICON_CODE, getString(R.string.profile_title_text)));
        menuItemModels.add(new MenuItemModel(MenuItemModel.SIGN_OUT_ITEM_ID, MenuItemModel.SIGN_OUT_ICON_CODE, getString(R.string.account_menu_sign_out_text)));

        ListView menuListView = (ListView) findViewById(R.id.menu_activity_listview);
        menuListView.setAdapter(new MenuListViewAdapter(this, menuItemModels));
        menuListView.setOnItemClickListener(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.menu_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        setSupportActionBar(toolbar);
        // The system title is hidden because toolbar_title, set at the end of this method, shows
        // the menu title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Drawable drawable = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setTypeface(UtilHelpers.getFont());
        toolbar_title.setText(R.string.account_menu_title_text);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The switch uses the item id, not the position, so reordering the rows above does not
        // change what each row opens. An id with no case does nothing.
        switch (menuItemModels.get(position).getItemId()) {
            case MenuItemModel.ABOUT_ITEM_ID:
                open(AboutActivity.class);
                break;
            case MenuItemModel.CHANGE_LOCATION_ITEM_ID:
                open(ChangeLocationActivity.class);
                break;
            case MenuItemModel.CONTACT_US_ITEM_ID:
                open(ContactUsActivity.class);
                break;
            case MenuItemModel.MY_NOTIFICATIONS_ITEM_ID:
                open(NotificationActivity.class);
                break;
            case MenuItemModel.MY_PROFILE_ITEM_ID:
                open(ProfileActivity.class);
                break;
            case MenuItemModel.SIGN_OUT_ITEM_ID:
                // The same reset the account deletion makes, with the user kept but logged out.
                UserDataSource.newInstance().logoutAllUsersFromExternal();
                // Re-initialises RegionColorHandler before SignUpActivity starts; SignUpActivity
                // applies the colours with setMainColors in its onCreate.
                RegionColorHandler.initVariables();
                Intent intent = new Intent(this, SignUpActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every screen of the signed-out
                // session, so back from sign-up cannot return to the menu or the home screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                break;
        }
    }

    private void open(Class<?> screen) {
        // The menu is not finished here, so back from the opened screen returns to it.
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
    }

    @Override
    public void onBackPressed() {
        // finish comes first, then the transition is overridden with no enter animation and the
        // exit animation, and then super.onBackPressed runs on the already finishing activity.
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();
    }
}
