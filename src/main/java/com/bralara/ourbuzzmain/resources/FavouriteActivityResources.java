/*
 * Drives the favourites screen: it styles the toolbar and a four-segment selector, then loads one
 * kind of favourite (listers, deals, events or posts) into a single shared RecyclerView, or shows
 * an empty message instead. The constructor reads the stored favourites of each type and starts an
 * all-favourites service whose completion loads the left (lister) segment. Each segment handler
 * starts its own service and, in the callback, re-reads that type from FavouriteDataSource and
 * keeps only entries whose local record has a non-null ID. It then passes the list to a setter
 * that installs a new layout manager and adapter. Adapters call back through UpdateNoResult to
 * switch the screen to the empty message.
 */
package com.bralara.ourbuzzmain.resources;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.FavDealsRecyclerViewAdapter;
import com.bralara.ourbuzzmain.adapter.FavEventsRecyclerViewAdapter;
import com.bralara.ourbuzzmain.adapter.FavListersRecyclerViewAdapter;
import com.bralara.ourbuzzmain.adapter.FavPostsRecyclerViewAdapter;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.database.ListerDataSource;
import com.bralara.ourbuzzmain.database.PostDataSource;
import com.bralara.ourbuzzmain.helper.FavouriteType;
import com.bralara.ourbuzzmain.helper.PostModelComparator;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.SimpleDividerItemDecoration;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.DealModel;
import com.bralara.ourbuzzmain.models.EventModel;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.models.PostModel;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;
import com.bralara.ourbuzzmain.services.favourite.FavoriteDealsService;
import com.bralara.ourbuzzmain.services.favourite.FavoriteEventsService;
import com.bralara.ourbuzzmain.services.favourite.FavoriteListerService;
import com.bralara.ourbuzzmain.services.favourite.FavoritePostsService;
import com.bralara.ourbuzzmain.services.favourite.FavoritesAllService;
import com.bralara.ourbuzzmain.ui.FavouriteActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registered as the segment group's listener, so each segment tap starts a service call that ends
 * in a full adapter swap or the empty message.
 */
public class FavouriteActivityResources implements RadioGroup.OnCheckedChangeListener {
    private RecyclerView favourite_activity_recycler_view;
    private RadioButton favouriteActivityToggleButtonLeft;
    private RadioButton favouriteActivityToggleButtonMiddle;
    private RadioButton favouriteActivityToggleButtonMiddle2;
    private RadioButton favouriteActivityToggleButtonRight;
    private TextView toolbar_title, empty_text_view;
    /**
     * Per-type snapshots of stored favourites; each segment handler overwrites its own list with a
     * fresh read before using it, so the constructor's values only last until that segment first
     * loads.
     */
    private List<UsersFavoriteModel> dealFavoriteModels, postFavoriteModels, listerFavoriteModels, eventFavoriteModels;
    private FavouriteDataSource favouriteDataSource;
    private FavouriteActivity context;
    /**
     * Passed unchanged to every adapter built here.
     */
    private boolean isFromSubregion;

    public FavouriteActivityResources(FavouriteActivity context, boolean isFromSubregion) {
        this.context = context;
        this.isFromSubregion = isFromSubregion;
        // Order matters: initToolbar assigns toolbar_title and initVariables assigns the four
        // buttons, and setTypeFaceToText dereferences all of them, so it must come after both.
        initToolbar();
        initVariables();
        checkFavourites();
        setTypeFaceToText();

        // Nothing is listed until this service finishes; onDone loads the lister segment directly
        // rather than through onCheckedChanged.
        new FavoritesAllService(context, new FavoritesAllService.FavouriteInterface() {
            @Override
            public void onDone() {
                // Called without checking which segment is selected, so the lister list is shown
                // even if another segment was tapped before the service finished.
                setLeftButtonState();
            }
        }).callService();

    }


