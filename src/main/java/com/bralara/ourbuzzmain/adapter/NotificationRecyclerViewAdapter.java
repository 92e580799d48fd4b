/*
 * Builds a notification settings list in which adapter position 0 is a header with global mail and
 * mobile switches. Every later position shows one notification entry with per-entry mail and
 * mobile check boxes. Item positions are offset by one, so adapter position p reads list index
 * p-1. Per-entry changes are written straight into the static userNotificationModels list and
 * raise the static update flag; nothing in this file sends them anywhere. Global switch changes
 * are sent at once through UserUpdateGlobalNotificationService. The header takes its starting
 * state from the logged-in user returned by UserDataSource.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.NameValuePair;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.models.UserNotificationModel;
import com.bralara.ourbuzzmain.services.user.UserUpdateGlobalNotificationService;

import java.util.ArrayList;
import java.util.List;

public class NotificationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;
    /**
     * Set to true by any per-entry check box change and never reset in this class.
     */
    public static boolean update = false;
    /**
     * Static so the static nested NotificationHolder can write into it. Each new adapter instance
     * replaces it for every holder.
     */
    public static List<UserNotificationModel> userNotificationModels;
    public Context context;


    public NotificationRecyclerViewAdapter(Activity context, List<UserNotificationModel> userNotificationModels) {
        this.userNotificationModels = userNotificationModels;

        this.context = context;
    }


    @Override
    public int getItemCount() {
        // Adds one position for the header, so an empty list still yields a count of 1.
        return userNotificationModels.size()+1;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof NotificationHolder){
            // Subtracts one for the header, e.g. position 3 reads list index 2 and stores 2 as the
            // holder's currentPosition.
            UserNotificationModel userNotificationModel = userNotificationModels.get(position-1);
            ((NotificationHolder) holder).setData(userNotificationModel,(position-1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_view_header, parent, false);
            return new NotificationHeaderHolder(context, view);
        }else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_view_item, parent, false);
            return new NotificationHolder(context, view);
        }
        // Reached only for a view type other than TYPE_HEADER or TYPE_ITEM, and getItemViewType
        // returns only those two.
        throw new RuntimeException("I CAN BET MY COMPUTER SCIENCE DEGREE THAT IT WON'T GET HERE");
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)){
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }




    /**
     * Binds one notification entry and writes check box changes back into userNotificationModels
     * at the index stored by setData.
     */
    public static class NotificationHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener{
        int currentPosition;
        UserNotificationModel userNotificationModel;
        private Context context;

        TextView notification_list_view_item_title;
        AppCompatCheckBox notification_list_view_title_mail_check_box;
        AppCompatCheckBox notification_list_view_title_mobile_check_box;

        public NotificationHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            notification_list_view_item_title = (TextView) itemView.findViewById(R.id.notification_list_view_item_title);
            notification_list_view_title_mail_check_box = (AppCompatCheckBox) itemView.findViewById(R.id.notification_list_view_title_mail_check_box);
            notification_list_view_title_mobile_check_box = (AppCompatCheckBox) itemView.findViewById(R.id.notification_list_view_title_mobile_check_box);

            setTypeFace();


        }

        /**
         * currentPosition and the model are updated before the check boxes are set. If a recycled
         * holder's listener fires during setChecked, it therefore writes the new entry's own value
         * back to the right index, and it also sets update. The listener is attached after the
         * boxes are set on the first bind.
         */
        public void setData(UserNotificationModel object, int position) {
            currentPosition = position;
            this.userNotificationModel = object;
            notification_list_view_item_title.setText(this.userNotificationModel.getListerTitle());
            if (this.userNotificationModel.isEmail()) {
                notification_list_view_title_mail_check_box.setChecked(true);
            }else {
                notification_list_view_title_mail_check_box.setChecked(false);
            }
            if (this.userNotificationModel.isMobile()) {
                notification_list_view_title_mobile_check_box.setChecked(true);
            }else {
                notification_list_view_title_mobile_check_box.setChecked(false);
            }

            notification_list_view_title_mail_check_box.setOnCheckedChangeListener(this);
            notification_list_view_title_mobile_check_box.setOnCheckedChangeListener(this);

           // The tint is reapplied on every bind, using the Grey color resource and the current
           // region background color.
           UtilHelpers.setCheckBoxColor(notification_list_view_title_mail_check_box,
                   ContextCompat.getColor(context,
                   R.color.Grey), RegionColorHandler.getBackgroundColor());

            UtilHelpers.setCheckBoxColor(notification_list_view_title_mobile_check_box,
                    ContextCompat.getColor(context,
                    R.color.Grey), RegionColorHandler.getBackgroundColor());

        }

        private void setTypeFace() {
            notification_list_view_item_title.setTypeface(UtilHelpers.getFont());
        }

        /**
         * Chooses the field by the id of the box that changed and stores 1 for checked and 0 for
         * unchecked. For example, unchecking mobile on the entry at index 2 calls setMobile(0) on
         * element 2 and sets update. Changes from any other view id are ignored.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            int id = compoundButton.getId();
            if (id == R.id.notification_list_view_title_mobile_check_box) {
                if (!b) {
                    userNotificationModels.get(currentPosition).setMobile(0);
                }else {
                    userNotificationModels.get(currentPosition).setMobile(1);
                }
                update = true;
            }else if (id == R.id.notification_list_view_title_mail_check_box) {
              if (!b) {
                  userNotificationModels.get(currentPosition).setEmail(0);
              }else {
                  userNotificationModels.get(currentPosition).setEmail(1);
              }
                update = true;
            }

        }
    }



    /**
     * Header row holding the two global switches; its state is read once, when the holder is
     * constructed.
     */
    public static class NotificationHeaderHolder extends RecyclerView.ViewHolder {
        UserNotificationModel userNotificationModel;
        Context context;
        UserModel userModel;

        TextView notification_list_view_header_title;
        TextView notification_list_view_header_decs;
        TextView notification_list_view_header_ref_desc;

        TextView notification_list_view_header_mail_image;
        TextView notification_list_view_header_mobile_image;

        CheckBox notification_list_view_header_global_mail_check_box;
        CheckBox notification_list_view_header_global_mobile_check_box;


        public NotificationHeaderHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            // The result is used without a null check, so a logged-in user must exist whenever the
            // header holder is created.
            userModel = UserDataSource.newInstance().getLoggedInUser();
            notification_list_view_header_title = (TextView) itemView.findViewById(R.id.notification_list_view_header_title);
            notification_list_view_header_decs = (TextView) itemView.findViewById(R.id.notification_list_view_header_decs);
            notification_list_view_header_ref_desc = (TextView) itemView.findViewById(R.id.notification_list_view_header_ref_desc);

            notification_list_view_header_mail_image = (TextView) itemView.findViewById(R.id.notification_list_view_header_mail_image);
            notification_list_view_header_mobile_image = (TextView) itemView.findViewById(R.id.notification_list_view_header_mobile_image);

            notification_list_view_header_global_mail_check_box = (CheckBox) itemView.findViewById(R.id.notification_list_view_header_global_mail_check_box);
            notification_list_view_header_global_mobile_check_box = (CheckBox) itemView.findViewById(R.id.notification_list_view_header_global_mobile_check_box);

            setTypeFace();
            setIcons();

            // Runs after the views are looked up, because it reads and sets both global check
            // boxes.
            handleGlobalNotification();

        }

        private void handleGlobalNotification() {
            // The checked state is set before the listener is attached, so filling in the starting
            // state sends no service call.
            notification_list_view_header_global_mail_check_box.setChecked(userModel.getMasterNotificationEmail());
            notification_list_view_header_global_mail_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Sends a single pair, MasterNotificationEmail, with the text "true" or
                    // "false" each time the box is toggled.
                    List<NameValuePair> nameValuePairList = new ArrayList<>();
                    nameValuePairList.add(new NameValuePair("MasterNotificationEmail",String.valueOf(b)));
                    new UserUpdateGlobalNotificationService(context).callService(nameValuePairList);

                }
            });

            notification_list_view_header_global_mobile_check_box.setChecked(userModel.getMasterNotification());
            notification_list_view_header_global_mobile_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    List<NameValuePair> nameValuePairList = new ArrayList<>();
                    // Same request shape as the mail switch, using the key MasterNotification.
                    nameValuePairList.add(new NameValuePair("MasterNotification",String.valueOf(b)));
                    new UserUpdateGlobalNotificationService(context).callService(nameValuePairList);
                }
            });


        }

        /**
         * Each label draws one glyph from the icon font, picked by the given hex code and tinted
         * with the region icon color.
         */
        private void setIcons() {

            notification_list_view_header_mail_image.setTypeface(UtilHelpers.getIconFont());
            notification_list_view_header_mail_image.setText(UtilHelpers.getHexSpanned("f0f6"));
            notification_list_view_header_mail_image.setTextColor(RegionColorHandler.getIconColor());


            notification_list_view_header_mobile_image.setTypeface(UtilHelpers.getIconFont());
            notification_list_view_header_mobile_image.setText(UtilHelpers.getHexSpanned("f0f8"));
            notification_list_view_header_mobile_image.setTextColor(RegionColorHandler.getIconColor());

        }

        private void setTypeFace() {

            notification_list_view_header_title.setTypeface(UtilHelpers.getFont());
            notification_list_view_header_decs.setTypeface(UtilHelpers.getFont());
            notification_list_view_header_ref_desc.setTypeface(UtilHelpers.getFont());

        }

    }
}
