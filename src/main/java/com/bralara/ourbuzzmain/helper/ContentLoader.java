/*
 * Loads a user's region content and then leaves the loading screen. The three- and four-argument
 * constructors show an optional progress dialog and fire a batch of service calls for the
 * logged-in user's content region. Only the Root category, region-about and app-slide calls report
 * back, through onHandleResponse, and each of those three sets its flag on a 200 response or when
 * matching data is already stored locally. Once all three are set, proceedFurther opens
 * SignUpActivity when no user is logged in and the home screen otherwise, then finishes the
 * activity. Without a network connection the flags are set at once and the stored data is used.
 */
package com.bralara.ourbuzzmain.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.AppSlideSource;
import com.bralara.ourbuzzmain.database.CategoryDataSource;
import com.bralara.ourbuzzmain.database.RegionAboutDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.ads.AdSpaceService;
import com.bralara.ourbuzzmain.services.ads.AdsPromotedByRegionService;
import com.bralara.ourbuzzmain.services.ads.AdsSponsoredByRegionService;
import com.bralara.ourbuzzmain.services.categories.CategoriesService;
import com.bralara.ourbuzzmain.services.events.EventsByRegionService;
import com.bralara.ourbuzzmain.services.favourite.FavoritesAllService;
import com.bralara.ourbuzzmain.services.favourite.FavoritesTypeService;
import com.bralara.ourbuzzmain.services.generic.AgeRangeService;
import com.bralara.ourbuzzmain.services.generic.AppSlideService;
import com.bralara.ourbuzzmain.services.generic.GetGenderService;
import com.bralara.ourbuzzmain.services.generic.SiteInfoService;
import com.bralara.ourbuzzmain.services.listers.ListerTypesService;
import com.bralara.ourbuzzmain.services.regions.RegionAboutByRegionService;
import com.bralara.ourbuzzmain.ui.SignUpActivity;

public class ContentLoader implements ServiceObserver {
    /**
     * Read from UserDataSource at construction. Its content region id scopes every region call, so
     * it must not be null when those calls are made.
     */
    UserModel userModel;
    boolean showLoading = false;
    /**
     * Picks the progress label and whether home is opened as a new task or with the
     * slide-from-left transition.
     */
    boolean newTask = true;
    Activity context;

    /**
     * One success flag per tracked response; navigation waits until all three are true.
     */
    boolean responseRoot = false, responceRegionAbout = false;
    /**
     * Set when a tracked response failed and no stored data can stand in for it; proceedWithError
     * then shows the error dialog.
     */
    boolean responseRootCancel = false, responceRegionAboutCancel = false;
    boolean responseAppSlides = false, responceAppSlidesCancel = false;
    /**
     * -1 means no raId was given. Any other value routes navigation through proceedFurther(int),
     * which passes it on to the home screen.
     */
    private int raId = -1;

    /**
     * Leaves context null and fires no calls; refreshContent uses only userModel, not the context.
     */
    public ContentLoader() {
        userModel = UserDataSource.newInstance().getLoggedInUser();
    }

    public ContentLoader(Activity context, boolean showLoading, boolean newTask) {
        this.showLoading = showLoading;
        this.newTask = newTask;
        this.context = context;

        if (showLoading) {
            if (newTask)
                UtilHelpers.showProgressbar(context, "Downloading content...");
            else
                UtilHelpers.showProgressbar(context, "Updating ...");
        }

        userModel = UserDataSource.newInstance().getLoggedInUser();

        // When online, only the first three calls pass this loader as observer. The rest run
        // without one, so their results never reach onHandleResponse and do not hold up
        // navigation.
        if (UtilHelpers.HAVENETWORKCONNECTION()) {
            // CATEGORIES ROOT
            new CategoriesService(this, "Root", context.getString(R.string.find_a_text)).callService("" + userModel.getContentRegionID());
            // Region About
            new RegionAboutByRegionService(this, "RESPONCE_REGION_ABOUT").callService(userModel.getContentRegionID());
            new AppSlideService(this, "RESPONCE_APP_SLIDE").callService(userModel.getContentRegionID());

            // EVENTS
            new EventsByRegionService().callService(userModel.getContentRegionID());
            // Ads Promoted
            new AdsPromotedByRegionService().callService(userModel.getContentRegionID());
            // Ads Sponsored
            new AdsSponsoredByRegionService().callService(userModel.getContentRegionID());
            // AD Space
            new AdSpaceService().callService();

            // Site Info
            new SiteInfoService().callService();

            // Gender
            new GetGenderService().callService();

            new FavoritesTypeService().callService();

            new AgeRangeService().callService();

            new ListerTypesService().callService();

            new FavoritesAllService().callService();

        } else {
            // Offline, the three tracked loads count as done, so navigation proceeds at once using
            // whatever is already stored.
            responseRoot = true;
            responceRegionAbout = true;
            responseAppSlides = true;
            proceedFurther();
        }
    }