    private void checkFavourites() {
        favouriteDataSource = new FavouriteDataSource();
        // Reads all four types up front; the handlers below read their type again after their own
        // service returns.
        dealFavoriteModels = favouriteDataSource.getAllFavouritesByType(FavouriteType.FAV_DEALS);
        postFavoriteModels = favouriteDataSource.getAllFavouritesByType(FavouriteType.FAV_POSTS);
        listerFavoriteModels = favouriteDataSource.getAllFavouritesByType(FavouriteType.FAV_LISTERS);
        eventFavoriteModels = favouriteDataSource.getAllFavouritesByType(FavouriteType.FAV_EVENT);
    }

    private void hideRecyclerAndShowMessage() {
        favourite_activity_recycler_view.setVisibility(View.GONE);
        empty_text_view.setVisibility(View.VISIBLE);
    }

    private void showRecylerAndHideMessage() {
        favourite_activity_recycler_view.setVisibility(View.VISIBLE);
        empty_text_view.setVisibility(View.GONE);
    }

    private void initVariables() {
        favouriteActivityToggleButtonLeft = context.findViewById(R.id.favourite_activity_toggle_button_left);
        favouriteActivityToggleButtonMiddle = context.findViewById(R.id.favourite_activity_toggle_button_middle);
        favouriteActivityToggleButtonMiddle2 = context.findViewById(R.id.favourite_activity_toggle_button_middle2);
        favouriteActivityToggleButtonRight = context.findViewById(R.id.favourite_activity_toggle_button_right);
        favourite_activity_recycler_view = context.findViewById(R.id.favourite_activity_recycler_view);
        empty_text_view = context.findViewById(R.id.empty_text_view);
        // The left button is checked before the listener is attached two lines below, so this does
        // not fire onCheckedChanged; the first load comes from the constructor's service callback.
        favouriteActivityToggleButtonLeft.setChecked(true);
        SegmentedGroup segmentedGroup = (SegmentedGroup) context.findViewById(R.id.segment_parent);
        // Tints the segments with the same region colours used for the toolbar.
        segmentedGroup.setTintColor(RegionColorHandler.getBackgroundColor(), RegionColorHandler.getTextColor());
        segmentedGroup.setOnCheckedChangeListener(this);
    }

    private void setTypeFaceToText() {
        favouriteActivityToggleButtonLeft.setTypeface(UtilHelpers.getFont());
        favouriteActivityToggleButtonMiddle.setTypeface(UtilHelpers.getFont());
        favouriteActivityToggleButtonMiddle2.setTypeface(UtilHelpers.getFont());
        favouriteActivityToggleButtonRight.setTypeface(UtilHelpers.getFont());
        toolbar_title.setTypeface(UtilHelpers.getFont());
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the view id of the newly checked button; any id not matched here, such as -1 when
        // the group is cleared, does nothing.
        if (i == R.id.favourite_activity_toggle_button_left) {
            setLeftButtonState();
        } else if (i == R.id.favourite_activity_toggle_button_middle) {
            setMiddleButtonState();
        } else if (i == R.id.favourite_activity_toggle_button_middle2) {
            setMiddle2ButtonState();

        } else if (i == R.id.favourite_activity_toggle_button_right) {
            setRightButtonState();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) context.findViewById(R.id.favourites_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        // The built-in title is hidden because the toolbar_title TextView below shows the title
        // with the region text colour and custom font.
        context.setSupportActionBar(toolbar);
        if (context.getSupportActionBar() != null) {
            context.getSupportActionBar().setDisplayShowTitleEnabled(false);
            context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            context.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(R.string.fav_title_text);
        toolbar.setNavigationIcon(RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
                // Passing 0 as the enter animation means only the exit animation plays as this
                // screen closes.
                context.overridePendingTransition(0, R.anim.exit_activity);
            }
        });
    }

