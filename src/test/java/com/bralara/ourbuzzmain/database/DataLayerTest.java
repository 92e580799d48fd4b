/*
 * Writes models into the local stores through their DataSource classes, as the app does, then
 * reads them back with the app's own queries and checks counts and fields. Each test builds its
 * models with the small factory helpers at the bottom, which set only the fields the query under
 * test uses. The user test also runs the database helper's upgrade step directly and checks that
 * the signed-in row survives it.
 */
package com.bralara.ourbuzzmain.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bralara.ourbuzzmain.helper.HomeTypes;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.AdSpaceModel;
import com.bralara.ourbuzzmain.models.CategoryModel;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.models.UsersFavoriteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The local stores, written and read through the DataSources as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Takes one user row through create, login, external logout, a second create with a changed
     * region, and a schema upgrade, reading it back with getLoggedInUser after each step.
     */
    @Test
    public void userLogsInAndOut() {
        UserModel user = new UserModel();
        user.setUserID(3);
        user.setEmail("ann@example.org");
        // Only the id and email are set; login then marks that stored row as signed in by matching
        // the same email.
        UserDataSource.newInstance().createUser(user);
        UserDataSource.newInstance().login("ann@example.org");

        UserModel loggedIn = UserDataSource.newInstance().getLoggedInUser();
        assertEquals("ann@example.org", loggedIn.getEmail());

        // After this call no stored row counts as signed in, so getLoggedInUser returns null
        // rather than a user.
        UserDataSource.newInstance().logoutAllUsersFromExternal();
        assertNull(UserDataSource.newInstance().getLoggedInUser());

        // Signing in again stores the details the service now gives for the user.
        user.setRegionID(7);
        // createUser runs a second time for the same id and email, and the assertion below expects
        // region 7 from this call to replace the first copy, which had no region.
        UserDataSource.newInstance().createUser(user);
        UserDataSource.newInstance().login("ann@example.org");
        assertEquals(Integer.valueOf(7), UserDataSource.newInstance().getLoggedInUser().getRegionID());

        // A later database version's upgrade keeps the signed-in user.
        OurBuzzOpenHelper helper = new OurBuzzOpenHelper(UtilHelpers.context);
        // onUpgrade is called with oldVersion as the current version and newVersion as current +
        // 1, so the existing database goes through the next version's upgrade; the helper is
        // closed before the DataSource reads again.
        helper.onUpgrade(helper.getWritableDatabase(), OurBuzzOpenHelper.DATABASE_VERSION, OurBuzzOpenHelper.DATABASE_VERSION + 1);
        helper.close();
        assertEquals("ann@example.org", UserDataSource.newInstance().getLoggedInUser().getEmail());
    }

    @Test
    public void categoriesByParent() {
        // Category 10 sits at the root (parent 0), and 11 and 12 sit under it.
        new CategoryDataSource().createCategories(Arrays.asList(
                category(10, 0, "Explore"), category(11, 10, "Shops"), category(12, 10, "Cafes")));

        // The test expects the children in the order they were created: index 0 is Shops (11) and
        // index 1 is Cafes (12).
        List<CategoryModel> children = new CategoryDataSource().getCategoriesByParentID(10);
        assertEquals(2, children.size());
        assertEquals("Shops", children.get(0).getCategoryTitle());
        // The category helper sets no home type, yet the child read back carries
        // HomeTypes.DYNAMIC.
        assertEquals(HomeTypes.DYNAMIC, children.get(1).homeTypes);
        // A leaf category gives an empty list, not null.
        assertEquals(0, new CategoryDataSource().getCategoriesByParentID(12).size());
    }

    @Test
    public void listersByCategoryAndRegion() {
        // The arguments are (category, region, listers): category 7 gets one lister in region 5
        // and one in region 4, and category 8 gets one in region 5.
        ListerCatMappingDataSource mappings = new ListerCatMappingDataSource();
        ListerModel bakery = lister(100, "Bakery");
        bakery.setTwitter("https://twitter.example/bakery");
        bakery.setPintrest("https://pinterest.example/bakery");
        bakery.setInstagram("https://instagram.example/bakery");
        mappings.createListerCatMappings(7, 5, Collections.singletonList(bakery));
        mappings.createListerCatMappings(8, 5, Collections.singletonList(lister(101, "Garage")));
        // Saving the same category for another region keeps this region's mappings.
        mappings.createListerCatMappings(7, 4, Collections.singletonList(lister(102, "Mill")));

        // Only Bakery matches category 7 and region 5, because Garage is filed under category 8
        // and Mill under region 4.
        List<ListerModel> listers = mappings.getListersByCategoryId(7, 5);
        assertEquals(1, listers.size());
        assertEquals("Bakery", listers.get(0).getListerTitle());
        assertEquals(Arrays.asList(bakery.getTwitter(), bakery.getPinterest(), bakery.getInstagram()),
                Arrays.asList(listers.get(0).getTwitter(), listers.get(0).getPinterest(), listers.get(0).getInstagram()));
        // Region 6 has no mapping for category 7, so the list is empty.
        assertEquals(0, mappings.getListersByCategoryId(7, 6).size());

        // The plus tables, which keep no Pinterest or Instagram link.
        mappings.createListerPlusCatMappings(7, 5, Collections.singletonList(bakery));
        // As with the plain tables, the region-4 row must stay out of region 5's plus list.
        mappings.createListerPlusCatMappings(7, 4, Collections.singletonList(lister(102, "Mill")));
        List<ListerModel> plus = mappings.getListersPlusByCategoryId(7, 5);
        assertEquals(1, plus.size());
        // Only the first social link is compared here, since the other two are not kept by these
        // tables.
        assertEquals(bakery.getTwitter(), plus.get(0).getTwitter());
    }

    @Test
    public void favouritesByType() {
        // The two favourites have item types 3 and 4. The type filter takes a String, so "3"
        // selects only item 50.
        new FavouriteDataSource().createFavourites(Arrays.asList(favourite(1, 50, 3), favourite(2, 51, 4)));

        List<UsersFavoriteModel> deals = new FavouriteDataSource().getAllFavouritesByType("3");
        assertEquals(1, deals.size());
        assertEquals(Integer.valueOf(50), deals.get(0).getItemID());
    }

    @Test
    public void adSpacesByRegion() {
        AdSpaceModel ad = new AdSpaceModel();
        ad.setAdID(9);
        ad.setRegionID(5);
        ad.setURL("http://127.0.0.1/ad");
        new AdSpaceDataSource().createAdSpaces(Collections.singletonList(ad));

        // getByRegId(5) returns the one ad saved for region 5 with its URL unchanged.
        List<AdSpaceModel> ads = new AdSpaceDataSource().getByRegId(5);
        assertEquals(1, ads.size());
        assertEquals("http://127.0.0.1/ad", ads.get(0).getURL());
    }

    /**
     * Sets only id, parent and title; every other field keeps the model's default.
     */
    private static CategoryModel category(int id, int parentId, String title) {
        CategoryModel model = new CategoryModel();
        model.setCategoryID(id);
        model.setParentID(parentId);
        model.setCategoryTitle(title);
        return model;
    }

    /**
     * Sets only id and title; the social links are set by the test where they matter.
     */
    private static ListerModel lister(int id, String title) {
        ListerModel model = new ListerModel();
        model.setListerID(id);
        model.setListerTitle(title);
        return model;
    }

    /**
     * Sets the favourite id, the item id and the item type, the three fields the type query and
     * its check read.
     */
    private static UsersFavoriteModel favourite(int favouriteId, int itemId, int type) {
        UsersFavoriteModel model = new UsersFavoriteModel();
        model.setFavouritesID(favouriteId);
        model.setItemID(itemId);
        model.setItemType(type);
        return model;
    }
}
