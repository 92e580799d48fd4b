/*
 * Home screen for a town region that also acts as the landing point for notifications. onCreate
 * reads a notification list and two numeric ids from the intent, sends a signed-out user to
 * sign-up, and otherwise calls handleNotification. With a notification list, the three invoke
 * methods fill one intent per notification into the shared intents array, and the whole array is
 * launched together as a back stack. With an empty list, it shows a dialog that can switch the
 * user's content region via changeRegion, or shows a plain message. With no list but an
 * about-entry id, it opens the news or web-view screen. initView sets up the icon buttons, whose
 * clicks onClick routes by view id.
 */
package com.bralara.ourbuzzmain.ui.town;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.CategoryDataSource;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.database.RegionAboutDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.ContentLoader;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.models.NotificationModel;
import com.bralara.ourbuzzmain.models.RegionAboutModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.resources.TownHomeActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;
import com.bralara.ourbuzzmain.ui.CategoryListActivity;
import com.bralara.ourbuzzmain.ui.ChangeLocationActivity;
import com.bralara.ourbuzzmain.ui.FavouriteActivity;
import com.bralara.ourbuzzmain.ui.ListerDetailActivity;
import com.bralara.ourbuzzmain.ui.ListersActivity;
import com.bralara.ourbuzzmain.ui.MenuActivity;
import com.bralara.ourbuzzmain.ui.NewsActivity;
import com.bralara.ourbuzzmain.ui.SearchActivity;
import com.bralara.ourbuzzmain.ui.SignUpActivity;
import com.bralara.ourbuzzmain.ui.WebViewActivity;

import java.util.ArrayList;

public class TownHomeActivity extends BaseActivity implements View.OnClickListener {

    TownHomeActivityResources townHomeActivityResources;
    ArrayList<NotificationModel> notificationModels;
    UserModel userModel;

    private CategoryModel categoryModel;
    /**
     * -1 means the matching extra was absent. regionId gates the region-change dialog and is the
     * region written by changeRegion; raId selects the about screen in handleNotification.
     */
    private int regionId = -1;
    private int raId = -1;

