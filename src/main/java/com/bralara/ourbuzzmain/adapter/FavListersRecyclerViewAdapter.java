/*
 * Shows the user's favourite listers as a RecyclerView list, with a title and a favourite icon on
 * each row. Each bind loads the ListerModel from the local ListerDataSource by the favourite's
 * item ID. Tapping a row opens ListerDetailActivity for a result. Tapping the favourite icon
 * starts a remote removal whose reply comes back to the holder's favouriteResponce. On a
 * "SuccessRemove" reply the holder deletes the local favourite, asks RemoveUserNotificationService
 * to clear the lister's notifications, removes the entry from the list it shares with the adapter
 * and refreshes.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.database.ListerDataSource;
import com.bralara.ourbuzzmain.helper.FavouriteType;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.FavouriteResponceHandler;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;
import com.bralara.ourbuzzmain.resources.FavouriteActivityResources;
import com.bralara.ourbuzzmain.services.favourite.RemoveFavouriteService;
import com.bralara.ourbuzzmain.services.notification.RemoveUserNotificationService;
import com.bralara.ourbuzzmain.ui.ListerDetailActivity;

import java.util.List;

/**
 * The list is kept by reference and handed to every holder, so a holder's removal changes what
 * getItemCount returns.
 */
public class FavListersRecyclerViewAdapter extends RecyclerView.Adapter<FavListersRecyclerViewAdapter.FavouritesHolder> {
    private List<UsersFavoriteModel> favoriteModels;
    private Activity context;
    private FavouriteActivityResources.UpdateNoResult updateNoResult;
    boolean isFromSubregion;

    public FavListersRecyclerViewAdapter(Activity context, boolean isFromSubregion, List<UsersFavoriteModel> favoriteModels, FavouriteActivityResources.UpdateNoResult updateNoResult) {
        this.favoriteModels = favoriteModels;
        this.updateNoResult = updateNoResult;
        this.isFromSubregion = isFromSubregion;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return favoriteModels.size();
    }

    @Override
    public void onBindViewHolder(FavouritesHolder holder, int position) {
        holder.setData(favoriteModels.get(position));
    }

    @Override
    public FavouritesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_listers_recycler_view_item, parent, false);
        view.setTag(viewType);
        // The holder casts this tag back to an int for its position field and also stores it as
        // the favourite icon's tag.
        return new FavouritesHolder(context, view, this, favoriteModels, updateNoResult,isFromSubregion);
    }

    /**
     * One lister row; it is also the click listener for the row and its icon and the
     * FavouriteResponceHandler for removal replies.
     */
    public static class FavouritesHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FavouriteResponceHandler {
        Activity context;
        FavListersRecyclerViewAdapter adapter;
        FavouriteActivityResources.UpdateNoResult updateNoResult;
        ListerModel listerModel;
        int position;
        UsersFavoriteModel favoriteModel;

        List<UsersFavoriteModel> favoriteModels;
        boolean isFromSubregion;
        LinearLayout fav_listers_item;
        TextView fav_listers_item_title, fav_listers_item_icon, fav_lister_item_fav_icon;

        public FavouritesHolder(Activity context, View itemView, FavListersRecyclerViewAdapter adapter, List<UsersFavoriteModel> favoriteModels, FavouriteActivityResources.UpdateNoResult updateNoResult, boolean isFromSubregion) {
            super(itemView);
            this.context = context;
            this.adapter = adapter;
            this.updateNoResult = updateNoResult;
            this.favoriteModels = favoriteModels;
            this.isFromSubregion = isFromSubregion;

            // Relies on the tag being set as an Integer in onCreateViewHolder; this cast fails for
            // any other tag.
            position = (int) itemView.getTag();

            fav_listers_item = (LinearLayout) itemView.findViewById(R.id.fav_listers_item);
            fav_listers_item_icon = (TextView) itemView.findViewById(R.id.fav_listers_item_icon);
            fav_lister_item_fav_icon = (TextView) itemView.findViewById(R.id.fav_lister_item_fav_icon);
            fav_lister_item_fav_icon.setTag(position);
            fav_lister_item_fav_icon.setOnClickListener(this);

            fav_listers_item_title = (TextView) itemView.findViewById(R.id.fav_listers_item_title);

            setTypeFace();
            setIcons();
        }

        /**
         * Both icon views get the icon font, a glyph from getHexSpanned and the region's icon
         * colour; unlike the event rows, the favourite glyph is never swapped after a reply.
         */
        private void setIcons() {
            fav_listers_item_icon.setTypeface(UtilHelpers.getIconFont());
            fav_listers_item_icon.setText(UtilHelpers.getHexSpanned("F0C6"));
            fav_listers_item_icon.setTextColor(RegionColorHandler.getIconColor());

            fav_lister_item_fav_icon.setTypeface(UtilHelpers.getIconFont());
            fav_lister_item_fav_icon.setText(UtilHelpers.getHexSpanned("f0b7"));
            fav_lister_item_fav_icon.setTextColor(RegionColorHandler.getIconColor());
        }

        private void setTypeFace() {
            fav_listers_item_title.setTypeface(UtilHelpers.getFont());
        }

        /**
         * Keeps the bound favourite and reads the lister through the model's public ItemID field;
         * the title is always set, so a null lister title clears the recycled text.
         */
        public void setData(UsersFavoriteModel model) {
            favoriteModel = model;
            listerModel = new ListerDataSource().getListerById(model.ItemID);
            fav_listers_item_title.setText(listerModel.getListerTitle());

            fav_listers_item.setOnClickListener(this);
            fav_lister_item_fav_icon.setOnClickListener(this);
        }

        /**
         * Only a "SuccessRemove" reply, matched ignoring case, changes data; any reply restores
         * the icon's full opacity over 400 ms and hides the progress bar.
         */
        @Override
        public void favouriteResponce(String responce) {
            fav_lister_item_fav_icon.animate().alpha(1.0f).setDuration(400);
            if (responce.equalsIgnoreCase("SuccessRemove")) {
                // The local favourite is deleted by lister ID before the notification service
                // call, so the local record is gone whatever that call does.
                new FavouriteDataSource().deleteFavorite(listerModel.getListerID());

                //Delete user notifications
                new RemoveUserNotificationService().callService(listerModel.getListerID());

                //Remove from list and update adapter
                favoriteModels.remove(getAdapterPosition());
                // The no-result callback fires before the refresh, so the screen hears about an
                // empty list even if notifyDataSetChanged throws and the exception is only
                // printed.
                if (favoriteModels.size() == 0)
                    updateNoResult.showNoResultFound();
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            UtilHelpers.hideProgressbar();
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Uses request code 1000 so the hosting activity can react in onActivityResult when
            // the lister screen closes.
            if (id == R.id.fav_listers_item) {
                Intent intent = new Intent(context, ListerDetailActivity.class);
                intent.putExtra("lister_id", listerModel.getListerID());
                intent.putExtra("isFromSubregion", isFromSubregion);
                context.startActivityForResult(intent, 1000);
                context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            } else if (id == R.id.fav_lister_item_fav_icon) {
                UtilHelpers.showProgressbar(context, "Removing favourite ...");

                // The favourite is found by lister ID and FAV_LISTERS type, so it cannot match an
                // event favourite; its favourites ID is what the removal service is called with.
                UsersFavoriteModel favorite = new FavouriteDataSource().getFavorite(listerModel.getListerID(), FavouriteType.FAV_LISTERS);
                new RemoveFavouriteService(this, context).callService(favorite.getFavouritesID());
            }
        }
    }
}
