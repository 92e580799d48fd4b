/*
 * Shows region sponsor images in a RecyclerView, one row per sponsor model. Each holder loads its
 * sponsor image with Picasso. When tapped, it opens the sponsor's URL through an ACTION_VIEW
 * intent, but only if URLUtil accepts the URL. The Activity goes to every holder because the
 * holder both starts the intent and sets the enter and hold transition.
 */
package com.bralara.ourbuzzmain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.models.RegionSponsorModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RegionSponsorRecyclerViewAdapter extends RecyclerView.Adapter<RegionSponsorRecyclerViewAdapter.SponsorHandler> {

    private List<RegionSponsorModel> sponsorModels;
    private Activity context;

    public RegionSponsorRecyclerViewAdapter(Activity context, List<RegionSponsorModel> sponsorModels) {
        this.context = context;
        this.sponsorModels = sponsorModels;
    }


    @Override
    public int getItemCount() {
        return sponsorModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SponsorHandler holder, int position) {
        RegionSponsorModel regionSponsorModel = sponsorModels.get(position);
        holder.setData(regionSponsorModel);

    }


    @Override
    public SponsorHandler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.region_sponsor_list_item, parent, false);
        // Tags the row with its view type. getItemViewType is not overridden, so this is
        // RecyclerView's default type 0.
        view.setTag(viewType);
        return new SponsorHandler(context, view);
    }

    public static class SponsorHandler extends RecyclerView.ViewHolder implements View.OnClickListener{

        RegionSponsorModel sponsorModel;
        Activity context;
        ImageView about_region_sponsor_image;

        public SponsorHandler(Activity context, View itemView) {
            super(itemView);
            this.context = context;
            about_region_sponsor_image = (ImageView) itemView.findViewById(R.id.about_region_sponsor_image);
        }

        public void setData(RegionSponsorModel object) {
            // The model is stored before the listener is attached, so a tap on a recycled holder
            // uses the sponsor bound last.
            this.sponsorModel  = object;
            int imageWidth = (int) context.getResources().getDimension(R.dimen.region_sponsor_image_width);
            // NO_CACHE and NO_STORE bypass Picasso's memory cache, so each bind loads the image
            // again. The placeholder also covers load errors.
            Picasso.get().load(sponsorModel.getImage()).
                    placeholder(R.drawable.enhanced_place_holder).
                    error(R.drawable.enhanced_place_holder).
                    memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).
                    into(about_region_sponsor_image);

            about_region_sponsor_image.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Taps on a sponsor whose URL fails URLUtil.isValidUrl do nothing.
            if (URLUtil.isValidUrl(sponsorModel.getURL())) {
                Uri webLink;
                webLink = Uri.parse(sponsorModel.getURL());
                Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, webLink);
                context.startActivity(openLinkIntent);
                // Called right after startActivity, so the enter and hold animations apply to this
                // launch.
                context.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
            }
        }
    }
}