    private void setLeftButtonState() {
        new FavoriteListerService(context, new FavoriteListerService.UpdateListersFavoriteResponse() {
            @Override
            public void update(List<ListerModel> lister_model_list) {
                // A null or empty service result hides the recycler and shows the empty message;
                // the previous adapter stays attached but hidden.
                if (lister_model_list == null || lister_model_list.size() == 0) {
                    hideRecyclerAndShowMessage();
                    return;
                }
                showRecylerAndHideMessage();
                // Re-reads stored lister favourites after the service has run, instead of using
                // the snapshot from checkFavourites.
                listerFavoriteModels = favouriteDataSource.getAllFavouritesByType(FavouriteType.FAV_LISTERS);
                ArrayList<UsersFavoriteModel> list = new ArrayList<>();
                for (UsersFavoriteModel model : listerFavoriteModels) {
                    ListerModel listerModel = new ListerDataSource().getListerById(model.getItemID());
                    // Favourites whose lister record has a null ID are dropped; for example, three
                    // stored lister favourites with one unresolved lister give a two-row list.
                    if (listerModel.getListerID() != null) {
                        list.add(model);
                    }
                }
                setFavListerData(list);
            }
        }).callService();
    }


    private void setMiddleButtonState() {
        // Same flow as the lister segment, for deals; this callback checks only for an empty list,
        // not null.
        new FavoriteDealsService(context, new FavoriteDealsService.UpdatsDealsFavoriteResponse() {
            @Override
            public void update(List<DealModel> deal_model_list) {
                if (deal_model_list.size() == 0) {
                    hideRecyclerAndShowMessage();
                    return;
                }
                showRecylerAndHideMessage();
                dealFavoriteModels = favouriteDataSource.getAllFavouritesByType(FavouriteType.FAV_DEALS);
                ArrayList<UsersFavoriteModel> list = new ArrayList<>();
                for (UsersFavoriteModel model : dealFavoriteModels) {
                    DealModel dealModel = new DealDataSource().getDealById(model.getItemID());
                    // Keeps only favourites whose deal record has a non-null ID, so a stored
                    // favourite with no resolvable deal is not shown.
                    if (dealModel.getDealID() != null) {
                        list.add(model);
                    }
                }
                setFavDealsData(list);
            }
        }).callService();
    }

    private void setMiddle2ButtonState() {
        // Same flow for events; an empty service result shows the empty message.
        new FavoriteEventsService(context, new FavoriteEventsService.UpdateEventsFavoriteResponse() {
            @Override
            public void update(List<EventModel> events_model_list) {
                if (events_model_list.size() == 0) {
                    hideRecyclerAndShowMessage();
                    return;
                }

                showRecylerAndHideMessage();
                eventFavoriteModels = favouriteDataSource.getAllFavouritesByType(FavouriteType.FAV_EVENT);
                ArrayList<UsersFavoriteModel> list = new ArrayList<>();
                for (UsersFavoriteModel model : eventFavoriteModels) {
                    EventModel eventModel = new EventDataSource().getEventsById(model.getItemID());
                    // Keeps only favourites whose event record has a non-null ID.
                    if (eventModel.getEventID() != null) {
                        list.add(model);
                    }
                }
                setFavEventsData(list);
            }
        }).callService();
    }

