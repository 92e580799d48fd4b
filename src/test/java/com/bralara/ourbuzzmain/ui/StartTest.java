package com.bralara.ourbuzzmain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.TestSupport;
import com.bralara.ourbuzzmain.database.PostcodeDataSource;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.ui.county.CountyHomeActivity;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launcher's three branches and the two home screens, against the data-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        TestSupport.online();
    }

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    @Test
    public void noUserOpensSignUpWithRegionsAndPostcodesStored() {
        Activity screen = TestSupport.launch();

        assertTrue(screen instanceof SignUpActivity);
        // Regions are already stored when launch returns, while postcodes arrive later and need
        // the wait.
        assertEquals("Kirkton", RegionDataSource.newInstance().getRegionDetail(418).getRegionTitle());
        TestSupport.idleUntil(() -> new PostcodeDataSource().getByName("KT1") != null);
    }

    @Test
    public void townUserReachesTownHomeWithCategoriesAndSlides() {
        TestSupport.loginTownUser();
        TownHomeActivity home = (TownHomeActivity) TestSupport.launch();
        ViewPager slides = settle(home);

        // The town home shows two slides and its category tiles.
        assertEquals(2, slides.getAdapter().getCount());
        assertTrue(tiles(home).containsAll(Arrays.asList("Explore", "Shopping", "Food & Drink")));
        assertEquals("Kirkton", ((TextView) home.findViewById(R.id.region_text_tv)).getText().toString());
    }

    @Test
    public void countyUserReachesCountyHomeAndChosenTownsHome() {
        TestSupport.loginCountyUser();
        CountyHomeActivity county = (CountyHomeActivity) TestSupport.launch();
        RecyclerView grid = county.findViewById(R.id.main_activity_category_gridview);
        TestSupport.idleUntil(() -> grid.getAdapter() != null);
        // The county grid lists its towns as tiles alongside About Here.
        assertTrue(tiles(county).containsAll(Arrays.asList("About Here", "Kirkton", "Bridgend")));

        // Opening a town tile leads to that town's own home screen.
        TownHomeActivity town = (TownHomeActivity) TestSupport.openTile(county, "Bridgend");
        settle(town);

        assertEquals("Bridgend", ((TextView) town.findViewById(R.id.region_text_tv)).getText().toString());
    }

    @Test
    public void offlineStartUsesWhatIsStored() {
        TestSupport.loginTownUser();
        TownHomeActivity online = (TownHomeActivity) TestSupport.launch();
        settle(online);
        List<String> stored = tiles(online);

        ConnectivityManager connectivity = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        UtilHelpers.BASE_URL = "http://127.0.0.1:1/DataService1";
        TownHomeActivity offline = (TownHomeActivity) TestSupport.launch();
        settle(offline);

        // Offline, the tiles must match the ones stored during the online start.
        assertEquals(stored, tiles(offline));
    }

    /** Idles until the home has built its grid and its slide pager. */
    private static ViewPager settle(Activity home) {
        // Only the pager's adapter is waited on; callers read the grid after this.
        ViewPager slides = home.findViewById(R.id.main_activity_viewpager);
        TestSupport.idleUntil(() -> slides.getAdapter() != null);
        return slides;
    }

    /**
     * Binds each grid position in turn and reads its title text, in adapter order.
     */
    private static List<String> tiles(Activity home) {
        RecyclerView grid = home.findViewById(R.id.main_activity_category_gridview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) TestSupport.bind(grid, i).findViewById(R.id.category_gridview_item_text)).getText().toString());
        }
        return titles;
    }
}
