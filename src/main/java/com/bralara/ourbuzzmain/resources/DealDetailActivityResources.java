/*
 * Builds the deal detail screen inside a DealDetailActivity from the Bundle it is given. The
 * constructor reads the deal id, asks FavouriteDataSource whether that deal is already a
 * favourite, then binds the views, sets up the toolbar and styles the icon-font glyphs, in that
 * order. Click handlers open the lister screen, a web view for the deal link or a share intent, or
 * start an add or remove favourite service call. Those services report back through
 * favouriteResponce, which updates the shared isFavourite flag and swaps the button glyph, so the
 * flag and the glyph stay in step across clicks.
 */
package com.bralara.ourbuzzmain.resources;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.helper.FavouriteType;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.FavouriteResponceHandler;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;
import com.bralara.ourbuzzmain.services.favourite.AddFavouriteService;
import com.bralara.ourbuzzmain.services.favourite.RemoveFavouriteService;
import com.bralara.ourbuzzmain.ui.DealDetailActivity;
import com.bralara.ourbuzzmain.ui.ListerDetailActivity;
import com.bralara.ourbuzzmain.ui.WebViewActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * Passes itself to the favourite services as the FavouriteResponceHandler, so their results come
 * back to this same instance and its fields.
 */
public class DealDetailActivityResources implements FavouriteResponceHandler
{

    /**
     * Host activity; every view lookup and every screen launch goes through it.
     */
    private DealDetailActivity dealDetailActivity;
    private TextView deal_detail_lister_title, deal_detal_share;
    private TextView deal_detal_favourite;
    private TextView deal_detal_lister;
    private TextView deal_detal_link;
    private TextView img;
    /**
     * Deal data from the caller; the keys read here include deal_bundle_id, lister_id, share_url,
     * deal_link and the UtilHelpers DEAL_BUNDLE_* keys.
     */
    private Bundle dealBundle;
    private int dealID;
    /**
     * Read once from the local store at construction, then changed only by favouriteResponce; it
     * decides whether the next favourite click removes or adds.
     */
    private boolean isFavourite;
    Context context;
    Toolbar toolbar;
    TextView toolbar_title;

    /**
     * One listener serves both the lister view and the favourite view and picks its action from
     * the clicked view's id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.deal_detal_lister:
                    Intent intent = new Intent(dealDetailActivity, ListerDetailActivity.class);
                    // lister_id is read at click time; if the bundle has no such key,
                    // Bundle.getInt gives 0.
                    intent.putExtra("lister_id", dealBundle.getInt("lister_id"));
                    dealDetailActivity.startActivity(intent);
                    dealDetailActivity.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                    break;

                case R.id.deal_detal_favourite:
                    // Dims the button to half opacity while the request is pending;
                    // favouriteResponce animates it back to full opacity.
                    deal_detal_favourite.animate().alpha(0.5f).setDuration(400);
                    if(isFavourite){
                        // Removing needs the stored favourite record's own id rather than the deal
                        // id, so the record is looked up in the local store first.
                        UsersFavoriteModel favorite = new FavouriteDataSource().getFavorite(dealID, FavouriteType.FAV_DEALS);
                        RemoveFavouriteService removeFavouriteService = new RemoveFavouriteService(DealDetailActivityResources.this,context);
                        removeFavouriteService.callService(favorite.getFavouritesID());
                    }else {
                        AddFavouriteService addFavouriteService = new AddFavouriteService(DealDetailActivityResources.this);
                        addFavouriteService.callService(dealID, FavouriteType.FAV_DEALS);
                    }
                    break;
            }

        }
    };

    /**
     * Order matters: initVariables assigns the view fields that initToolbar and setIcons style,
     * and the favourite branch runs last so that it overrides the glyph setIcons always writes.
     */
    public DealDetailActivityResources(Context context,DealDetailActivity dealDetailActivity, Bundle dealBundle)
    {
        this.dealDetailActivity = dealDetailActivity;
        this.dealBundle = dealBundle;
        this.context = context;
        // This id keys both the local favourite lookup and the add and remove requests.
        dealID = this.dealBundle.getInt("deal_bundle_id");
        isFavourite = new FavouriteDataSource().isFavorite(dealID, FavouriteType.FAV_DEALS);

        initVariables();
        initToolbar();
        setIcons();

        // A favourite shows f0b7, the same glyph favouriteResponce sets after a successful add;
        // otherwise f0b8, as after a successful removal.
        if (isFavourite)
        {
            deal_detal_favourite.setTypeface(UtilHelpers.getIconFont());
            deal_detal_favourite.setText(UtilHelpers.getHexSpanned("f0b7"));
        }
        else
        {
            deal_detal_favourite.setTypeface(UtilHelpers.getIconFont());
            deal_detal_favourite.setText(UtilHelpers.getHexSpanned("f0b8"));
        }
    }

