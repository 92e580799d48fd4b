/*
 * Loads the content needed for the logged-in user's content region, then leaves the current
 * screen. The constructor that takes an activity starts a batch of network services. Three of them
 * report back to onHandleResponse under the identifiers "related_region", "RESPONCE_REGION_ABOUT"
 * and "RESPONCE_APP_SLIDE", and each sets a done flag. When a call fails, content already stored
 * locally counts as success; with none stored, proceedWithError hides the progress bar and shows
 * an alert. Once all three flags are set, proceedFurther opens the sign-up screen or the county
 * home and finishes the activity. Without a network, all three flags are set at once, so
 * navigation happens immediately.
 */
package com.bralara.ourbuzzmain.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.AppSlideSource;
import com.bralara.ourbuzzmain.database.RegionAboutDataSource;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.ads.AdSpaceService;
import com.bralara.ourbuzzmain.services.ads.AdsPromotedByRegionService;
import com.bralara.ourbuzzmain.services.ads.AdsSponsoredByRegionService;
import com.bralara.ourbuzzmain.services.events.EventsByRegionService;
import com.bralara.ourbuzzmain.services.favourite.FavoritesAllService;
import com.bralara.ourbuzzmain.services.favourite.FavoritesTypeService;
import com.bralara.ourbuzzmain.services.generic.AgeRangeService;
import com.bralara.ourbuzzmain.services.generic.AppSlideService;
import com.bralara.ourbuzzmain.services.generic.GetGenderService;
import com.bralara.ourbuzzmain.services.generic.SiteInfoService;
import com.bralara.ourbuzzmain.services.listers.ListerTypesService;
import com.bralara.ourbuzzmain.services.regions.RegionAboutByRegionService;
import com.bralara.ourbuzzmain.services.regions.RelatedTownsService;
import com.bralara.ourbuzzmain.ui.SignUpActivity;

public class CountyContentLoader implements ServiceObserver {
    /**
     * Decides whether the constructor puts up a progress dialog.
     */
    boolean showLoading;
    /**
     * Chooses the home navigation: as a new task with enter animations, or from the left with exit
     * animations.
     */
    boolean newTask;

    UserModel userModel;
    Activity context;

    /**
     * Done flags; proceedFurther goes on only when all three are true.
     */
    boolean responseRoot = false;
    boolean responceRegionAbout = false;

    /**
     * Cancel flags; each is set when a failed call finds no local content, and proceedWithError
     * shows the alert if any is set.
     */
    boolean responseRootCancel = false;
    boolean responceRegionAboutCancel = false;
    boolean responseAppSlides = false;
    boolean responceAppSlidesCancel = false;


    /**
     * Sets no context, shows no dialog and starts no services. An instance built this way should
     * be used only for refreshContent, because proceedFurther and proceedWithError need context.
     */
    public CountyContentLoader() {
        showLoading = false;
        newTask = true;


        userModel = UserDataSource.newInstance().getLoggedInUser();
    }

    public CountyContentLoader(Activity context, boolean showLoading, boolean newTask) {
        this.showLoading = showLoading;
        this.newTask = newTask;
        this.context = context;

        // Skips the dialog if one is already showing, so loaders that overlap do not stack
        // dialogs.
        if (showLoading && !UtilHelpers.isProgressbarShowing()) {
            if (newTask) {
                UtilHelpers.showProgressbar(context,"Downloading content...");
            } else {
                UtilHelpers.showProgressbar(context, "Updating ...");
            }
        }

        // The logged-in user must be non-null, since the region ID is read from it straight away.
        userModel = UserDataSource.newInstance().getLoggedInUser();

        if (UtilHelpers.HAVENETWORKCONNECTION()) {
            // Only these three services get this loader and an identifier. The services after them
            // are started without it, so their results never hold up navigation.
            new RelatedTownsService(this, userModel.getContentRegionID(), "related_region").callService(userModel.getContentRegionID());
            new RegionAboutByRegionService(this, "RESPONCE_REGION_ABOUT").callService(userModel.getContentRegionID());
            new AppSlideService(this, "RESPONCE_APP_SLIDE").callService(userModel.getContentRegionID());
            new EventsByRegionService().callService(userModel.getContentRegionID());

            new AdsPromotedByRegionService().callService(userModel.getContentRegionID());
            new AdsSponsoredByRegionService().callService(userModel.getContentRegionID());
            new AdSpaceService().callService();

            new SiteInfoService().callService();

            new GetGenderService().callService();
            new FavoritesTypeService().callService();
            new AgeRangeService().callService();
            new ListerTypesService().callService();
            new FavoritesAllService().callService();

        } else {
            // Offline, the three gated loads are treated as done, so the app goes on with whatever
            // is cached.
            responseRoot = true;
            responceRegionAbout = true;
            responseAppSlides = true;

            proceedFurther();
        }

    }

