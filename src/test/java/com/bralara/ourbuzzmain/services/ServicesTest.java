/*
 * Calls the services layer directly against DataServiceStandIn and checks what it stores locally
 * and what reaches its callers. Two callback shapes are in use. The user services report through
 * notifyObserver on their context, here ObserverActivity. The others call a lambda with a tag and
 * a code, or, for favourites, with a response string. Each test starts its requests, idles the
 * main looper with TestSupport.idleUntil until the callbacks have run, then reads the local data
 * sources, the saved token or the rows DataServiceStandIn serves.
 */
package com.bralara.ourbuzzmain.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.bralara.ourbuzzmain.TestSupport;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.database.FavouriteDataSource;
import com.bralara.ourbuzzmain.database.ListerCatMappingDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.NameValuePair;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserverOld;
import com.bralara.ourbuzzmain.models.DealModel;
import com.bralara.ourbuzzmain.models.EventModel;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;
import com.bralara.ourbuzzmain.services.deals.DealsByRegionService;
import com.bralara.ourbuzzmain.services.events.EventsByRegionService;
import com.bralara.ourbuzzmain.services.favourite.AddFavouriteService;
import com.bralara.ourbuzzmain.services.favourite.RemoveFavouriteService;
import com.bralara.ourbuzzmain.services.listers.ListersAllService;
import com.bralara.ourbuzzmain.services.news.NewsByRegionService;
import com.bralara.ourbuzzmain.services.regions.RegionAboutByRegionService;
import com.bralara.ourbuzzmain.services.regions.RelatedTownsService;
import com.bralara.ourbuzzmain.services.user.LoginService;
import com.bralara.ourbuzzmain.services.user.RegisterService;
import com.bralara.ourbuzzmain.services.user.UserDetailService;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.DataServiceStandIn;

