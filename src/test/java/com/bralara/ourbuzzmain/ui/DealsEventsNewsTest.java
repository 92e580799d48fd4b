package com.bralara.ourbuzzmain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.TestSupport;
import com.bralara.ourbuzzmain.models.DealModel;
import com.bralara.ourbuzzmain.models.NewsModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.DataServiceStandIn;

/** Deals, What's On and news, from the county home's tiles, against the data-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DealsEventsNewsTest {

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        // Content region 60 (the county): every town's deals, events and news.
        TestSupport.loginCountyUser();
    }

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    /**
     * The three seeded deals are expected in this order. The Restaurants filter then keeps only
     * the lunch offer.
     */
    @Test
    public void dealsListTheRegionsDealsAndTheFilterNarrowsToACategory() {
        DealsActivity deals = (DealsActivity) TestSupport.openTile(TestSupport.launch(), "Deals");
        ListView list = deals.findViewById(R.id.deals_list_view);
        ListView filters = deals.findViewById(R.id.deals_filters_list_view);
        TestSupport.idleUntil(() -> filters.getAdapter() != null);
        // The stored deals' background refresh reloads the whole list, so it has to land before a filter is chosen.
        TestSupport.settle();

        assertEquals(Arrays.asList("Two coffees for one", "Sunday lunch offer", "Winter knitwear sale"), dealTitles(list));

        deals.findViewById(R.id.toolbar_filter).performClick();
        assertEquals(View.VISIBLE, deals.findViewById(R.id.filter_list_wrapper).getVisibility());
        // clickRow finds the filter row by its text and fires the ListView item click for it.
        clickRow(filters, "Restaurants");
        // The filter's result is awaited as a count of 1 before the titles are compared.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1);

        assertEquals(Collections.singletonList("Sunday lunch offer"), dealTitles(list));

        // A pull-to-refresh lists the region's deals again, leaving out one that has ended.
        JsonObject ended = DataServiceStandIn.data().getAsJsonArray("Deals").get(0).getAsJsonObject().deepCopy();
        // The copy of the first deal gets the new id 203 and an EndDate equal to its StartDate, so
        // it has already ended. The refresh lists the same three titles, which also shows that the
        // refresh no longer applies the Restaurants filter picked above.
        ended.addProperty("DealID", 203);
        ended.add("EndDate", ended.get("StartDate"));
        DataServiceStandIn.data().getAsJsonArray("Deals").add(ended);
        TestSupport.pullToRefresh(deals.findViewById(R.id.swipeRefreshLayout));
        assertEquals(Arrays.asList("Two coffees for one", "Sunday lunch offer", "Winter knitwear sale"), dealTitles(list));
        // A refresh that fails keeps the deals shown.
        TestSupport.failRequests();
        TestSupport.pullToRefresh(deals.findViewById(R.id.swipeRefreshLayout));
        assertEquals(Arrays.asList("Two coffees for one", "Sunday lunch offer", "Winter knitwear sale"), dealTitles(list));
    }

    @Test
    public void dealDetailFavouriteTogglesAtTheStandIn() {
        DealsActivity deals = (DealsActivity) TestSupport.openTile(TestSupport.launch(), "Deals");
        ListView list = deals.findViewById(R.id.deals_list_view);
        // performItemClick needs a row view, so one is built from the adapter for position 0, with
        // id 0. Row 0 is the deal the checks below look for as item 200.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DealDetailActivity detail = (DealDetailActivity) TestSupport.next();
        TextView favourite = detail.findViewById(R.id.deal_detal_favourite);

        favourite.performClick();
        TestSupport.idleUntil(() -> "\uf0b7".equals(favourite.getText().toString()));
        // The deal favourite is checked as item 200 with type 3, while the lister favourite in
        // BrowseTest uses type 4.
        assertTrue(TestSupport.isStandInFavourite(200, 3));

        favourite.performClick();
        TestSupport.idleUntil(() -> "\uf0b8".equals(favourite.getText().toString()));
        assertFalse(TestSupport.isStandInFavourite(200, 3));
    }

    @Test
    public void whatsOnPutsTodaysEventInTodayAndNextMonthsOnlyInAllAlsoAfterARefresh() {
        WhatsOnActivity whatsOn = (WhatsOnActivity) TestSupport.openTile(TestSupport.launch(), "What's On");
        RecyclerView events = whatsOn.findViewById(R.id.whats_on_activity_recycler_view);
        // Framework code (DateUtils.isToday) reads Robolectric's clock; set it to now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());

        // The screen first shows every event: today's Late night shopping and the later Wine
        // tasting evening.
        assertEquals(Arrays.asList("Late night shopping", "Wine tasting evening"), eventTitles(events));
        whatsOn.findViewById(R.id.whats_on_activity_toggle_button_right).performClick();
        assertEquals(Collections.singletonList("Late night shopping"), eventTitles(events));
        // A pull-to-refresh keeps showing what the checked segment (Today) shows.
        TestSupport.pullToRefresh(whatsOn.findViewById(R.id.swipeRefreshLayout));
        assertEquals(Collections.singletonList("Late night shopping"), eventTitles(events));
        whatsOn.findViewById(R.id.whats_on_activity_toggle_button_middle).performClick();
        // The middle segment is checked only for leaving out the later event; what else it shows
        // is not asserted.
        assertFalse(eventTitles(events).contains("Wine tasting evening"));
        whatsOn.findViewById(R.id.whats_on_activity_toggle_button_left).performClick();
        // Going back to the left segment brings the later event back, so switching segments does
        // not lose data.
        assertEquals(Arrays.asList("Late night shopping", "Wine tasting evening"), eventTitles(events));
        // A refresh that fails keeps the events shown.
        TestSupport.failRequests();
        TestSupport.pullToRefresh(whatsOn.findViewById(R.id.swipeRefreshLayout));
        assertEquals(Arrays.asList("Late night shopping", "Wine tasting evening"), eventTitles(events));

        whatsOn.findViewById(R.id.icon_add).performClick();
        // The add icon's intent is read straight from the activity's shadow, not built with
        // next(); its data URL must end with the town's add-event path.
        assertTrue(shadowOf(whatsOn).getNextStartedActivity().getDataString().endsWith("/kirkton/events/add/"));
    }

    @Test
    public void addToCalendarInsertsTheEventIntoTheCalendarProvider() throws Exception {
        // WRITE_CALENDAR is granted before the screen is launched. Robolectric's content-resolver
        // shadow then records the insert instead of storing it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        WhatsOnActivity whatsOn = (WhatsOnActivity) TestSupport.openTile(TestSupport.launch(), "What's On");
        RecyclerView events = whatsOn.findViewById(R.id.whats_on_activity_recycler_view);

        // Row 0 is today's event. Its add icon shows a confirmation dialog, and one idle after the
        // positive button lets the insert run.
        TestSupport.bind(events, 0).findViewById(R.id.whats_on_item_event_add_icon).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(whatsOn.getContentResolver()).getInsertStatements();
        // Exactly one insert must be recorded, into the calendar events URI, carrying the title
        // and both times.
        assertEquals(1, inserts.size());
        assertEquals("content://com.android.calendar/events", inserts.get(0).getUri().toString());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals("Late night shopping", values.getAsString("title"));
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // The expected times come from today's date in the default time zone at 18:00 and 21:00,
        // in epoch milliseconds. For example, a date of 05/03/2024 gives the strings "05/03/2024
        // 18:00:00" and "05/03/2024 21:00:00".
        assertEquals(format.parse(today + " 18:00:00").getTime(), (long) values.getAsLong("dtstart"));
        assertEquals(format.parse(today + " 21:00:00").getTime(), (long) values.getAsLong("dtend"));
    }

    @Test
    public void newsListIsNewestFirstAndTheFilterNarrowsIt() {
        NewsActivity news = (NewsActivity) TestSupport.openTile(TestSupport.launch(), "News");
        ListView list = news.findViewById(R.id.news_list_view);
        ListView filters = news.findViewById(R.id.news_filters_list_view);
        TestSupport.idleUntil(() -> filters.getAdapter() != null);
        // As with deals, the stored news' background refresh has to land before a filter is chosen.
        TestSupport.settle();

        // For the county region, the news of every town is listed newest first.
        assertEquals(Arrays.asList("Kirkton gala returns", "Bridgend FC win the cup", "County roadworks"), newsTitles(list));

        clickRow(filters, "Sport");
        // Sport leaves one story; the wait compares the whole title list, not just a count.
        TestSupport.idleUntil(() -> newsTitles(list).equals(Collections.singletonList("Bridgend FC win the cup")));
        // A refresh that fails keeps the news shown.
        TestSupport.failRequests();
        TestSupport.pullToRefresh(news.findViewById(R.id.swipeRefreshLayout));
        assertEquals(Collections.singletonList("Bridgend FC win the cup"), newsTitles(list));
    }

    @Test
    public void newsItemWithoutAVideoShowsNoVideoButton() {
        NewsActivity news = (NewsActivity) TestSupport.openTile(TestSupport.launch(), "News");
        ListView list = news.findViewById(R.id.news_list_view);
        // Row 0 is the newest story, Kirkton gala returns.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        NewsDetailsActivity detail = (NewsDetailsActivity) TestSupport.next();

        assertEquals("Kirkton gala returns", ((TextView) detail.findViewById(R.id.news_title)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.news_link).getVisibility());
        // This story has no video, so the video button is GONE while the link stays VISIBLE.
        assertEquals(View.GONE, detail.findViewById(R.id.news_videos).getVisibility());
    }

    private static List<String> eventTitles(RecyclerView events) {
        List<String> titles = new ArrayList<>();
        // Each position is bound to a fresh row so its header title can be read.
        for (int i = 0; i < events.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) TestSupport.bind(events, i).findViewById(R.id.whats_on_item_event_header_title)).getText().toString());
        }
        return titles;
    }

    /** Taps the filter row showing this title, as the list would. */
    private static void clickRow(ListView filters, String title) {
        Adapter adapter = filters.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, filters);
            // The two filter lists use different row layouts, so the text id is chosen by the
            // ListView's own id: the deals text id for the deals list and the news text id
            // otherwise.
            TextView text = row.findViewById(filters.getId() == R.id.deals_filters_list_view
                    ? R.id.deals_filters_list_item_text : R.id.news_filters_list_item_text);
            if (title.equals(text.getText().toString())) {
                // The row view, its position and the adapter's item id are passed, as a real tap
                // would pass them.
                filters.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        // Reached when no filter row shows this exact title.
        throw new AssertionError("no filter " + title);
    }

    private static List<String> dealTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Titles are read from the adapter's models, not from row views, so every item must be
            // a DealModel.
            titles.add(((DealModel) list.getAdapter().getItem(i)).getDealTitle());
        }
        return titles;
    }

    private static List<String> newsTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // As with deals, each adapter item must be a NewsModel.
            titles.add(((NewsModel) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

}
