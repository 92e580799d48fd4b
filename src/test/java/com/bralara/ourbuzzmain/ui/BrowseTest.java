/*
 * Runs the app's browsing screens end to end under Robolectric against DataServiceStandIn, signed
 * in as the town user. Each test launches from the splash screen, taps through the home grid and
 * the category list with TestSupport, and checks what the opened activities show. A screen is
 * reached by tapping and then calling TestSupport.next(), which builds the activity that was last
 * started, so every tap that opens a screen must be followed by next() in the same order. The
 * private helpers read titles by binding each row of the lister RecyclerViews, or by walking the
 * category LinearLayout's children, and idleUntil loops wait for the replies the screens request.
 */
package com.bralara.ourbuzzmain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.TestSupport;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** Categories, listers, lister detail, its events tab, the lister map and search, from the town home. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        // Content region 418 (Kirkton): local listers are Kirkton's, plus listers the county's.
        TestSupport.loginTownUser();
    }

    @After
    public void tearDown() {
        // Runs while the test's activities still exist, so replies that are still in flight land
        // here rather than in the next test.
        TestSupport.settle();
    }

    /**
     * Shopping has children, so its tile opens a category list (Clothing and Gifts). Clothing has
     * none, so tapping it opens a screen that finishes straight away and starts the listers
     * screen.
     */
    @Test
    public void categoryWithChildrenListsThemAndOneWithoutOpensItsListers() {
        CategoryListActivity shopping = (CategoryListActivity) TestSupport.openTile(TestSupport.launch(), "Shopping");
        LinearLayout list = shopping.findViewById(R.id.catgory_list_view);
        TestSupport.idleUntil(() -> categoryTitles(list).equals(Arrays.asList("Clothing", "Gifts")));

        clickCategory(list, "Clothing");
        // A category without children passes straight on to its listers.
        assertTrue(TestSupport.next().isFinishing());
        // The second next() builds the activity that the finishing screen started.
        ListersActivity listers = (ListersActivity) TestSupport.next();

        assertEquals("Clothing", ((TextView) listers.findViewById(R.id.toolbar_title)).getText().toString());
        // The plus list is searched for Kirkton Threads; the toggle test shows that this list
        // holds the town's own listers as well as the county's.
        RecyclerView plus = recycler(listers, R.id.fragment_container_lister_plus);
        TestSupport.idleUntil(() -> listerTitles(plus).contains("Kirkton Threads"));
    }

    /**
     * The local segment shows only the town's lister (Kirkton Cafe, not Bridgend Bistro), the plus
     * segment shows both, and each segment hides the other container with GONE rather than
     * INVISIBLE.
     */
    @Test
    public void plusToggleShowsThePlusListers() {
        ListersActivity listers = openListers("Food & Drink", "Cafes");
        View localContainer = listers.findViewById(R.id.fragment_container_lister);
        View plusContainer = listers.findViewById(R.id.fragment_container_lister_plus);

        listers.findViewById(R.id.lister_activity_toggle_button_local).performClick();
        assertEquals(View.VISIBLE, localContainer.getVisibility());
        assertEquals(View.GONE, plusContainer.getVisibility());
        // recycler() waits until the fragment in this container has inflated its list, so the
        // lookup does not return null.
        RecyclerView local = recycler(listers, R.id.fragment_container_lister);
        TestSupport.idleUntil(() -> listerTitles(local).contains("Kirkton Cafe"));
        assertFalse(listerTitles(local).contains("Bridgend Bistro"));

        listers.findViewById(R.id.lister_activity_toggle_button_localp).performClick();
        assertEquals(View.GONE, localContainer.getVisibility());
        assertEquals(View.VISIBLE, plusContainer.getVisibility());
        RecyclerView plus = recycler(listers, R.id.fragment_container_lister_plus);
        TestSupport.idleUntil(() -> listerTitles(plus).containsAll(Arrays.asList("Kirkton Cafe", "Bridgend Bistro")));
    }

    @Test
    public void listerDetailShowsTheListerAndItsFavouriteTogglesAtTheStandIn() {
        ListerDetailActivity detail = openDetail("Shopping", "Clothing", "Kirkton Threads");

        assertEquals("Kirkton Threads", text(detail, R.id.listerDetail_activity_title));
        assertEquals("5 High Street", text(detail, R.id.listerDetail_activity_address1));
        assertEquals("Local makers", text(detail, R.id.listerDetail_activity_details_bullet_1_text));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.listerDetail_activity_details_list).getVisibility());
        TextView favourite = detail.findViewById(R.id.icon_fav);
        assertEquals("\uf0b8", favourite.getText().toString());

        favourite.performClick();
        TestSupport.idleUntil(() -> "\uf0b7".equals(favourite.getText().toString()));
        assertTrue(TestSupport.isStandInFavourite(101, 4));

        // The second tap removes the favourite again, and the icon text returns to its starting
        // value.
        favourite.performClick();
        TestSupport.idleUntil(() -> "\uf0b8".equals(favourite.getText().toString()));
        assertFalse(TestSupport.isStandInFavourite(101, 4));
    }

    @Test
    public void dealsEventsAndPostsTabsListThatListersItems() {
        ListerDetailActivity detail = openDetail("Shopping", "Clothing", "Kirkton Threads");
        View events = detail.findViewById(R.id.listerDetail_activity_events);
        // All three section links are awaited as VISIBLE before the Events link is tapped.
        TestSupport.idleUntil(() -> events.getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.listerDetail_activity_deals).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.listerDetail_activity_posts).getVisibility() == View.VISIBLE);

        events.performClick();
        // The tab screen opened from Events has the middle segment checked. The left segment
        // switches to deals and the right one to posts, each in the same RecyclerView, and each
        // holds exactly one item for this lister.
        ListerDealEventPostActivity tabs = (ListerDealEventPostActivity) TestSupport.next();

        assertTrue(((RadioButton) tabs.findViewById(R.id.listers_activity_toggle_button_middle)).isChecked());
        RecyclerView list = tabs.findViewById(R.id.listers_activity_recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) TestSupport.bind(list, i).findViewById(R.id.lister_event_header_title)).getText().toString());
        }
        assertEquals(Collections.singletonList("Late night shopping"), titles);

        tabs.findViewById(R.id.listers_activity_toggle_button_left).performClick();
        // bind() creates and binds a fresh row for position 0 from the current adapter, so the row
        // reflects the tab that was just picked.
        View deal = TestSupport.bind(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Winter knitwear sale", ((TextView) deal.findViewById(R.id.lister_deal_item_title)).getText().toString());
        assertTrue(((TextView) deal.findViewById(R.id.lister_deal_item_start_date)).getText().toString().startsWith("Starts: "));
        tabs.findViewById(R.id.listers_activity_toggle_button_right).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Local makers' week", ((TextView) TestSupport.bind(list, 0).findViewById(R.id.lister_post_item_header_title)).getText().toString());
        // A refresh that fails keeps the posts shown.
        TestSupport.failRequests();
        TestSupport.pullToRefresh(tabs.findViewById(R.id.swipeRefreshLayout));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void mapPutsOneMarkerAListerAndItsInfoWindowOpensTheDetail() {
        ListersActivity listers = openListers("Food & Drink", "Cafes");
        RecyclerView plus = recycler(listers, R.id.fragment_container_lister_plus);
        // Waiting for the bistro means both cafes are loaded before the map opens.
        TestSupport.idleUntil(() -> listerTitles(plus).contains("Bridgend Bistro"));

        listers.findViewById(R.id.icon_map).performClick();
        ListerMapsActivity maps = (ListerMapsActivity) TestSupport.next();
        // A one-element array lets the callback lambda hand the map back to the wait loop below.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        TestSupport.idleUntil(() -> map[0] != null);

        List<String> titles = new ArrayList<>();
        Marker bistro = null;
        for (Marker marker : map[0].getMarkers()) {
            titles.add(marker.getTitle());
            if ("Bridgend Bistro".equals(marker.getTitle())) {
                bistro = marker;
            }
        }
        // Exactly two markers, one for each lister; the names are compared as sets, so marker
        // order does not matter.
        assertEquals(2, titles.size());
        assertEquals(new HashSet<>(Arrays.asList("Kirkton Cafe", "Bridgend Bistro")), new HashSet<>(titles));
        // The info window built for the bistro marker shows the lister name in its title_marker
        // view.
        assertEquals("Bridgend Bistro", ((TextView) map[0].getInfoWindowView(bistro).findViewById(R.id.title_marker)).getText().toString());

        // The tap on the bistro's info window has to open that lister's detail, not the first
        // lister's.
        map[0].performInfoWindowClick(bistro);
        ListerDetailActivity detail = (ListerDetailActivity) TestSupport.next();
        assertEquals("Bridgend Bistro", text(detail, R.id.listerDetail_activity_title));
    }

    @Test
    public void searchForPartOfAListersNameListsItAndNoMatchShowsNone() {
        Activity home = TestSupport.launch();
        home.findViewById(R.id.icon_search).performClick();
        SearchActivity search = (SearchActivity) TestSupport.next();
        EditText field = search.findViewById(R.id.search_activity_edittext);

        field.setText("thread");
        // The search runs from the keyboard's search action, not from a button. Part of a name in
        // a different case ("thread" for "Kirkton Threads") is enough for a match.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> searchTitles(search).equals(Collections.singletonList("Kirkton Threads")));

        field.setText("zzz");
        // The current list object is captured first. The wait then ends only once the activity has
        // put a new list object in place for "zzz", and after that the empty title list is
        // checked.
        List<ListerModel> cleared = search.searchActivityResources.getListerModelList();
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> search.searchActivityResources.getListerModelList() != cleared);
        assertEquals(Collections.emptyList(), searchTitles(search));
    }

    /** Home tile, then a child category without children of its own, which passes on to the listers. */
    private static ListersActivity openListers(String tile, String category) {
        CategoryListActivity categories = (CategoryListActivity) TestSupport.openTile(TestSupport.launch(), tile);
        LinearLayout list = categories.findViewById(R.id.catgory_list_view);
        TestSupport.idleUntil(() -> categoryTitles(list).contains(category));
        clickCategory(list, category);
        // The screen opened by the category tap is built and then ignored, since it only starts
        // the listers screen; the second next() returns that listers screen.
        TestSupport.next();
        return (ListersActivity) TestSupport.next();
    }

    private static ListerDetailActivity openDetail(String tile, String category, String lister) {
        ListersActivity listers = openListers(tile, category);
        // The lister is searched for in the plus list, which, as the toggle test shows, also holds
        // the town's listers.
        RecyclerView plus = recycler(listers, R.id.fragment_container_lister_plus);
        TestSupport.idleUntil(() -> listerTitles(plus).contains(lister));
        for (int i = 0; i < plus.getAdapter().getItemCount(); i++) {
            View row = TestSupport.bind(plus, i);
            if (lister.equals(listerTitle(row))) {
                row.performClick();
                return (ListerDetailActivity) TestSupport.next();
            }
        }
        // Reached only when the list loaded the title but no bound row matches it exactly.
        throw new AssertionError("no lister " + lister);
    }

    private static List<String> categoryTitles(LinearLayout list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.category_item_title);
            // Children without a category title view are skipped, so no nulls get into the titles.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static void clickCategory(LinearLayout list, String category) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.category_item_title);
            if (title != null && category.equals(title.getText().toString())) {
                // The tap goes to the wrapper view inside the row, not to the row itself.
                row.findViewById(R.id.category_item_wrapper).performClick();
                return;
            }
        }
        throw new AssertionError("no category " + category);
    }

    /** The lister list of the fragment in this container, once the fragment has its view. */
    private static RecyclerView recycler(Activity activity, int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        // The fragment's view may not be inflated yet when the activity opens, so the wait looks
        // for the list id inside the container.
        TestSupport.idleUntil(() -> container.findViewById(R.id.lister_activity_recycler_view) != null);
        return container.findViewById(R.id.lister_activity_recycler_view);
    }

    private static List<String> listerTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Until the adapter is set, an empty list comes back, so idleUntil keeps polling instead
        // of failing.
        if (list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                String title = listerTitle(TestSupport.bind(list, i));
                // The ad row has no title view, so it is left out of the titles.
                if (title != null) {
                    titles.add(title);
                }
            }
        }
        return titles;
    }

    /** The title a lister row shows (the standard row has its own id); null for the ad row. */
    private static String listerTitle(View row) {
        // The ordinary row's title id is tried first, then the standard row's id.
        TextView title = row.findViewById(R.id.lister_item_title);
        if (title == null) {
            title = row.findViewById(R.id.standard_lister_title);
        }
        return title == null ? null : title.getText().toString();
    }

    private static List<String> searchTitles(SearchActivity search) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = search.findViewById(R.id.lister_fragment_recycler_view);
        // Until the results list and its adapter exist, an empty list comes back, which keeps the
        // wait polling.
        if (list != null && list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                titles.add(((TextView) TestSupport.bind(list, i).findViewById(R.id.item_title)).getText().toString());
            }
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        // The view with this id must be a TextView, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