    /**
     * Same as the three-argument constructor except that raId is stored first, so every later
     * proceedFurther call carries it through to the home screen.
     */
    public ContentLoader(Activity context, boolean showLoading, boolean newTask, int raId) {
        this.raId = raId;
        this.showLoading = showLoading;
        this.newTask = newTask;
        this.context = context;

        if (showLoading) {
            if (newTask)
                UtilHelpers.showProgressbar(context, "Downloading content...");
            else
                UtilHelpers.showProgressbar(context, "Updating ...");
        }

        userModel = UserDataSource.newInstance().getLoggedInUser();

        if (UtilHelpers.HAVENETWORKCONNECTION()) {
            // CATEGORIES ROOT
            new CategoriesService(this, "Root", context.getString(R.string.find_a_text)).callService("" + userModel.getContentRegionID());
            // Region About
            new RegionAboutByRegionService(this, "RESPONCE_REGION_ABOUT").callService(userModel.getContentRegionID());
            new AppSlideService(this, "RESPONCE_APP_SLIDE").callService(userModel.getContentRegionID());

            // EVENTS
            new EventsByRegionService().callService(userModel.getContentRegionID());
            // Ads Promoted
            new AdsPromotedByRegionService().callService(userModel.getContentRegionID());
            // Ads Sponsored
            new AdsSponsoredByRegionService().callService(userModel.getContentRegionID());
            // AD Space
            new AdSpaceService().callService();

            // Site Info
            new SiteInfoService().callService();

            // Gender
            new GetGenderService().callService();

            new FavoritesTypeService().callService();

            new AgeRangeService().callService();

            new ListerTypesService().callService();

            new FavoritesAllService().callService();

        } else {
            responseRoot = true;
            responceRegionAbout = true;
            responseAppSlides = true;
            proceedFurther(raId);
        }
    }

    /**
     * Each tracked tag treats a 200 response, or any stored rows for it, as success. Root and
     * region-about check each other's cancel flag, so if both fail only the first to fail shows an
     * error. For example, Root failing sets responseRootCancel, and a later region-about failure
     * then skips its dialog.
     */
    @Override
    public void onHandleResponse(String tag, int responseCode) {
        if (tag.equalsIgnoreCase("Root")) {
            if (responseCode == 200) {
                responseRoot = true;
                proceedFurther();
            } else if (new CategoryDataSource().getCategoriesByParentID(0).size() > 0) {
                responseRoot = true;
                proceedFurther();
            } else if (!responceRegionAboutCancel) {
                responseRootCancel = true;
                proceedWithError();
            }
        } else if (tag.equalsIgnoreCase("RESPONCE_REGION_ABOUT")) {

            if (responseCode == 200) {
                responceRegionAbout = true;
                proceedFurther();
            } else if (new RegionAboutDataSource().getRegionAboutAllByCatID(6, userModel.getContentRegionID()).size() > 0) {
                responceRegionAbout = true;
                proceedFurther();
            } else if (!responseRootCancel) {
                responceRegionAboutCancel = true;
                proceedWithError();
            }
        } else if (tag.equalsIgnoreCase("RESPONCE_APP_SLIDE")) {

            if (responseCode == 200) {
                responseAppSlides = true;
                proceedFurther();
            } else if (AppSlideSource.newInstance().getAllSlides(userModel.getContentRegionID()).size() > 0) {
                responseAppSlides = true;
                proceedFurther();
            } else if (!responceAppSlidesCancel) {
                // The app-slide branch guards on its own flag, so it shows its error at most once.
                responceAppSlidesCancel = true;
                proceedWithError();
            }
        }
    }

    private void proceedWithError() {
        // Each caller sets one of these flags just before calling, so the progress dialog is
        // hidden and the message shown; the activity stays open.
        if (responceRegionAboutCancel || responseRootCancel || responceAppSlidesCancel) {
            UtilHelpers.hideProgressbar();
            UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
        }
    }

    private void proceedFurther() {
        // With a raId this delegates without checking the flags here; the overload checks them
        // itself.
        if (raId != -1) {
            proceedFurther(raId);
        } else if (responceRegionAbout && responseRoot && responseAppSlides) {
            // The user is read again here, not taken from the field, and region colours are
            // initialised before any screen opens.
            UserModel userModel = UserDataSource.newInstance().getLoggedInUser();
            RegionColorHandler.initVariables();
            if (userModel == null) {
                Intent intent = new Intent(context, SignUpActivity.class);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            } else {
                UtilHelpers.saveToken(userModel.getServiceToken());
                if (newTask) {
                    UtilHelpers.GoHomeAsNewTask(context, R.anim.enter_activity, R.anim.hold_activity);
                } else
                    UtilHelpers.GOHOME(context, R.anim.enter_activity_from_left, R.anim.exit_activity);
            }
            UtilHelpers.hideProgressbar();
            // Finishing the loading activity keeps Back from returning to it after navigation.
            context.finish();
        }
    }

    /**
     * Same steps as proceedFurther() but hands raId to the home-screen helpers.
     */
    private void proceedFurther(int raId) {
        if (responceRegionAbout && responseRoot && responseAppSlides) {
            UserModel userModel = UserDataSource.newInstance().getLoggedInUser();
            RegionColorHandler.initVariables();
            if (userModel == null) {
                Intent intent = new Intent(context, SignUpActivity.class);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            } else {
                UtilHelpers.saveToken(userModel.getServiceToken());
                if (newTask) {
                    UtilHelpers.GoHomeAsNewTask(context, R.anim.enter_activity, R.anim.hold_activity, raId);
                } else
                    UtilHelpers.GOHOME(context, R.anim.enter_activity_from_left, R.anim.exit_activity, raId);
            }
            UtilHelpers.hideProgressbar();
            context.finish();
        }
    }

    /**
     * Re-fetches ads and region-about data with no observer attached, so no flag changes, no
     * progress dialog and no navigation follow.
     */
    public void refreshContent() {
        Log.d("REFRESH_CONTENT", "refreshContent: ");
        // Ads Promoted
        new AdsPromotedByRegionService().callService(userModel.getContentRegionID());
        // Ads Sponsored
        new AdsSponsoredByRegionService().callService(userModel.getContentRegionID());
        // AD Space
        new AdSpaceService().callService();
        new RegionAboutByRegionService().callService(userModel.getContentRegionID());
    }
}
