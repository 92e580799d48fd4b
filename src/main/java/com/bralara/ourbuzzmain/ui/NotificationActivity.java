/*
 * Shows the notification list built by NotificationActivityResources and hands this activity to
 * HomeIconHelperClass as its update callback. Both that callback and the back button run
 * checkAndUpdateNotification, so leaving the screen updates notification state the same way the
 * callback does.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UpdatenotificationCallBack;
import com.bralara.ourbuzzmain.resources.NotificationActivityResources;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

public class NotificationActivity extends BaseActivity implements UpdatenotificationCallBack{
    NotificationActivityResources notificationActivityResources;
    /**
     * Points at this activity itself, so the home icon helper receives the updateNotification
     * method below.
     */
    UpdatenotificationCallBack updatenotificationCallBack = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        RegionColorHandler.setMainColors(this);
        notificationActivityResources=new NotificationActivityResources(this);
        HomeIconHelperClass.newInstance(this,true, updatenotificationCallBack);
    }

    @Override
    public void onBackPressed() {
        notificationActivityResources.checkAndUpdateNotification();
        super.onBackPressed();
        overridePendingTransition(0,R.anim.exit_activity);
    }

    @Override
    public void updateNotification() {
        notificationActivityResources.checkAndUpdateNotification();
    }
}
