package com.bralara.ourbuzzmain.resources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.NotificationRecyclerViewAdapter;
import com.bralara.ourbuzzmain.database.NotificationDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.models.UserNotificationModel;
import com.bralara.ourbuzzmain.models.UserNotificationUpdateModel;
import com.bralara.ourbuzzmain.services.notification.GetUserNotificationsService;
import com.bralara.ourbuzzmain.services.notification.UpdateUserNotificationsService;
import com.bralara.ourbuzzmain.ui.NotificationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to handle the control of Notification Activity
 */
public class NotificationActivityResources {

    NotificationActivity context; // used to pass context
    RecyclerView notification_activity_recycler_view;

    private Toolbar toolbar;
    TextView toolbar_title; // textview for main title of toolbar

    List<UserNotificationModel> userAllNotifications;
    NotificationDataSource notificationDataSource;
    UserModel userModel;


    // initialising the class with the parameter given
    public NotificationActivityResources(NotificationActivity context) {
        this.context = context;

        // initToolbar must run before setTypeFaceToText, which uses toolbar_title.
        initToolbar(); // initialising the toolbar
        initVariables(); // initialising the generic variables
        initClickListener(); // initialising the click listeners
        setTypeFaceToText(); // setting custom type face to text
        // Data loading comes last, because setNotificationData needs the recycler view from
        // initVariables.
        callServiceForData();
    }

    /*Method to initialise the toolbar and setting values to its components*/
    private void initToolbar() {
        toolbar = (Toolbar) context.findViewById(R.id.notification_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        context.setSupportActionBar(toolbar);
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context.getSupportActionBar().setDisplayShowHomeEnabled(true);

        // setting the values to toolbar custom text views
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(R.string.my_notification_title);

        Drawable icon = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending changes are sent after back navigation starts, using the adapter's
                // static state.
                context.onBackPressed();
                // update is a static flag on the adapter, raised when the user has changed
                // notification settings.
                if (NotificationRecyclerViewAdapter.update) {
                    updateUserNotification();
                }

            }
        });
    }

    //Simple update notification list in easy tap
    public void checkandupadteNotification() {
        if (NotificationRecyclerViewAdapter.update) {
            updateUserNotification();
        }
    }

    // service to update users notification list on tap easy
    private void updateUserNotification() {
        List<UserNotificationUpdateModel> userNotificationUpdateModels = new ArrayList<>();
        for (UserNotificationModel model : NotificationRecyclerViewAdapter.userNotificationModels) {
            UserNotificationUpdateModel userNotificationUpdateModel = new UserNotificationUpdateModel();
            userNotificationUpdateModel.Email = model.Email;
            userNotificationUpdateModel.Mobile = model.Mobile;
            userNotificationUpdateModel.ListerID = model.ListerID;
            userNotificationUpdateModels.add(userNotificationUpdateModel);
        }
        new UpdateUserNotificationsService().callService(userModel.getUserID(), userNotificationUpdateModels);
        // The static list and flag are reset after sending, so the same changes are not sent
        // again.
        NotificationRecyclerViewAdapter.userNotificationModels = null;
        NotificationRecyclerViewAdapter.update = false;
    }

    /*Method to initialise few common variables*/
    private void initVariables() {

        notification_activity_recycler_view = (RecyclerView) context.findViewById(R.id.notification_activity_recycler_view);


    }

    /*Method to set typeface to respective text view*/
    private void setTypeFaceToText() {

        toolbar_title.setTypeface(UtilHelpers.getFont());

    }

    /*Method to initialise the click listener*/
    private void initClickListener() {
    }

    //setup Notification Data
    public void setNotificationData(List<UserNotificationModel> userNotificationModelsList) {
        //Setup linear layout for recycler view
        notification_activity_recycler_view.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        notification_activity_recycler_view.setLayoutManager(llm);
        //creating recycler view adapter
        NotificationRecyclerViewAdapter notificationRecyclerViewAdapter = new NotificationRecyclerViewAdapter(context, userNotificationModelsList);
        notification_activity_recycler_view.setAdapter(notificationRecyclerViewAdapter);

    }

    //loads stored notifications and fetches the list from server
    public void callServiceForData() {
        userModel = UserDataSource.newInstance().getLoggedInUser();
        notificationDataSource = new NotificationDataSource();
        // Requires a logged-in user, because getUserID is called on the result.
        userAllNotifications = notificationDataSource.getUserAllNotifications(userModel.getUserID());

        if (userAllNotifications.size() > 0) {

            setNotificationData(userAllNotifications);
            new GetUserNotificationsService().callService(userModel.getUserID());
        } else {
            UtilHelpers.showProgressDialog(context, "Loading...");
            new GetUserNotificationsService("RESPONCE_USER_NOTIFICATION", new ServiceObserver() {
                @Override
                public void onHandleResponse(String type, int code) {
                    UtilHelpers.hideProgressbar();
                    // Only a 200 code reloads the stored list. Any other code shows an error, and
                    // the recycler view stays empty.
                    if (code == 200) {

                        userAllNotifications = notificationDataSource.getUserAllNotifications(userModel.getUserID());
                        setNotificationData(userAllNotifications);
                    } else {
                        UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");

                    }
                }
            }).callService(userModel.getUserID());

        }
    }


    //checking notification list and making server request to update list.

    public void checkAndUpdateNotification() {
        // Does the same as checkandupadteNotification. It sends only when changes are pending.
        if (NotificationRecyclerViewAdapter.update) {
            updateUserNotification();
        }
    }

}