    @Override
    public void onHandleResponse(String identifier, int responce) {
        // Identifiers are matched ignoring case. An identifier not listed here is ignored.
        if (identifier.equalsIgnoreCase("related_region")) {
            if (responce == 200) {
                responseRoot = true;
                proceedFurther();
            } else {
                // A failed call still counts as success if the local database already has child
                // regions for this region.
                int listerSize = RegionDataSource.newInstance().getAllRegionsByParentId(userModel.getContentRegionID()).size();
                if (listerSize > 0) {
                    responseRoot = true;
                    proceedFurther();
                } else if (!responceRegionAboutCancel) {
                    responseRootCancel = true;
                    proceedWithError();
                }

            }

        } else if (identifier.equalsIgnoreCase("RESPONCE_REGION_ABOUT")) {
            if (responce == 200) {
                responceRegionAbout = true;
                proceedFurther();

            } else {
                // The fallback counts stored about entries under category 6 for the region.
                int listerSize = new RegionAboutDataSource().getRegionAboutAllByCatID(6, userModel.getContentRegionID()).size();
                if (listerSize > 0) {
                    responceRegionAbout = true;
                    proceedFurther();
                } else if (!responseRootCancel) {
                    responceRegionAboutCancel = true;
                    proceedWithError();
                }

            }

        } else if (identifier.equalsIgnoreCase("RESPONCE_APP_SLIDE")) {
            if (responce == 200) {
                responseAppSlides = true;
                proceedFurther();
            } else {
                // The same fallback is used for slides: stored slides for the region count as
                // success.
                int listerSize = AppSlideSource.newInstance().getAllSlides(userModel.getContentRegionID()).size();
                if (listerSize > 0) {
                    responseAppSlides = true;
                    proceedFurther();
                } else if (!responceAppSlidesCancel) {
                    responceAppSlidesCancel = true;
                    proceedWithError();
                }

            }

        }


    }

    private void proceedWithError() {
        // One set cancel flag is enough to show the alert.
        if (responceRegionAboutCancel || responseRootCancel || responceAppSlidesCancel) {
            UtilHelpers.hideProgressbar();
            UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
        }
    }

    private void proceedFurther() {
        // Every successful callback calls this method, so only the last of the three to arrive
        // gets past this check.
        if (responceRegionAbout && responseRoot && responseAppSlides) {

            // The user is read again here instead of using the field. A null user sends the app to
            // sign-up.
            UserModel userModel1 = UserDataSource.newInstance().getLoggedInUser();

            RegionColorHandler.initVariables();

            if (userModel1 == null) {
                Intent i = new Intent(context, SignUpActivity.class);
                context.startActivity(i);
                context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            } else {
                UtilHelpers.saveToken(userModel1.getServiceToken());

                if (newTask) {
                    UtilHelpers.GOCOUNTYHOMEAsNewTask(context, R.anim.enter_activity, R.anim.hold_activity);
                } else {
                    UtilHelpers.GOCOUNTYHOME(context, R.anim.enter_activity_from_left, R.anim.exit_activity);
                }
            }

            // This runs on both paths, so the dialog is closed and the loading activity finished
            // whether or not a user exists.
            UtilHelpers.hideProgressbar();
            context.finish();
        }
    }

    /**
     * refresh content
     */
    public void refreshContent() {
        // Restarts the ad and region-about services without an observer. The results only refresh
        // stored data and never trigger navigation.
        Log.d("REFRESH_CONTENT", "refreshContent: ");
        new AdsPromotedByRegionService().callService(userModel.getContentRegionID());
        new AdsSponsoredByRegionService().callService(userModel.getContentRegionID());
        new AdSpaceService().callService();
        new RegionAboutByRegionService().callService(userModel.getContentRegionID());


    }
}
