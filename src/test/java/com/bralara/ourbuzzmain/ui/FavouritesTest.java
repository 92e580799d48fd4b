package com.bralara.ourbuzzmain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.TestSupport;
import com.bralara.ourbuzzmain.adapter.FavDealsRecyclerViewAdapter;
import com.bralara.ourbuzzmain.adapter.FavEventsRecyclerViewAdapter;
import com.bralara.ourbuzzmain.adapter.FavListersRecyclerViewAdapter;
import com.bralara.ourbuzzmain.adapter.FavPostsRecyclerViewAdapter;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.DataServiceStandIn;

/** The favourites screen from the home screen's favourites icon, against the data-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        // The town user is logged in before each launch, so the home screen opens directly.
        TestSupport.loginTownUser();
    }

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    @Test
    public void eachSegmentListsTheStandInsFavouritesOfThatType() {
        addFavourite(300, 1);
        addFavourite(301, 1);
        addFavourite(400, 2);
        FavouriteActivity favourites = openFavourites();
        RecyclerView list = favourites.findViewById(R.id.favourite_activity_recycler_view);

        // The listers segment is shown first; its adapter class shows that its data has loaded.
        TestSupport.idleUntil(() -> list.getAdapter() instanceof FavListersRecyclerViewAdapter);
        assertEquals(Arrays.asList("Kirkton Cafe"), texts(list, R.id.fav_listers_item_title));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent lister = shadowOf(favourites).getNextStartedActivity();
        assertEquals(ListerDetailActivity.class.getName(), lister.getComponent().getClassName());
        // A lister row opens the lister's detail screen with the lister's ID as the extra
        // "lister_id".
        assertEquals(100, lister.getIntExtra("lister_id", -1));

        favourites.findViewById(R.id.favourite_activity_toggle_button_middle).performClick();
        TestSupport.idleUntil(() -> list.getAdapter() instanceof FavDealsRecyclerViewAdapter);
        assertEquals(Arrays.asList("Sunday lunch offer"), texts(list, R.id.fav_deal_item_title));

        favourites.findViewById(R.id.favourite_activity_toggle_button_middle2).performClick();
        TestSupport.idleUntil(() -> list.getAdapter() instanceof FavEventsRecyclerViewAdapter);
        // The two added event favourites appear in this order.
        assertEquals(Arrays.asList("Late night shopping", "Wine tasting evening"), texts(list, R.id.fav_event_item_header_title));

        favourites.findViewById(R.id.favourite_activity_toggle_button_right).performClick();
        TestSupport.idleUntil(() -> list.getAdapter() instanceof FavPostsRecyclerViewAdapter);
        assertEquals(Arrays.asList("New winter menu"), texts(list, R.id.fav_post_item_header_title));

        // With no post favourite left at the stand-in, the posts segment shows the empty text.
        DataServiceStandIn.data().getAsJsonArray("Favourites").remove(DataServiceStandIn.data().getAsJsonArray("Favourites").size() - 1);
        // Switching away and back makes the posts segment load again, now without the removed
        // favourite.
        favourites.findViewById(R.id.favourite_activity_toggle_button_left).performClick();
        TestSupport.idleUntil(() -> list.getAdapter() instanceof FavListersRecyclerViewAdapter);
        favourites.findViewById(R.id.favourite_activity_toggle_button_right).performClick();
        View empty = favourites.findViewById(R.id.empty_text_view);
        TestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // With the empty text shown, the list itself is hidden.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void removingAnEventFavouriteRemovesThatEventOnly() {
        // A second lister favourite sits before the events, so removing an event must leave it
        // untouched.
        addFavourite(101, 4);
        addFavourite(300, 1);
        addFavourite(301, 1);
        FavouriteActivity favourites = openFavourites();
        RecyclerView list = favourites.findViewById(R.id.favourite_activity_recycler_view);
        TestSupport.idleUntil(() -> list.getAdapter() instanceof FavListersRecyclerViewAdapter);
        favourites.findViewById(R.id.favourite_activity_toggle_button_middle2).performClick();
        TestSupport.idleUntil(() -> list.getAdapter() instanceof FavEventsRecyclerViewAdapter);
        List<String> titles = texts(list, R.id.fav_event_item_header_title);

        // What the app keeps locally at the moment the row leaves the list.
        List<String> storedAtRemoval = new ArrayList<>();
        // onChanged is called only for whole-set change notifications, so the checks on
        // storedAtRemoval need the adapter to report the removal that way.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                storedAtRemoval.addAll(keys(new FavouriteDataSource().getAllFavourites()));
            }
        });
        // The row is found by its title rather than a fixed position.
        list.findViewHolderForAdapterPosition(titles.indexOf("Late night shopping")).itemView
                .findViewById(R.id.fav_event_item_fav_icon).performClick();
        // The removal finishes asynchronously; one event row remains.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(Arrays.asList("Wine tasting evening"), texts(list, R.id.fav_event_item_header_title));
        List<String> atStandIn = new ArrayList<>();
        for (JsonElement f : DataServiceStandIn.favourites(1)) {
            atStandIn.add(f.getAsJsonObject().get("ItemType").getAsInt() + "/" + f.getAsJsonObject().get("ItemID").getAsInt());
        }
        assertEquals(Arrays.asList("4/100", "3/201", "4/101", "1/301"), atStandIn);
        // The local store had already dropped the removed event, and kept the rest, when the
        // adapter reported the change.
        assertFalse(storedAtRemoval.contains("1/300"));
        assertTrue(storedAtRemoval.containsAll(Arrays.asList("4/100", "3/201", "4/101", "1/301")));
    }

    @Test
    public void aRefusedRemovalClosesItsProgressDialogAndKeepsTheRow() {
        FavouriteActivity favourites = openFavourites();
        RecyclerView list = favourites.findViewById(R.id.favourite_activity_recycler_view);
        TestSupport.idleUntil(() -> list.getAdapter() instanceof FavListersRecyclerViewAdapter);
        favourites.findViewById(R.id.favourite_activity_toggle_button_middle).performClick();
        TestSupport.idleUntil(() -> list.getAdapter() instanceof FavDealsRecyclerViewAdapter);
        assertEquals(Arrays.asList("Sunday lunch offer"), texts(list, R.id.fav_deal_item_title));

        // The stand-in no longer holds the deal favourite (FavouritesID 2), so it refuses the removal.
        DataServiceStandIn.data().getAsJsonArray("Favourites").remove(1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fav_deal_item_favourite).performClick();
        // The progress dialog shows as soon as the tap is handled.
        assertTrue(UtilHelpers.isProgressbarShowing());
        TestSupport.idleUntil(() -> !UtilHelpers.isProgressbarShowing());
        // After the refusal the row stays in the list.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The home screen's favourites icon opens the favourites screen. */
    private static FavouriteActivity openFavourites() {
        TownHomeActivity home = (TownHomeActivity) TestSupport.launch();
        home.findViewById(R.id.icon_fav).performClick();
        return (FavouriteActivity) TestSupport.next();
    }

    /**
     * Adds a favourite for UserID 1, the user read back by DataServiceStandIn.favourites(1).
     */
    private static void addFavourite(int itemId, int type) {
        JsonObject f = new JsonObject();
        // The ID is the array size plus 10; with the two starting rows the first one added gets
        // 12, the next 13.
        f.addProperty("FavouritesID", DataServiceStandIn.data().getAsJsonArray("Favourites").size() + 10);
        f.addProperty("UserID", 1);
        f.addProperty("ItemID", itemId);
        f.addProperty("ItemType", type);
        DataServiceStandIn.data().getAsJsonArray("Favourites").add(f);
    }

    private static List<String> keys(List<UsersFavoriteModel> favourites) {
        List<String> out = new ArrayList<>();
        for (UsersFavoriteModel f : favourites) {
            out.add(f.getItemType() + "/" + f.getItemID());
        }
        return out;
    }

    /** Lays the list out and reads one text of each row. */
    private static List<String> texts(RecyclerView list, int textId) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // measured and laid out 20000 pixels tall to lay out every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }
}