/** The services layer against the data-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** A screen as the user services need it: their context is cast to ServiceObserverOld. */
    public static class ObserverActivity extends Activity implements ServiceObserverOld {
        /**
         * One entry per notifyObserver call, in arrival order; the type argument is dropped, so
         * tests can tell calls apart only by order and count.
         */
        final List<Boolean> results = new ArrayList<>();

        @Override
        public void notifyObserver(boolean success, int type) {
            results.add(success);
        }
    }

    private ObserverActivity activity;

    @Before
    public void setUp() {
        // Unlike the screen tests, setUp signs no one in; tests that need a user register, log in
        // or save a seeded user's token themselves.
        TestSupport.startStandIn();
        TestSupport.online();
        activity = Robolectric.buildActivity(ObserverActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    /**
     * Reads the arguments as name, value, name, value: pairs("Email", "a", "Password", "b") gives
     * two pairs, and an odd count throws ArrayIndexOutOfBoundsException at the last name.
     */
    private static ArrayList<NameValuePair> pairs(String... nameValues) {
        ArrayList<NameValuePair> list = new ArrayList<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            list.add(new NameValuePair(nameValues[i], nameValues[i + 1]));
        }
        return list;
    }

    private void register(String email) {
        // Registers in region 421, which the login test later reads back from the stored user; the
        // password is also passed as a second argument beside the pairs.
        new RegisterService(activity, 100).callService(pairs("Email", email, "FirstName", "Rob", "LastName", "Hall",
                "Password", "pass99", "RegionID", "421", "GenderID", "0", "PostcodeDistrictID", "3"), "pass99");
        // Waits only for the first notifyObserver call, so a later call from the same registration
        // would not be awaited.
        TestSupport.idleUntil(() -> !activity.results.isEmpty());
    }

    private static String latestAlertMessage() {
        // The most recent alert shown; it is asserted non-null so a missing dialog fails here and
        // not with a NullPointerException.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void registerThenLoginStoresTheLoggedInUser() {
        register("rob@example.com");
        assertEquals(true, activity.results.get(0));
        // The registration reached DataServiceStandIn, not only the local database.
        assertNotNull(DataServiceStandIn.user("rob@example.com"));

        // Forget the local session so that only the login can bring the user back.
        UserDataSource.newInstance().deleteUsers();
        UtilHelpers.saveToken("");
        activity.results.clear();

        new LoginService(activity).callService(pairs("UserName", "rob@example.com", "Password", "pass99"), "pass99");
        TestSupport.idleUntil(() -> !activity.results.isEmpty());

        assertEquals(true, activity.results.get(0));
        UserModel user = UserDataSource.newInstance().getLoggedInUser();
        assertEquals("rob@example.com", user.getEmail());
        // 421 is the RegionID sent at registration, so the region came back through the login
        // reply.
        assertEquals(421, user.getRegionID().intValue());
        // The saved token must match the one DataServiceStandIn holds for this user, which shows
        // the login stored it.
        assertEquals(DataServiceStandIn.user("rob@example.com").get("ServiceToken").getAsString(), UtilHelpers.getToken());
    }

    @Test
    public void wrongPasswordGetsTheInvalidLoginResult() {
        new LoginService(activity).callService(pairs("UserName", "jane@example.com", "Password", "wrong"), "wrong");
        TestSupport.idleUntil(() -> !activity.results.isEmpty());

        // A failed login reports false, shows the service's message, and leaves neither a
        // signed-in user nor a saved token.
        assertEquals(false, activity.results.get(0));
        assertEquals("Invalid email or password", latestAlertMessage());
        assertNull(UserDataSource.newInstance().getLoggedInUser());
        assertNull(UtilHelpers.getToken());
    }

    @Test
    public void dealsEventsAndListersByRegionHoldThatRegionOnly() {
        Map<String, Integer> codes = new HashMap<>();
        // Each lambda stores its reply code under its tag; the events callback has no tag, so it
        // uses the fixed key "Events".
        new DealsByRegionService((tag, code) -> codes.put(tag, code), "Deals").callService(418);
        new EventsByRegionService((code, events) -> codes.put("Events", code)).callService(418);
        new ListersAllService((tag, code) -> codes.put(tag, code), "Listers").callService(21, 418);
        // The three requests run side by side, and three keys in the map means every callback has
        // run.
        TestSupport.idleUntil(() -> codes.size() == 3);
        assertEquals(Integer.valueOf(200), codes.get("Deals"));
        assertEquals(Integer.valueOf(200), codes.get("Events"));
        assertEquals(Integer.valueOf(200), codes.get("Listers"));

        List<Integer> deals = new ArrayList<>();
        // These reads come from the local data sources, so they show what the services stored from
        // the replies.
        for (DealModel d : new DealDataSource().getAllDeals()) {
            deals.add(d.getDealID());
        }
        List<Integer> events = new ArrayList<>();
        for (EventModel e : new EventDataSource().getAllEvents()) {
            events.add(e.getEventID());
        }
        List<Integer> listers = new ArrayList<>();
        // Asks the local mapping for category 21 in region 418, so a cafe stored under region 421
        // would show up as an extra id.
        for (ListerModel l : new ListerCatMappingDataSource().getListersByCategoryId(21, 418)) {
            listers.add(l.getListerID());
        }
        // Kirkton (418) has deals 200 of lister 100 and 202 of lister 101 and event 300 of lister 101;
        // Bridgend's lister 102 is also a cafe (21) but is in region 421.
        assertEquals(List.of(200, 202), deals);
        assertEquals(List.of(300), events);
        assertEquals(List.of(100), listers);
    }

    @Test
    public void favouriteAddedThenRemoved() {
        // The favourite calls go out with jane's token, which ties them to the seeded user whose
        // favourites are read with id 1.
        UtilHelpers.saveToken(DataServiceStandIn.user("jane@example.com").get("ServiceToken").getAsString());
        List<String> responses = new ArrayList<>();
        FavouriteDataSource favourites = new FavouriteDataSource();

        // Adds item 200 with item type "3", then looks up the stored row with the same pair.
        new AddFavouriteService(responses::add).callService(200, "3");
        TestSupport.idleUntil(() -> responses.size() == 1);
        assertEquals("SuccessAdd", responses.get(0));
        UsersFavoriteModel added = favourites.getFavorite(200, "3");
        assertNotNull(added);
        assertTrue(servedFavourite(200, 3));

        // Removes by the FavouritesID of the added local row, so the add must have stored that row
        // first.
        new RemoveFavouriteService(responses::add, activity).callService(added.getFavouritesID());
        // The removal is followed by a re-sync of all favourites, which drops the local row.
        TestSupport.idleUntil(() -> responses.size() == 2 && !favourites.isFavorite(200, "3"));
        assertEquals("SuccessRemove", responses.get(1));
        assertFalse(servedFavourite(200, 3));
        // The other seeded favourite, item 100 of type "4", is still stored after the re-sync.
        assertTrue(favourites.isFavorite(100, "4"));
    }

    private static boolean servedFavourite(int itemId, int type) {
        for (JsonElement e : DataServiceStandIn.favourites(1)) {
            if (e.getAsJsonObject().get("ItemID").getAsInt() == itemId
                    && e.getAsJsonObject().get("ItemType").getAsInt() == type) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void failedRepliesReachTheObserverAsAnError() {
        Map<String, Integer> codes = new HashMap<>();
        // The stand-in answers 404 to a path it does not serve.
        UtilHelpers.BASE_URL = DataServiceStandIn.start() + "/Missing";
        // Both requests fail under this base before the next base is set, because idleUntil waits
        // for their two codes first.
        new DealsByRegionService((tag, code) -> codes.put(tag, code), "Deals").callService(418);
        new NewsByRegionService((tag, code) -> codes.put(tag, code), "News").callService(418);
        TestSupport.idleUntil(() -> codes.size() == 2);

        // Nothing listens on port 1, so the request itself fails.
        UtilHelpers.BASE_URL = "http://127.0.0.1:1/DataService1";
        new RelatedTownsService((tag, code) -> codes.put(tag, code), 418, "Towns").callService(418);
        new RegionAboutByRegionService((tag, code) -> codes.put(tag, code), "About").callService(418);
        new UserDetailService(activity).callService("pass99");
        // The UserDetailService reply comes through notifyObserver, not the codes map, hence the
        // second condition.
        TestSupport.idleUntil(() -> codes.size() == 4 && !activity.results.isEmpty());

        // A 404 reply and a refused connection both reach the tagged callbacks as code 400.
        assertEquals(Map.of("Deals", 400, "News", 400, "Towns", 400, "About", 400), codes);
        assertEquals(List.of(false), activity.results);
    }

    @Test
    public void errorReplyReachesTheObserverAsAnError() {
        register("jane@example.com");

        assertFalse(activity.results.contains(true));
        assertEquals("This email address is already registered", latestAlertMessage());
        // The error reply signs no one in.
        assertNull(UserDataSource.newInstance().getLoggedInUser());
    }
}
