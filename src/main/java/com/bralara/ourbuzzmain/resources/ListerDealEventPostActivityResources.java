/*
 * Shows one lister's deals, events and posts in a single list that switches between them with a
 * three-way segmented toggle, and reloads all three from the network on pull-to-refresh. Switching
 * tabs or the constructor's starting tab fills the list from the stored model lists via
 * setDealsData, setEventsData or setPostsData, and each of those writes its tab number back to the
 * activity's tabToOpen. Deals and events are first reduced to those not yet past their end day,
 * then sorted by start date; posts are sorted with PostModelComparator. During a refresh,
 * onRefresh starts three services whose replies come back through onHandleResponse: a reply with
 * code 200 reloads that list from its local data source, and the screen is redrawn only if that
 * list's tab is showing. Three loaded flags hold the spinner until all three replies have come in.
 */
package com.bralara.ourbuzzmain.resources;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.ListerDealsRecyclerViewAdapter;
import com.bralara.ourbuzzmain.adapter.ListerEventsRecyclerViewAdapter;
import com.bralara.ourbuzzmain.adapter.ListerPostsRecyclerViewAdapter;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.database.PostDataSource;
import com.bralara.ourbuzzmain.helper.PostModelComparator;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.SimpleDividerItemDecoration;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.DealModel;
import com.bralara.ourbuzzmain.models.EventModel;
import com.bralara.ourbuzzmain.models.ListerModel;
import com.bralara.ourbuzzmain.models.PostModel;
import com.bralara.ourbuzzmain.services.listers.ListerDealsService;
import com.bralara.ourbuzzmain.services.listers.ListerEventsService;
import com.bralara.ourbuzzmain.services.listers.ListerPostsService;
import com.bralara.ourbuzzmain.ui.ListerDealEventPostActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ListerDealEventPostActivityResources implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, ServiceObserver {

    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The hosting activity; its views are looked up here and its tabToOpen field records which tab
     * (0 deals, 1 events, 2 posts) is showing.
     */
    private ListerDealEventPostActivity context;
    private TextView toolbar_title;
    private ListerModel listerModel;
    private RadioButton listersActivityToggleButtonLeft, listersActivityToggleButtonRight, listersActivityToggleButtonMiddle;
    private RecyclerView listers_activity_recycler_view;
    int lister_id;
    private List<EventModel> eventModels;
    private List<DealModel> dealModels;
    private List<PostModel> postModels;
    /**
     * Orders events by start date, earliest first. Dates that fail to parse sort after all
     * others.
     */
    private Comparator<EventModel> eventModelComparator = new Comparator<EventModel>() {
        @Override
        public int compare(EventModel eventModel, EventModel t1) {
            Date d1 = getDateObject(eventModel.getStartDate(), "dd/MM/yyyy HH:mm:ss"), d2 = getDateObject(t1.getStartDate(), "dd/MM/yyyy HH:mm:ss");
            if (d1 == null || d2 == null) {
                return d1 == d2 ? 0 : (d1 == null ? 1 : -1);
            } else if (!d1.equals(d2)) {
                return d1.after(d2) ? 1 : -1;
            } else {
                return 0;
            }
        }
    };
    /**
     * Orders deals by start date, earliest first, parsing day only with no time of day. A date
     * that fails to parse becomes null and sorts after all parsed ones, and two unparsed dates
     * compare equal.
     */
    private Comparator<DealModel> dealModelComparator = new Comparator<DealModel>() {
        @Override
        public int compare(DealModel dealModel, DealModel t1) {
            Date d1 = getDateObject(dealModel.getStartDate(), "dd/MM/yyyy"), d2 = getDateObject(t1.getStartDate(), "dd/MM/yyyy");
            if (d1 == null || d2 == null) {
                return d1 == d2 ? 0 : (d1 == null ? 1 : -1);
            } else if (!d1.equals(d2)) {
                return d1.after(d2) ? 1 : -1;
            } else {
                return 0;
            }
        }
    };
    /**
     * Each flag is set when that service's reply arrives; the three are cleared together once all
     * are true, so the next refresh starts from false.
     */
    private boolean dealsLoaded = false;
    private boolean postsLoaded = false;
    private boolean eventsLoaded = false;

    /**
     * The lists start empty, so the first tab drawn here shows nothing until the setters are
     * called and a tab is redrawn, or a refresh completes. A tabToOpen other than 0, 1 or 2 checks
     * no button and sets no adapter.
     */
    public ListerDealEventPostActivityResources(ListerDealEventPostActivity context, ListerModel listerModel, int tabToOpen, int lister_id) {
        this.context = context;
        this.listerModel = listerModel;
        this.lister_id = lister_id;
        eventModels = new ArrayList<>();
        dealModels = new ArrayList<>();
        postModels = new ArrayList<>();
        // initToolbar must run before setTypeFaceToText, which styles toolbar_title, and
        // initVariables before the tab selection below, which uses the buttons and recycler view.
        initToolbar();
        initVariables();
        setTypeFaceToText();
        if (tabToOpen == 0) {
            setLeftButtonState();
        } else if (tabToOpen == 1) {
            setMiddleButtonState();
        } else if (tabToOpen == 2) {
            setRightButtonState();
        }
        // When the lister's type ID is 3 the deals button is hidden, though the deals tab can
        // still be opened if tabToOpen is 0.
        if (listerModel.getTypeID() == 3) {
            listersActivityToggleButtonLeft.setVisibility(View.GONE);
        }

    }

    private void initVariables() {
        listersActivityToggleButtonLeft = (RadioButton) context.findViewById(R.id.listers_activity_toggle_button_left);
        listersActivityToggleButtonMiddle = (RadioButton) context.findViewById(R.id.listers_activity_toggle_button_middle);
        listersActivityToggleButtonRight = (RadioButton) context.findViewById(R.id.listers_activity_toggle_button_right);
        listers_activity_recycler_view = (RecyclerView) context.findViewById(R.id.listers_activity_recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) context.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        SegmentedGroup segmentedGroup = (SegmentedGroup) context.findViewById(R.id.segment_parent);
        segmentedGroup.setTintColor(RegionColorHandler.getBackgroundColor(), RegionColorHandler.getTextColor());
        segmentedGroup.setOnCheckedChangeListener(this);
    }

    private void setTypeFaceToText() {
        listersActivityToggleButtonLeft.setTypeface(UtilHelpers.getFont());
        listersActivityToggleButtonMiddle.setTypeface(UtilHelpers.getFont());
        listersActivityToggleButtonRight.setTypeface(UtilHelpers.getFont());
        toolbar_title.setTypeface(UtilHelpers.getFont());
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Redraws from the stored lists, so data loaded by a refresh for a tab that was not
        // showing appears here on the next switch.
        if (i == R.id.listers_activity_toggle_button_left)
            setLeftButtonState();
        else if (i == R.id.listers_activity_toggle_button_middle)
            setMiddleButtonState();
        else if (i == R.id.listers_activity_toggle_button_right)
            setRightButtonState();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) context.findViewById(R.id.listerss_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        context.setSupportActionBar(toolbar);
        // Only configures the action bar when setSupportActionBar left one in place.
        if (context.getSupportActionBar() != null) {
            context.getSupportActionBar().setDisplayShowTitleEnabled(false);
            context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            context.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(listerModel.getListerTitle());
        Drawable backIcon = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(backIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
                context.overridePendingTransition(0, R.anim.exit_activity);
            }
        });
    }

    private void setLeftButtonState() {
        setDealsData(dealModels);
    }

    private void setMiddleButtonState() {
        setEventsData(eventModels);
    }

    private void setRightButtonState() {
        setPostsData(postModels);
    }

    /**
     * Leaves the button visible but greyed out and unclickable; the stored deals and the list
     * shown are not changed.
     */
    public void disableDeals() {

        listersActivityToggleButtonLeft.setEnabled(false);

        listersActivityToggleButtonLeft.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
    }

    public void disableEvents() {

        listersActivityToggleButtonMiddle.setEnabled(false);

        listersActivityToggleButtonMiddle.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
    }

    public void disablePosts() {

        listersActivityToggleButtonRight.setEnabled(false);

        listersActivityToggleButtonRight.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
    }

    /**
     * Sets a new layout manager and adapter on each call, replacing whatever list was shown.
     * Events are filtered and sorted into a new list, so the list passed in keeps expired entries.
     */
    public void setEventsData(List<EventModel> eventModels) {
        listers_activity_recycler_view.setHasFixedSize(true);
        listersActivityToggleButtonMiddle.setChecked(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listers_activity_recycler_view.setLayoutManager(mLayoutManager);
        listers_activity_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(context));
        //before setting adapter to recycler view we need to remove expired deals/events
        List<EventModel> filteredEvents = getNonExpiredEvents(eventModels);
        ListerEventsRecyclerViewAdapter listerEventsRecyclerViewAdapter = new ListerEventsRecyclerViewAdapter(context, filteredEvents);
        listers_activity_recycler_view.setAdapter(listerEventsRecyclerViewAdapter);
        // onHandleResponse reads this to decide which reply should redraw the screen.
        context.tabToOpen = 1;
    }

    public void setPostsData(List<PostModel> postModels) {
        // Sorts the given list in place; when called with the stored postModels, that stored list
        // is reordered too.
        Collections.sort(postModels, new PostModelComparator());
        listersActivityToggleButtonRight.setChecked(true);
        listers_activity_recycler_view.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listers_activity_recycler_view.setLayoutManager(mLayoutManager);
        listers_activity_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(context));
        ListerPostsRecyclerViewAdapter deallistersActivityRecyclerViewAdapter = new ListerPostsRecyclerViewAdapter(context, postModels);
        listers_activity_recycler_view.setAdapter(deallistersActivityRecyclerViewAdapter);
        context.tabToOpen = 2;
    }

    /**
     * Same steps as setEventsData, filtering and sorting deals into a new list and marking tab 0
     * as showing.
     */
    public void setDealsData(List<DealModel> dealModels) {
        listers_activity_recycler_view.setHasFixedSize(true);
        listersActivityToggleButtonLeft.setChecked(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listers_activity_recycler_view.setLayoutManager(mLayoutManager);
        listers_activity_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(context));
        //before setting adapter to recycler view we need to remove expired deals/events
        List<DealModel> filteredDeals = getNonExpiredDeals(dealModels);
        ListerDealsRecyclerViewAdapter listerDealsRecyclerViewAdapter = new ListerDealsRecyclerViewAdapter(context, filteredDeals);
        listers_activity_recycler_view.setAdapter(listerDealsRecyclerViewAdapter);
        context.tabToOpen = 0;
    }

    public void setEventModels(List<EventModel> eventModels) {
        this.eventModels = eventModels;
    }

    public void setDealModels(List<DealModel> dealModels) {
        this.dealModels = dealModels;
    }

    public void setPostModels(List<PostModel> postModels) {
        this.postModels = postModels;
    }

    /**
     * Keeps an event while the current time is at or before the end of its end day. An end date
     * that fails to parse gives -1 from getTimeInMillis, so the limit is 86398999 ms after the
     * epoch, far in the past, and the event is dropped.
     */
    private List<EventModel> getNonExpiredEvents(List<EventModel> events) {
        List<EventModel> filteredEvents = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (EventModel eventModel : events) {
            //consider end date end of day hence 23:59:59 o'clock
            long endDateTimeInMillis = 86399000L + getTimeInMillis(eventModel.getEndDate(), "dd/MM/yyyy hh:mm:ss");
            if (now <= endDateTimeInMillis) {
                filteredEvents.add(eventModel);
            }
        }
        Collections.sort(filteredEvents, eventModelComparator);
        return filteredEvents;
    }

    /**
     * Same filtering and sorting as getNonExpiredEvents, applied to deals with the deal
     * comparator.
     */
    private List<DealModel> getNonExpiredDeals(List<DealModel> deals) {
        List<DealModel> filteredDeals = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (DealModel dealModel : deals) {
            //consider end date end of day hence 23:59:59 o'clock
            long endDateTimeInMillis = 86399000L + getTimeInMillis(dealModel.getEndDate(), "dd/MM/yyyy hh:mm:ss");
            if (now <= endDateTimeInMillis) {
                filteredDeals.add(dealModel);
            }
        }
        Collections.sort(filteredDeals, dealModelComparator);
        return filteredDeals;
    }

    /**
     * Parses with the device's default locale and time zone; a ParseException is printed and null
     * is returned, which the comparators sort last.
     */
    private Date getDateObject(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Returns the parsed instant in epoch milliseconds, or -1 when parsing throws a
     * ParseException.
     */
    private Long getTimeInMillis(String dateInMillis, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = null;
        long timeInMillis = -1;
        try {
            date = simpleDateFormat.parse(dateInMillis);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            timeInMillis = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    @Override
    public void onRefresh() {
        new ListerDealsService(this, "Listers_Deals").callService(lister_id);
        new ListerEventsService(this, "Listers_Events").callService(lister_id);
        new ListerPostsService(this, "Listers_Posts").callService(lister_id);
    }

    @Override
    public void onHandleResponse(String serviceType, int responseCode) {

        if (serviceType.equalsIgnoreCase("Listers_Deals")) {
            if (responseCode == 200) {
                setDealModels(new DealDataSource().getDealsFromListID(lister_id));
            }
            // A failed reply keeps the list shown.
            dealsLoaded = true;
            if (context.tabToOpen == 0) {
                setDealsData(dealModels);
            }
        } else if (serviceType.equalsIgnoreCase("Listers_Events")) {
            if (responseCode == 200) {
                setEventModels(new EventDataSource().getEventsByListerID(lister_id));
            }
            // Set whatever the response code, so a failed request still counts toward stopping the
            // spinner.
            eventsLoaded = true;
            if (context.tabToOpen == 1) {
                setEventsData(eventModels);
            }
        } else if (serviceType.equalsIgnoreCase("Listers_Posts")) {
            if (responseCode == 200) {
                setPostModels(new PostDataSource().getPostsByListerID(lister_id));
            }
            postsLoaded = true;
            if (context.tabToOpen == 2) {
                setPostsData(postModels);
            }
        }
        // Only after the third reply of a refresh does the spinner stop and the flags reset,
        // whatever order the replies come in.
        if (dealsLoaded && postsLoaded && eventsLoaded) {
            swipeRefreshLayout.setRefreshing(false);
            dealsLoaded = false;
            postsLoaded = false;
            eventsLoaded = false;
        }
    }
}
