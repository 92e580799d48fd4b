/*
 * Application subclass that prepares process-wide helpers and services at startup and reacts to
 * one activity lifecycle event. onCreate hands the application context to UtilHelpers,
 * StaticIconHelper and RegionColorHandler, initializes Firebase and registers itself for activity
 * callbacks. It then starts OneSignal only for a logged-in, verified user. Of the callbacks, only
 * onActivitySaveInstanceState does work, triggering a content refresh when either home activity
 * saves its state.
 */
package com.bralara.ourbuzzmain.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.fcm.OneSignalNotificationOpenedHandler;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.ui.county.CountyHomeActivity;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;

public class OurBuzzApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    private String TAG = "OurBuzzApplication";

    @Override
    public void onCreate() {
        // The static contexts are set before super.onCreate and before any helper below reads
        // them.
        UtilHelpers.context = getApplicationContext();
        StaticIconHelper.setContext(getApplicationContext());
        super.onCreate();

        RegionColorHandler.newInstance(getApplicationContext());

        FirebaseApp.initializeApp(this);/// initialize application level firebase
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        registerActivityLifecycleCallbacks(this);

        UserModel userModel = UserDataSource.newInstance().getLoggedInUser();
        // OneSignal is started only when a stored user exists and is verified; all other launches
        // skip OneSignal setup.
        if (userModel != null && userModel.getVerified()) {
            OneSignal.startInit(this)
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .setNotificationOpenedHandler(new OneSignalNotificationOpenedHandler(this))
                    .unsubscribeWhenNotificationsAreDisabled(true)
                    .init();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // A new loader is created on every save, and town and county home screens each use their
        // own loader type.
        if (activity instanceof TownHomeActivity) {
            Log.d(TAG, "onActivitySaveInstanceState");
            ContentLoader townContentLoader = new ContentLoader();
            townContentLoader.refreshContent();

        } else if (activity instanceof CountyHomeActivity) {
            Log.d(TAG, "onActivitySaveInstanceState");
            CountyContentLoader countyContentLoader = new CountyContentLoader();
            countyContentLoader.refreshContent();
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