    private void setRightButtonState() {
        // Posts differ from the other segments: rows are ordered by PostModelComparator rather
        // than by stored favourite order.
        new FavoritePostsService(context, new FavoritePostsService.UpdatePostFavoriteResponse() {
            @Override
            public void update(List<PostModel> posts_list) {
                if (posts_list.size() == 0) {
                    hideRecyclerAndShowMessage();
                    return;
                }
                showRecylerAndHideMessage();
                postFavoriteModels = favouriteDataSource.getAllFavouritesByType(FavouriteType.FAV_POSTS);
                List<PostModel> sortedpostModel = new ArrayList<>();
                for (UsersFavoriteModel model : postFavoriteModels) {
                    PostModel postModel = new PostDataSource().getPostsByID(model.getItemID());
                    // Collects the resolved PostModel objects themselves, skipping any with a null
                    // ID, so they can be sorted before mapping back to favourites.
                    if (postModel.getID() != null) {
                        sortedpostModel.add(postModel);
                    }
                }
                List<UsersFavoriteModel> list = new ArrayList<>();
                // After sorting, each post is mapped back to its favourite record by ID (narrowed
                // to int). For example, stored favourites for posts 7 then 3 that the comparator
                // orders 3, 7 become the favourite of 3 followed by the favourite of 7.
                Collections.sort(sortedpostModel, new PostModelComparator());
                for (PostModel postModel : sortedpostModel) {
                    list.add(favouriteDataSource.getFavorite(postModel.getID().intValue(), FavouriteType.FAV_POSTS));
                }
                setFavPostsData(list);
            }
        }).callService();
    }

    /**
     * Replaces the recycler's layout manager and adapter with new ones for listers; the four
     * setters differ only in the adapter class. setHasFixedSize tells RecyclerView that adapter
     * content changes do not change the view's own size.
     */
    public void setFavListerData(List<UsersFavoriteModel> userFavoritemodels) {
        favourite_activity_recycler_view.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        favourite_activity_recycler_view.setLayoutManager(layoutManager);
        // A new divider decoration is added each time a setter runs.
        favourite_activity_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(context));
        FavListersRecyclerViewAdapter adapter = new FavListersRecyclerViewAdapter(context, isFromSubregion, userFavoritemodels, new UpdateNoResult() {
            @Override
            public void showNoResultFound() {
                hideRecyclerAndShowMessage();
            }
        });
        favourite_activity_recycler_view.setAdapter(adapter);
    }

    /**
     * Same setup as setFavListerData, using the events adapter.
     */
    private void setFavEventsData(List<UsersFavoriteModel> userFavoritemodels) {
        favourite_activity_recycler_view.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        favourite_activity_recycler_view.setLayoutManager(layoutManager);
        favourite_activity_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(context));
        FavEventsRecyclerViewAdapter adapter = new FavEventsRecyclerViewAdapter(context, isFromSubregion, userFavoritemodels, new UpdateNoResult() {
            @Override
            public void showNoResultFound() {
                hideRecyclerAndShowMessage();
            }
        });
        favourite_activity_recycler_view.setAdapter(adapter);
    }

    /**
     * Same setup as setFavListerData, using the posts adapter; the list arrives already sorted by
     * setRightButtonState.
     */
    private void setFavPostsData(List<UsersFavoriteModel> userFavoritemodels) {
        favourite_activity_recycler_view.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        favourite_activity_recycler_view.setLayoutManager(layoutManager);
        favourite_activity_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(context));
        FavPostsRecyclerViewAdapter adapter = new FavPostsRecyclerViewAdapter(context, isFromSubregion, userFavoritemodels, new UpdateNoResult() {
            @Override
            public void showNoResultFound() {
                hideRecyclerAndShowMessage();
            }
        });
        favourite_activity_recycler_view.setAdapter(adapter);
    }

    /**
     * Same setup as setFavListerData, using the deals adapter.
     */
    private void setFavDealsData(List<UsersFavoriteModel> userFavoritemodels) {
        favourite_activity_recycler_view.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        favourite_activity_recycler_view.setLayoutManager(layoutManager);
        favourite_activity_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(context));
        FavDealsRecyclerViewAdapter adapter = new FavDealsRecyclerViewAdapter(context, isFromSubregion, userFavoritemodels, new UpdateNoResult() {
            @Override
            public void showNoResultFound() {
                hideRecyclerAndShowMessage();
            }

        });
        favourite_activity_recycler_view.setAdapter(adapter);
    }

    /**
     * Lets an adapter ask this screen to hide the recycler and show the empty message; each setter
     * implements it inline.
     */
    public interface UpdateNoResult {
        void showNoResultFound();
    }
}
