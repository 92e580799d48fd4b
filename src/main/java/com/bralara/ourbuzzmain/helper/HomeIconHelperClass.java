/*
 * Sets up the activity's home icon: it gets the icon font, a glyph and the region text colour, and
 * handles taps. On a tap it can first call a notification-update callback, then it navigates home.
 * Instances come only from the newInstance factories. initView runs in the constructor, so the
 * activity's layout must already contain icon_home when one is created.
 */
package com.bralara.ourbuzzmain.helper;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.models.UserModel;

public class HomeIconHelperClass implements View.OnClickListener {


    Activity activity;

    UpdatenotificationCallBack updatenotificationCallBack;

    /**
     * Stays false for the one-argument factory, so the callback is never called on those
     * instances.
     */
    Boolean notificationSpeacial = false;

    protected TextView iconHome;

    private HomeIconHelperClass(Activity activity) {
        this.activity = activity;
        initView();
    }

    private HomeIconHelperClass(Activity activity, boolean notificationSpeacial, UpdatenotificationCallBack updatenotificationCallBack) {
        this.activity = activity;
        this.notificationSpeacial = notificationSpeacial;
        this.updatenotificationCallBack = updatenotificationCallBack;
        initView();
    }

    public static HomeIconHelperClass newInstance(Activity activity) {

        return new HomeIconHelperClass(activity);
    }

    /**
     * When notificationSpeacial is true, the callback must be non-null, because onClick calls it
     * without a check.
     */
    public static HomeIconHelperClass newInstance(Activity activity, boolean notificationSpeacial, UpdatenotificationCallBack updatenotificationCallBack) {

        return new HomeIconHelperClass(activity, notificationSpeacial, updatenotificationCallBack);
    }

    private void initView() {
        iconHome = (TextView)activity.findViewById(R.id.icon_home);
        iconHome.setTypeface(UtilHelpers.getIconFont());
        // The glyph code is turned into a character and drawn with the icon font set just above.
        iconHome.setText(UtilHelpers.getHexSpanned("f0f5"));
        iconHome.setTextColor(RegionColorHandler.getTextColor());
        iconHome.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_home:
                // A logged-in user must exist, since its region ID is read below.
                UserModel userModel = UserDataSource.newInstance().getLoggedInUser();
                // The callback runs before navigation starts.
                if (notificationSpeacial) {
                    updatenotificationCallBack.updateNotification();
                }
                if (userModel.getContentRegionID() == 60) {
                    UtilHelpers.GOHOME(activity, R.anim.enter_activity_from_left, R.anim.exit_activity);
                } else {
                    UtilHelpers.GOHOME(activity, R.anim.enter_activity_from_left, R.anim.exit_activity);
                }
                break;

        }
    }
}
