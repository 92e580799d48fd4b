/*
 * Shows one lister's details and lets the user toggle it as a favourite. The lister is looked up
 * by the "lister_id" extra, first in the local lister table and then in the lister-plus table.
 * onCreate builds ListerDetailActivityResources from whichever model has an ID and starts
 * ListersDetailsService, which reports back through onHandleResponse under the tag "Listers" or
 * "Listers_Backend". The favourite icon's click starts an add or remove service; its outcome
 * arrives in favouriteResponce, which updates isFavourite, the icon and the user's notification
 * settings. On back, isFavourite is handed to the caller as a result extra.
 */
package com.bralara.ourbuzzmain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.database.ListerDataSource;
import com.bralara.ourbuzzmain.database.ListerPlusDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.FavouriteType;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.FavouriteResponceHandler;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.models.UserNotificationUpdateModel;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;
import com.bralara.ourbuzzmain.resources.ListerDetailActivityResources;
import com.bralara.ourbuzzmain.services.favourite.AddFavouriteService;
import com.bralara.ourbuzzmain.services.favourite.RemoveFavouriteService;
import com.bralara.ourbuzzmain.services.listers.ListersDetailsService;
import com.bralara.ourbuzzmain.services.notification.RemoveUserNotificationService;
import com.bralara.ourbuzzmain.services.notification.UpdateUserNotificationsService;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ListerDetailActivity extends BaseActivity implements FavouriteResponceHandler, ServiceObserver, View.OnClickListener {

    /**
     * Icon-font TextViews wired in initView; iconFav's glyph mirrors isFavourite through
     * setIconFav.
     */
    protected TextView iconFav, iconHome;

    /**
     * listerModel comes from ListerDataSource and listerPlusModel from ListerPlusDataSource;
     * wherever a lister ID is needed, the code uses listerModel when its ID is non-null and
     * listerPlusModel otherwise.
     */
    ListerModel listerModel, listerPlusModel;
    ListerDetailActivityResources listerDetailActivityResources;

    /**
     * Set to -1 when the intent carries no extras; the lookups and service calls still receive
     * that value.
     */
    int lister_id;
    /**
     * Cached favourite state, read from FavouriteDataSource on load and flipped by
     * favouriteResponce; sent back to the caller in onBackPressed.
     */
    boolean isFavourite;
    boolean isFromSubregion = false;
    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lister_detail);
        RegionColorHandler.setMainColors(this);
        userModel = UserDataSource.newInstance().getLoggedInUser();

        if (getIntent().getExtras() != null) {
            lister_id = getIntent().getExtras().getInt("lister_id");
        } else {
            lister_id = -1;
        }

        if (getIntent() != null) {
            isFromSubregion = getIntent().getBooleanExtra("isFromSubregion", false);
        } else {
            isFromSubregion = false;
        }

        // Both tables are queried with the same ID; the branches below test only the returned
        // models' IDs, not the models themselves.
        listerModel = new ListerDataSource().getListerById(lister_id);
        listerPlusModel = new ListerPlusDataSource().getListerById(lister_id);

        // A locally stored lister is shown at once and refreshed in the background under the
        // "Listers_Backend" tag, whose failures show no alert.
        if (listerModel.getListerID() != null)
        {
            listerDetailActivityResources = new ListerDetailActivityResources(this, listerModel, isFromSubregion);
            isFavourite = new FavouriteDataSource().isFavorite(listerModel.getListerID(), FavouriteType.FAV_LISTERS);
            new ListersDetailsService(this, "Listers_Backend").callService(lister_id);
        }
        else if (listerPlusModel.getListerID() != null)
        {
            listerDetailActivityResources = new ListerDetailActivityResources(this, listerPlusModel, isFromSubregion);
            isFavourite = new FavouriteDataSource().isFavorite(listerPlusModel.getListerID(), FavouriteType.FAV_LISTERS);
            new ListersDetailsService(this, "Listers_Backend").callService(lister_id);
        }
        else
        {
            // With nothing stored locally, a progress bar covers the screen, and the "Listers" tag
            // makes a failed download show an alert.
            UtilHelpers.showProgressbar(this, "Downloading content...");
            new ListersDetailsService(this, "Listers").callService(lister_id);
        }
        // Rebuilds the options menu so it reflects the chosen model and favourite state.
        invalidateOptionsMenu();
        // Must run after isFavourite is set, because initView draws the favourite glyph from it.
        initView();
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // The caller reads this extra to learn the lister's favourite state after the visit.
        intent.putExtra("favourite_result_extra_string", isFavourite);
        // When this activity is hosted inside a parent, the result has to be set on the parent to
        // reach the caller.
        if (getParent() == null) {
            setResult(RESULT_OK, intent);
        } else {
            getParent().setResult(RESULT_OK, intent);
        }
        this.finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();
    }

    @Override
    public void favouriteResponce(String responce) {
        // Restores the opacity dimmed in onClick while the request ran, whatever the response is.
        iconFav.animate()
                .alpha(1f)
                .setDuration(400);
        // After a successful add, the icon is redrawn and mobile notifications are enabled for
        // this lister.
        if (responce.equalsIgnoreCase("SuccessAdd")) {
            isFavourite = true;
            setIconFav();
            updateNotification();
        }
        // After a successful remove, both the server notification entry and the local favourite
        // row for the lister are deleted; any other response leaves the state unchanged.
        if (responce.equalsIgnoreCase("SuccessRemove")) {
            isFavourite = false;
            (new RemoveUserNotificationService()).callService((listerModel.getListerID() != null ? listerModel : listerPlusModel).getListerID());
            setIconFav();
            (new FavouriteDataSource()).deleteFavorite((listerModel.getListerID() != null ? listerModel : listerPlusModel).getListerID());
        }
    }

    /**
     * Sends a one-item list to the logged-in user's account that enables mobile and disables email
     * notifications for the current lister.
     */
    private void updateNotification() {
        UserModel userModel = UserDataSource.newInstance().getLoggedInUser();

        List<UserNotificationUpdateModel> userNotificationUpdateModelList = new ArrayList<>();
        UserNotificationUpdateModel userNotificationUpdateModel = new UserNotificationUpdateModel();
        userNotificationUpdateModel.Email = false;
        userNotificationUpdateModel.Mobile = true;
        userNotificationUpdateModel.ListerID = (listerModel.getListerID() != null ? listerModel : listerPlusModel).getListerID();
        userNotificationUpdateModelList.add(userNotificationUpdateModel);

        UpdateUserNotificationsService updateUserNotificationsService = new UpdateUserNotificationsService();
        updateUserNotificationsService.callService(userModel.getUserID(), userNotificationUpdateModelList);
    }

    @Override
    public void onHandleResponse(String service, int response) {

        // Hidden for both tags, although only the "Listers" path showed it.
        UtilHelpers.hideProgressbar();

        // Both tags reload from ListerDataSource only, so a lister kept solely in the lister-plus
        // table keeps the resources built in onCreate.
        if (service.equalsIgnoreCase("Listers")) {
            if (response == 200) {
                listerModel = new ListerDataSource().getListerById(lister_id);
                if (listerModel.getListerID() != null) {
                    listerDetailActivityResources = new ListerDetailActivityResources(this, listerModel, isFromSubregion);
                    isFavourite = new FavouriteDataSource().isFavorite(listerModel.getListerID(), FavouriteType.FAV_LISTERS);
                    invalidateOptionsMenu();
                }
            } else {
                UtilHelpers.AlertDialogMessage(this, "Something went wrong. Please try again.");
            }
        } else if (service.equalsIgnoreCase("Listers_Backend")) {
            if (response == 200) {
                listerModel = new ListerDataSource().getListerById(lister_id);
                if (listerModel.getListerID() != null) {
                    listerDetailActivityResources = new ListerDetailActivityResources(this, listerModel, isFromSubregion);
                    isFavourite = new FavouriteDataSource().isFavorite(listerModel.getListerID(), FavouriteType.FAV_LISTERS);
                    invalidateOptionsMenu();
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Dims the icon until favouriteResponce restores it. A removal needs the stored favourite
        // record's ID, while an add sends lister_id directly.
        if (view.getId() == R.id.icon_fav) {
            iconFav.animate().alpha(.5f).setDuration(400);
            if (isFavourite) {
                UsersFavoriteModel usersFavoriteModel = new FavouriteDataSource().getFavorite((listerModel.getListerID() != null ? listerModel : listerPlusModel).getListerID(), FavouriteType.FAV_LISTERS);
                (new RemoveFavouriteService(this, this)).callService(usersFavoriteModel.getFavouritesID());
            } else {
                (new AddFavouriteService(this)).callService(lister_id, FavouriteType.FAV_LISTERS);
            }
        } else if (view.getId() == R.id.icon_home) {
            // Both branches return to the home screen with a left-entry animation.
            if(userModel.getContentRegionID()==60) {
                UtilHelpers.GOHOME(this,R.anim.enter_activity_from_left,R.anim.exit_activity);
            }else {
                UtilHelpers.GOHOME(this,R.anim.enter_activity_from_left,R.anim.exit_activity);
            }
        }
    }

    private void initView() {
        iconFav = (TextView) findViewById(R.id.icon_fav);
        iconFav.setOnClickListener(this);
        iconFav.setTypeface(UtilHelpers.getIconFont());

        iconHome = (TextView) findViewById(R.id.icon_home);
        iconHome.setOnClickListener(this);
        iconHome.setTypeface(UtilHelpers.getIconFont());
        // Hex code of an icon-font glyph, rendered through getHexSpanned.
        iconHome.setText(UtilHelpers.getHexSpanned("f0f5"));

        setIconFav();
    }

    public void setIconFav() {
        // Two glyph codes distinguish favourite from not favourite; this is called again after
        // each successful add or remove.
        if (isFavourite) iconFav.setText(UtilHelpers.getHexSpanned("f0b7"));
        else iconFav.setText(UtilHelpers.getHexSpanned("f0b8"));
    }

}
