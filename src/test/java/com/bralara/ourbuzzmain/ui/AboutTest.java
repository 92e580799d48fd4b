/*
 * Opens the about-type screens the way a user reaches them: from the home grid, the menu, the
 * launcher, or an intent built by hand. Before each test, setUp signs in the town user of region
 * 418. Expected URLs, titles and texts come from the RegionAbout rows of DataServiceStandIn where
 * the test can look them up, so they follow the seeded data. TestSupport.next() links each tap to
 * the activity it starts. The helpers at the end build the home and wait for its pager, open a
 * menu item, collect row titles from a LinearLayout, and find a RegionAbout row by ID.
 */
package com.bralara.ourbuzzmain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.TestSupport;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.DataServiceStandIn;

/** The about-region, web view, about, contact, guide and sub-region screens against the data-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        // The town user's content region is 418, and the tiles and rows below belong to it.
        TestSupport.loginTownUser();
    }

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    @Test
    public void aboutTilesListEntriesAndOpenContentWithImagePager() {
        TownHomeActivity home = home();

        // openTile taps the grid tile whose text is "Get Social" and builds the activity it
        // starts; the cast fails if another screen opens.
        AboutRegionSubCatActivity social = (AboutRegionSubCatActivity) TestSupport.openTile(home, "Get Social");
        LinearLayout list = social.findViewById(R.id.about_region_sub_cat_list_view);
        // The entries are child views of a LinearLayout rather than adapter rows, so rowTitles
        // reads each child's title view.
        assertEquals(List.of("Kirkton Social"), rowTitles(list));
        list.getChildAt(0).performClick();
        WebViewActivity page = (WebViewActivity) TestSupport.next();
        // The page must load exactly the URL of RegionAbout row 1102, the entry behind the first
        // row.
        assertEquals(row(1102).get("URL").getAsString(), lastLoadedUrl(page, R.id.webview_activity_web_view));

        // A second tile is tapped on the same home, with no new launch.
        AboutRegionContentActivity about = (AboutRegionContentActivity) TestSupport.openTile(home, "About Here");
        ViewPager pager = about.findViewById(R.id.about_here_view_pager);
        // The image pager has one page for this entry, and the indicator view is present.
        assertEquals(1, pager.getAdapter().getCount());
        assertNotNull(about.findViewById(R.id.about_here_view_pager_indicator));
        assertEquals("Kirkton is a market town.", ((TextView) about.findViewById(R.id.about_region_content)).getText().toString());
    }

    @Test
    public void nineContainersScreenListsItsCategoryEntries() {
        NewContainersSubCatActivity screen = (NewContainersSubCatActivity) TestSupport.openTile(home(), "Commercial");

        assertEquals(List.of("Kirkton Traders"), rowTitles(screen.findViewById(R.id.new_nine_containers_sub_cat_list_view)));
    }

    @Test
    public void webViewFromDataPassKeyLoadsStoredOrFetchedRowAndBackGoesHome() {
        // A dataPassKey on the launcher intent makes SplashActivity open the home first and then
        // the web page for row 1103.
        Intent launcher = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("dataPassKey", "1103");
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        assertTrue(TestSupport.next() instanceof TownHomeActivity);
        WebViewActivity page = (WebViewActivity) TestSupport.next();

        assertEquals(row(1103).get("URL").getAsString(), lastLoadedUrl(page, R.id.webview_activity_web_view));
        assertEquals("Heritage Trail", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // Back from the page starts the home again, so next() finds a newly started
        // TownHomeActivity.
        page.onBackPressed();
        assertTrue(TestSupport.next() instanceof TownHomeActivity);

        // A row of another region is not stored: the page fetches it from the data service.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("dataPassKey", "1105");
        WebViewActivity fetched = Robolectric.buildActivity(WebViewActivity.class, push).setup().get();
        // lastLoadedUrl stays null until the reply has come back and the page has loaded, so this
        // waits for the fetch.
        TestSupport.idleUntil(() -> lastLoadedUrl(fetched, R.id.webview_activity_web_view) != null);
        assertEquals(row(1105).get("URL").getAsString(), lastLoadedUrl(fetched, R.id.webview_activity_web_view));
        // The title comes from the fetched row of region 421.
        assertEquals("About Bridgend", ((TextView) fetched.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void eachAboutSegmentLoadsItsPage() {
        AboutActivity about = (AboutActivity) openMenuItem(0);
        // The segments are not in layout order (left, middle_2, right, then middle); each is
        // matched by index to an entry of pages.
        int[] segments = {R.id.about_activity_toggle_button_left, R.id.about_activity_toggle_button_middle_2,
                R.id.about_activity_toggle_button_right, R.id.about_activity_toggle_button_middle};
        String[] pages = {"downloads/company/general.aspx", "company/app/privacy.aspx", "company/app/faqs.aspx", "company/app/terms.aspx"};

        for (int i = 0; i < segments.length; i++) {
            ((RadioButton) about.findViewById(segments[i])).setChecked(true);
            // A condition that is already true makes idleUntil idle the main looper exactly once,
            // which is enough for the checked segment to load its page.
            TestSupport.idleUntil(() -> true);
            assertEquals("https://www.regionportal.example/" + pages[i], lastLoadedUrl(about, R.id.webview_fragment_web_view));
        }
    }

    @Test
    public void contactMailButtonSendsMailToContactAddress() {
        // Menu position 2 is the contact screen; the cast fails if it is not.
        ContactUsActivity contact = (ContactUsActivity) openMenuItem(2);

        contact.findViewById(R.id.contactus_activity_mail_button).performClick();
        // The mail button starts another activity instead of sending anything itself, and the
        // shadow records that intent.
        Intent mail = shadowOf(contact).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The address is passed as a mailto URI on an ACTION_VIEW intent.
        assertEquals("mailto:app@townsquare.example", mail.getDataString());
    }

    @Test
    public void guideShowsSixPagesAndDoneReachesHome() {
        // home() has already taken the home's start intent through launch(), so the next() below
        // waits only for the one Done starts.
        home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class);
        // Fails if the manifest does not declare GuideActivity.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        assertEquals(6, ((ViewPager) guide.findViewById(R.id.guide_activity_viewpager)).getAdapter().getCount());

        // Done both starts the home and finishes the guide.
        guide.findViewById(R.id.guide_activity_done_textview).performClick();

        assertTrue(TestSupport.next() instanceof TownHomeActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void subRegionListsChildrenWithAdAboutHereAndChoosingOneReloadsHomeForIt() {
        home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubRegionActivity.class)
                .putExtra(UtilHelpers.REGION_PARENT_ID_EXTRA, 418)
                .putExtra(UtilHelpers.REGION_TITLE_EXTRA, "Kirkton");
        // Fails if the manifest does not declare SubRegionActivity.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        SubRegionActivity screen = Robolectric.buildActivity(SubRegionActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.sub_region_list_view);

        // The adapter count below includes the header and footer: header at position 0, one child
        // region at position 1, footer at position 2.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(1, list.getFooterViewsCount());
        assertEquals(3, list.getAdapter().getCount());
        View child = list.getAdapter().getView(1, null, list);
        assertEquals("Kirkton Harbour", ((TextView) child.findViewById(R.id.sub_region_item_title)).getText().toString());
        // The footer at position 2 is disabled, so it cannot be clicked as an item.
        assertFalse(list.getAdapter().isEnabled(2));

        // The "about here" button sits in the header view at adapter position 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.sub_region_activity_about_here).performClick();
        AboutRegionContentActivity about = (AboutRegionContentActivity) TestSupport.next();
        // Same text as the About Here tile, since both show region 418's content.
        assertEquals("Kirkton is a market town.", ((TextView) about.findViewById(R.id.about_region_content)).getText().toString());

        // A parent without stored children fetches them and closes its progress dialog.
        Intent bridgend = new Intent(intent).putExtra(UtilHelpers.REGION_PARENT_ID_EXTRA, 421).putExtra(UtilHelpers.REGION_TITLE_EXTRA, "Bridgend");
        // Copies the first intent with its extras and points it at region 421, which has no
        // children stored yet.
        Robolectric.buildActivity(SubRegionActivity.class, bridgend).setup();
        // The progress dialog is the latest dialog right after setup, before any idling lets the
        // fetch return.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Downloading content...", shadowOf(progress).getMessage().toString());
        TestSupport.idleUntil(() -> !progress.isShowing());

        // Back on the Kirkton list, the child row at position 1 is clicked, with its id taken from
        // the adapter.
        list.performItemClick(child, 1, list.getAdapter().getItemId(1));
        TownHomeActivity home = (TownHomeActivity) TestSupport.next();
        TestSupport.idleUntil(() -> ((ViewPager) home.findViewById(R.id.main_activity_viewpager)).getAdapter() != null);

        // Choosing Kirkton Harbour stores region 419 as the user's content region in the local
        // database.
        assertEquals(419, (int) UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
        assertEquals("Kirkton Harbour", ((TextView) home.findViewById(R.id.region_text_tv)).getText().toString());
    }

    /** Launches the app as the signed-in town user and waits until the home has built its grid. */
    private static TownHomeActivity home() {
        TownHomeActivity home = (TownHomeActivity) TestSupport.launch();
        TestSupport.idleUntil(() -> ((ViewPager) home.findViewById(R.id.main_activity_viewpager)).getAdapter() != null);
        return home;
    }

    /** Opens the home's menu and taps the item at this position. */
    private static Activity openMenuItem(int position) {
        // The menu icon on a freshly launched home starts MenuActivity.
        home().findViewById(R.id.icon_menu).performClick();
        MenuActivity menu = (MenuActivity) TestSupport.next();
        ListView list = menu.findViewById(R.id.menu_activity_listview);
        // The position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return TestSupport.next();
    }

    private static List<String> rowTitles(LinearLayout list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a category_item_title view are skipped, so only entry rows give
            // titles.
            TextView title = list.getChildAt(i).findViewById(R.id.category_item_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static String lastLoadedUrl(Activity screen, int webViewId) {
        // Null while the web view has loaded nothing;
        // webViewFromDataPassKeyLoadsStoredOrFetchedRowAndBackGoesHome waits on that.
        return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
    }

    private static JsonObject row(int id) {
        // Scans the RegionAbout array in order by ID; an id that is missing fails the test with an
        // AssertionError.
        for (int i = 0; i < DataServiceStandIn.data().getAsJsonArray("RegionAbout").size(); i++) {
            JsonObject row = DataServiceStandIn.data().getAsJsonArray("RegionAbout").get(i).getAsJsonObject();
            if (row.get("ID").getAsInt() == id) {
                return row;
            }
        }
        throw new AssertionError("no row " + id);
    }
}