    /**
     * Allocated by handleNotification with one slot per notification, and filled by index by the
     * invoke methods.
     */
    Intent intents[];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_town_home);
        RegionColorHandler.setMainColors(this);

        notificationModels = getIntent().getParcelableArrayListExtra(UtilHelpers.NOTIFICATION_EXTRA_KEY);
        userModel = UserDataSource.newInstance().getLoggedInUser();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Both ids arrive as strings and are parsed, so a non-numeric value throws
            // NumberFormatException here.
            if (extras.getString("extraDataPassKey") != null)
                regionId = Integer.parseInt(extras.getString("extraDataPassKey"));

            if (extras.getString("dataPassKey") != null)
                raId = Integer.parseInt(extras.getString("dataPassKey"));
        }


        // handleNotification runs only for a logged-in user; initView below runs in either case.
        if (userModel == null) {
            startActivity(new Intent(this, SignUpActivity.class));
            overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            finish();
        } else {
            townHomeActivityResources = new TownHomeActivityResources(this, userModel);

            handleNotification();
        }

        invalidateOptionsMenu();
        initView();
    }

    /**
     * The title and message come from the launching intent, and the message gets a follow-up
     * question appended. Choosing OK runs changeRegion before dismissing; Cancel only dismisses.
     */
    private void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getIntent().getStringExtra("title"));
        builder.setCancelable(true);
        builder.setMessage(getIntent().getStringExtra("message") + " Do you want to see more?");

        builder.setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                changeRegion();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel_text, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // getButton only returns the button once the dialog has been shown, so the colour is
        // applied after show().
        AlertDialog alertDialog = builder.show();
        Button yesBtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        yesBtn.setTextColor(RegionColorHandler.getBackgroundColor());
    }

    private void clearIonCache() {
        Ion.getDefault(this).getCache().clear();
        Ion.getDefault(this).getBitmapCache().clear();
    }

    /**
     * Only one source drives the result. A non-null notification list wins over raId, and raId is
     * checked only when the list is null.
     */
    private void handleNotification() {
        if (notificationModels != null ) {
            intents = new Intent[notificationModels.size()];

            for (int i = 0; i < notificationModels.size(); i++) {
                NotificationModel notificationModel = notificationModels.get(i);

                // Only the category that sits second to last opens the listers screen. For a list
                // [category 5, category 7, lister 9], size − 2 = 1, so index 0 opens
                // CategoryListActivity, index 1 opens ListersActivity and index 2 opens
                // ListerDetailActivity.
                if (notificationModel.getType() == UtilHelpers.TYPE_CATEGORY && i == (notificationModels.size() - 2)) {
                    // open listers categories list view
                    invokeListersScreen(notificationModel.getId(), i);
                } else if (notificationModel.getType() == UtilHelpers.TYPE_CATEGORY) {
                    // open a category view listing any number of categories
                    invokeCategoryScreen(notificationModel.getId(), i);
                } else if (notificationModel.getType() == UtilHelpers.TYPE_LISTER) {
                    // open a lister's detail view
                    invokeListersDetailsScreen(notificationModel.getId(), i);
                }

            }

                // startActivities places the intents as a stack with the last one on top, so Back
                // walks down through the earlier screens. An empty list leaves length 0 and falls
                // through to the dialog or message branches.
                if (intents.length > 0) {
                    startActivities(intents);
                    overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                }
                else if(regionId != -1){
                    showDialog();
                }
                else {
                    UtilHelpers.AlertDialogMessage(this, getIntent().getStringExtra("title"), getIntent().getStringExtra("message"));
                }


        }else if (raId != - 1){
            RegionAboutDataSource dataSource = new RegionAboutDataSource();
            // The entry is looked up by its fixed title, so raId opens NewsActivity only when it
            // equals that entry's ID; otherwise, or if no such entry exists, it opens
            // WebViewActivity. Both screens get raId back as a string under the same key.
            RegionAboutModel newsHub_content = dataSource.getRegionAboutAllByTitle("News Hub");
            // open region about screen
            if (newsHub_content != null && raId == newsHub_content.getID().intValue() ) {
                Intent newsIntent = new Intent(this, NewsActivity.class);
                newsIntent.putExtra("dataPassKey", String.valueOf(raId));
                startActivity(newsIntent);
            }else {
                Intent aboutDetailIntent = new Intent(this, WebViewActivity.class);
                aboutDetailIntent.putExtra("dataPassKey", String.valueOf(raId));
                startActivity(aboutDetailIntent);
            }

            overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);

        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Writes into intents at intentPosition, so it needs handleNotification to have allocated the
     * array first. If the category is not in the local store, the title falls back to an empty
     * string.
     */
    public void invokeCategoryScreen(int catID, int intentPosition) {

        CategoryModel cat = new CategoryDataSource().getCategoriesByID(catID);


        // open new intent
        Intent parentIntent = new Intent(this, CategoryListActivity.class);

        if (cat == null)
            parentIntent.putExtra("title", "");
        else
            parentIntent.putExtra("title", cat.getCategoryTitle());

        parentIntent.putExtra("parentID", catID);
        parentIntent.putExtra("childCount", 1);

        intents[intentPosition] = parentIntent;
    }

    /**
     * Same lookup and empty-title fallback as invokeCategoryScreen, but it targets the listers
     * screen and passes the id under "categoryID".
     */
    public void invokeListersScreen(int catID, int intentPosition) {
        CategoryModel cat = new CategoryDataSource().getCategoriesByID(catID);

        // open new intent
        Intent parentIntent = new Intent(this, ListersActivity.class);

        if (cat == null)
            parentIntent.putExtra("title", "");
        else
            parentIntent.putExtra("title", cat.getCategoryTitle());

        parentIntent.putExtra("categoryID", catID);

        intents[intentPosition] = parentIntent;
    }

    /**
     * Needs no local lookup; only the lister id is passed to the detail screen.
     */
    public void invokeListersDetailsScreen(int listerID, int intentPosition) {
        // lister detail activity
        // open new intent
        Intent parentIntent = new Intent(this, ListerDetailActivity.class);
        parentIntent.putExtra("lister_id", listerID);
        intents[intentPosition] = parentIntent;
    }

    /**
     * Styles and wires the four icons, then sets their glyphs. Unlike the county screen, only the
     * map icon is hidden here, so search stays visible.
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

        searchIcon.setText(UtilHelpers.getHexSpanned("f0ce"));
        mapIcon.setText(UtilHelpers.getHexSpanned("f0b3"));
        menuIcon.setText(UtilHelpers.getHexSpanned("f0d7"));
        fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));

        mapIcon.setVisibility(View.GONE);

    }

    /**
     * Applies the icon font and region icon colour to each view and makes this activity the click
     * listener, which is what lets onClick handle all four icons.
     */
    private void setAttrs(TextView... controls) {
        for (TextView textView : controls) {
            textView.setTypeface(UtilHelpers.getIconFont());
            textView.setTextColor(RegionColorHandler.getIconColor());
            textView.setOnClickListener(this);
        }

    }

    /**
     * Dispatches by view id to the matching screen with the shared transition; other ids are
     * ignored.
     */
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

    /**
     * Empties the local deal, event and category tables before the region switch. It re-reads the
     * logged-in user, which the region update then matches by email.
     */
    private void changeRegion() {

        DealDataSource dealDataSource = new DealDataSource();
        dealDataSource.deleteAllDeals();

        EventDataSource eventDataSource = new EventDataSource();
        eventDataSource.deleteAllEvents();

        CategoryDataSource categoryDataSource = new CategoryDataSource();
        categoryDataSource.deleteAllCategories();

        UserDataSource userDataSource = UserDataSource.newInstance();
        UserModel userModel = userDataSource.getLoggedInUser();

        whwSubRegionHandler(userDataSource, userModel);
    }


    /**
     * Stores regionId as the user's content region, then re-initialises the region colours before
     * constructing ContentLoader, so the loader starts after both have changed. The ContentLoader
     * instance is not kept; whatever it does starts from its constructor.
     */
    private void whwSubRegionHandler(UserDataSource userDataSource, UserModel userModel) {
        userDataSource.updateUserContentRegion(userModel.getEmail(), regionId);
        RegionColorHandler.initVariables();
        new ContentLoader(this, true, true);
    }

}