    /**
     * Gives each glyph view the icon font and the region icon colour; the favourite glyph written
     * here is only provisional until the constructor replaces it.
     */
    private void setIcons()
    {
        deal_detail_lister_title.setTextColor(RegionColorHandler.getIconColor());

        img.setTypeface(UtilHelpers.getIconFont());
        img.setText(UtilHelpers.getHexSpanned("f184"));
        img.setTextColor(RegionColorHandler.getIconColor());

        deal_detal_share.setTypeface(UtilHelpers.getIconFont());
        deal_detal_share.setText(UtilHelpers.getHexSpanned("f0d8"));
        deal_detal_share.setTextColor(RegionColorHandler.getIconColor());

        deal_detal_link.setTypeface(UtilHelpers.getIconFont());
        deal_detal_link.setText(UtilHelpers.getHexSpanned("f0c0"));
        deal_detal_link.setTextColor(RegionColorHandler.getIconColor());

        deal_detal_lister.setTypeface(UtilHelpers.getIconFont());
        deal_detal_lister.setText(UtilHelpers.getHexSpanned("F0C6"));
        deal_detal_lister.setTextColor(RegionColorHandler.getIconColor());

        deal_detal_favourite.setTypeface(UtilHelpers.getIconFont());
        deal_detal_favourite.setText(UtilHelpers.getHexSpanned("f0b7"));
        deal_detal_favourite.setTextColor(RegionColorHandler.getIconColor());
    }

