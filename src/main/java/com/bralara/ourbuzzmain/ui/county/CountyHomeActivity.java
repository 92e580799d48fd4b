/*
 * Home screen that sends a signed-out user to sign-up and otherwise builds
 * CountyHomeActivityResources for the logged-in user, then sets up a row of four icon buttons. The
 * buttons are text views drawn in an icon font and share one click handler, onClick, which picks
 * the target screen by view id. Options-menu items with matching ids launch the same kinds of
 * screens, and every launch uses the same enter/hold transition pair.
 */
package com.bralara.ourbuzzmain.ui.county;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.NotificationModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.resources.CountyHomeActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;
import com.bralara.ourbuzzmain.ui.ChangeLocationActivity;
import com.bralara.ourbuzzmain.ui.FavouriteActivity;
import com.bralara.ourbuzzmain.ui.MenuActivity;
import com.bralara.ourbuzzmain.ui.SearchActivity;
import com.bralara.ourbuzzmain.ui.SignUpActivity;
import com.bralara.ourbuzzmain.ui.WebViewActivity;

import java.util.ArrayList;

public class CountyHomeActivity extends BaseActivity implements View.OnClickListener{


    CountyHomeActivityResources countyHomeActivityResources;
    UserModel userModel;
    ArrayList<NotificationModel> notificationModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_town_home);
        RegionColorHandler.setMainColors(this);

        // getParcelableArrayListExtra returns null when the launching intent carries no list under
        // this key.
        notificationModels = getIntent().getParcelableArrayListExtra(UtilHelpers.NOTIFICATION_EXTRA_KEY);
        userModel = UserDataSource.newInstance().getLoggedInUser();

        // With no logged-in user, the sign-up screen is opened and this activity finishes, so the
        // resources object stays null; initView below still runs in both branches.
        if (userModel == null) {
            startActivity(new Intent(this, SignUpActivity.class));
            overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            finish();
        } else
            countyHomeActivityResources = new CountyHomeActivityResources(
                    this, userModel);

        // Asks the framework to rebuild the options menu, which calls onCreateOptionsMenu and
        // onPrepareOptionsMenu again.
        invalidateOptionsMenu();
        initView();
    }

    private void clearIonCache() {
        Ion.getDefault(this).getCache().clear();
        Ion.getDefault(this).getBitmapCache().clear();
    }

    /**
     * Returning true keeps the menu shown, but no menu resource is inflated in this method.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Ids that none of the three checks match fall through to the superclass, which decides
     * whether the item is consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_menu) {
            startActivity(new Intent(this, MenuActivity.class));
            overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            return true;
        }

        if (id == R.id.action_search) {
            // search district
            startActivity(new Intent(this, SearchActivity.class));
            overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            return true;
        }

        if (id == R.id.action_map) {
            startActivity(new Intent(this, ChangeLocationActivity.class));
            overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            return true;
        }

        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The three values travel under fixed extra keys, so the receiving screen must read these
     * exact key strings.
     */
    private void openWebViewActivity(int cat_id, String title, String url) {
        Intent aboutIntent = new Intent(this, WebViewActivity.class);
        aboutIntent.putExtra("about_cat_id_extra", cat_id);
        aboutIntent.putExtra("about_title_extra", title);
        aboutIntent.putExtra("about_url_extra", url);
        startActivity(aboutIntent);
        overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
    }

    /**
     * Looks up the four icon views, styles them and wires their clicks, then gives each a glyph
     * and hides search and map.
     */
    private void initView() {
        /*
         * Top Navigation Buttons
		 */
        TextView menuIcon = (TextView) findViewById(R.id.icon_menu);
        TextView searchIcon = (TextView) findViewById(R.id.icon_search);
        TextView mapIcon = (TextView) findViewById(R.id.icon_map);
        TextView fav_icon = (TextView) findViewById(R.id.icon_fav);
        setAttrs(menuIcon, searchIcon,mapIcon, fav_icon);

        // getHexSpanned turns each hex code into the glyph text, which only renders as an icon
        // because setAttrs has already applied the icon typeface.
        searchIcon.setText(UtilHelpers.getHexSpanned("f0ce"));
        mapIcon.setText(UtilHelpers.getHexSpanned("f0b3"));
        menuIcon.setText(UtilHelpers.getHexSpanned("f0d7"));
        fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));

        // GONE also removes the view from layout, so these two icons take no space and cannot be
        // clicked.
        searchIcon.setVisibility(View.GONE);
        mapIcon.setVisibility(View.GONE);

    }

    /**
     * Gives each view the icon font and the region icon colour, and registers this activity as its
     * click listener so that onClick receives all four.
     */
    private void setAttrs(TextView... controls) {
        for (TextView textView : controls) {
            textView.setTypeface(UtilHelpers.getIconFont());
            textView.setTextColor(RegionColorHandler.getIconColor());
            textView.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_search) {
            startActivity(new Intent(this, SearchActivity.class));
            overridePendingTransition(R.anim.enter_activity,
                    R.anim.hold_activity);
        } else if (v.getId() == R.id.icon_map) {
            startActivity(new Intent(this, ChangeLocationActivity.class));
            overridePendingTransition(R.anim.enter_activity,
                    R.anim.hold_activity);
        } else if (v.getId() == R.id.icon_menu) {
            startActivity(new Intent(this, MenuActivity.class));
            overridePendingTransition(R.anim.enter_activity,
                    R.anim.hold_activity);

        } else if (v.getId() == R.id.icon_fav) {
            startActivity(new Intent(this, FavouriteActivity.class));
            overridePendingTransition(R.anim.enter_activity,
                    R.anim.hold_activity);

        }
    }
}