    /**
     * Finds the views, attaches the click listeners and fills in the text. The share and link
     * views get no listener when their bundle string is null, because they are then removed with
     * GONE.
     */
    public void initVariables()
    {
        ImageView dealImageView = (ImageView) dealDetailActivity.findViewById(R.id.deal_detail_image_view);

        img = (TextView) dealDetailActivity.findViewById(R.id.img);
        deal_detal_share = (TextView) dealDetailActivity.findViewById(R.id.deal_detal_share);
        deal_detal_link = (TextView) dealDetailActivity.findViewById(R.id.deal_detal_link);
        deal_detal_favourite = (TextView) dealDetailActivity.findViewById(R.id.deal_detal_favourite);
        deal_detal_lister = (TextView) dealDetailActivity.findViewById(R.id.deal_detal_lister);

        deal_detal_lister.setOnClickListener(mOnClickListener);
        deal_detal_favourite.setOnClickListener(mOnClickListener);
        if (dealBundle.getString("share_url") == null)
        {
            deal_detal_share.setVisibility(View.GONE);
        }
        else
        {
            deal_detal_share.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    String postTitle = dealBundle.getString(UtilHelpers.DEAL_BUNDLE_TITLE);
                    // Body is the share URL, a blank line, then the description; for example, url
                    // u and description d give "u\n\nd".
                    String postUrlMsgBody = dealBundle.getString("share_url") + "\n\n" + dealBundle.getString(UtilHelpers.DEAL_BUNDLE_DESCRIPTION);

                    UtilHelpers.shareDataWithIntent(dealDetailActivity, postTitle, postUrlMsgBody);
                }
            });
        }

        if (dealBundle.getString("deal_link") == null)
        {
            deal_detal_link.setVisibility(View.GONE);
        }
        else
        {
            deal_detal_link.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(dealDetailActivity, WebViewActivity.class);
                    // The web view gets the deal title as its heading and deal_link as the page to
                    // load.
                    intent.putExtra("about_title_extra", dealBundle.get(UtilHelpers.DEAL_BUNDLE_TITLE).toString());
                    intent.putExtra("about_url_extra", dealBundle.getString("deal_link"));
                    dealDetailActivity.startActivity(intent);
                    dealDetailActivity.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
                }
            });
        }


        // The image is loaded only when a URL is present; otherwise the image view is removed from
        // the layout.
        if (dealBundle.getString(UtilHelpers.DEAL_BUNDLE_URL) != null)
        {
            int deviceWidth = UtilHelpers.getDeviceWidth(UtilHelpers.context);
            // Scales to the full device width with half that height, so a width of 1080 gives
            // 1080x540. NO_CACHE and NO_STORE make Picasso neither read nor write its memory cache
            // for this image, and the placeholder also stands in on error.
            Picasso.get()
                    .load(dealBundle.getString(UtilHelpers.DEAL_BUNDLE_URL))
                    .placeholder(R.drawable.enhanced_place_holder)
                    .error(R.drawable.enhanced_place_holder)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .resize(deviceWidth,deviceWidth/2)
                    .into(dealImageView);
        }
        else
        {
            dealImageView.setVisibility(View.GONE);
        }

        TextView titleTextView = (TextView) dealDetailActivity.findViewById(R.id.deal_detail_title);
        // Title, lister title, description and both dates use get(...).toString(), so each of
        // these keys must be present in the bundle.
        titleTextView.setText(dealBundle.get(UtilHelpers.DEAL_BUNDLE_TITLE).toString());
        titleTextView.setTypeface(UtilHelpers.getFont());


        deal_detail_lister_title = (TextView) dealDetailActivity.findViewById(R.id.deal_detail_lister_title);
        deal_detail_lister_title.setText(dealBundle.get(UtilHelpers.DEAL_BUNDLE_LISTER_TITLE).toString());
        deal_detail_lister_title.setTypeface(UtilHelpers.getFont());
        deal_detail_lister_title.setTextColor(RegionColorHandler.getIconColor());

        TextView dealDescription = (TextView) dealDetailActivity.findViewById(R.id.deal_detail_desc);
        dealDescription.setText(dealBundle.get(UtilHelpers.DEAL_BUNDLE_DESCRIPTION).toString());
        dealDescription.setTypeface(UtilHelpers.getFont());

        TextView dealEndDate = (TextView) dealDetailActivity.findViewById(R.id.deals_end_date);
        dealEndDate.setText(dealBundle.get(UtilHelpers.DEAL_BUNDLE_END_DATE).toString());
        dealEndDate.setTypeface(UtilHelpers.getFont());

        TextView dealStartDate = (TextView) dealDetailActivity.findViewById(R.id.deals_start_date);
        dealStartDate.setText(dealBundle.get(UtilHelpers.DEAL_BUNDLE_START_DATE).toString());
        dealStartDate.setTypeface(UtilHelpers.getFont());

        // Only the font is set here; the terms text itself comes from elsewhere.
        TextView termsAndCondition = (TextView) dealDetailActivity.findViewById(R.id.deal_detail_terms_conditions);
        termsAndCondition.setTypeface(UtilHelpers.getFont());
    }


    /**
     * Installs the toolbar as the support action bar and hides the built-in title in favour of the
     * custom toolbar_title view. It also tints the back icon with the region text colour so that
     * it matches the title.
     */
    private void initToolbar()
    {
        toolbar = (Toolbar) dealDetailActivity.findViewById(R.id.deal_detail_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        dealDetailActivity.setSupportActionBar(toolbar);
        dealDetailActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        dealDetailActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dealDetailActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(dealBundle.get(UtilHelpers.DEAL_BUNDLE_TITLE).toString());
        toolbar_title.setTypeface(UtilHelpers.getFont());
        Drawable d = RegionColorHandler.changeDrawableColor(R.drawable.back_icon,RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(d);

        // Back navigation finishes the activity and plays only the exit animation, with 0 as the
        // enter animation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dealDetailActivity.finish();
                dealDetailActivity.overridePendingTransition(0, R.anim.exit_activity);
            }
        });
    }



    /**
     * Callback from the add and remove services. Opacity is restored for any response, but only
     * SuccessAdd or SuccessRemove, compared without regard to case, change isFavourite and the
     * glyph; any other string leaves both as they were.
     */
    @Override
    public void favouriteResponce(String responce)
    {
        deal_detal_favourite.animate().alpha(1.0f).setDuration(400);
        if(responce.equalsIgnoreCase("SuccessAdd")){
            isFavourite = true;
            deal_detal_favourite.setTypeface(UtilHelpers.getIconFont());
            deal_detal_favourite.setText(UtilHelpers.getHexSpanned("f0b7"));
        }else if(responce.equalsIgnoreCase("SuccessRemove")){
            isFavourite = false;
            deal_detal_favourite.setTypeface(UtilHelpers.getIconFont());
            deal_detal_favourite.setText(UtilHelpers.getHexSpanned("f0b8"));
            // The local record is deleted by deal id only after the remove service reports
            // success; the add branch writes nothing to the local store here.
            new FavouriteDataSource().deleteFavorite(dealID);
        }
    }
}
