/*
 * Runs the What's On screen of WhatsOnActivity: it sets up the toolbar, a segmented group of three
 * filter buttons, a swipe-to-refresh layout and a RecyclerView of events. Events are first read
 * from the local EventDataSource, then fetched for the user's content region through
 * EventsByRegionService. Each load is cut down to non-expired events, sorted by start date and
 * kept in the shared eventModels field. The checked segment picks all, next-seven-days or today
 * events, each computed from that field and handed to setListData, which rebuilds the adapter.
 * Service callbacks and pull-to-refresh reapply the checked segment so the shown list follows new
 * data.
 */
package com.bralara.ourbuzzmain.resources;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.WhatsOnRecyclerViewAdapter;
import com.bralara.ourbuzzmain.database.EventDataSource;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.SimpleDividerItemDecoration;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.EventsObserver;
import com.bralara.ourbuzzmain.models.EventModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.events.EventsByRegionService;
import com.bralara.ourbuzzmain.ui.WhatsOnActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for the segment group, the add icon and the swipe-refresh layout, so one
 * instance holds all screen state. It must be built after the activity's layout is set, because
 * every setup step looks views up through context.
 */
public class WhatsOnActivityResources implements RadioGroup.OnCheckedChangeListener,View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    WhatsOnActivity context;
    SwipeRefreshLayout swipeRefreshLayout;
    protected RadioButton whatsOnActivityToggleButtonLeft;
    protected RadioButton whatsOnActivityToggleButtonMiddle;
    protected RadioButton whatsOnActivityToggleButtonRight;
    protected SegmentedGroup segmentParent;
    RecyclerView whatsOnActivityRecyclerView;
    WhatsOnRecyclerViewAdapter whatsOnRecyclerViewAdapter;
    TextView icon_add;
    EventDataSource eventDataSource;
    /**
     * Shared list that the three filters read and that the service callbacks replace. After the
     * first load it holds only non-expired events in start-date order, so the today and seven-day
     * filters work on an already trimmed list.
     */
    List<EventModel> eventModels;
    private Toolbar toolbar;
    TextView toolbar_title;
    /**
     * Captured once at construction; its content region ID is used for every fetch, so a logged-in
     * user must exist when the screen opens.
     */
    UserModel userModel;

    /**
     * updateDataFromService must run before initView, because initView filters whatever events
     * that call loaded from the local store.
     */
    public WhatsOnActivityResources(WhatsOnActivity context) {
        this.context = context;
        eventDataSource = new EventDataSource();
        userModel = UserDataSource.newInstance().getLoggedInUser();
        updateDataFromService();
        initToolbar();
        initView();
        setTypeFaceToText();
    }

    private void initView() {
        whatsOnActivityToggleButtonLeft = (RadioButton) context.findViewById(R.id.whats_on_activity_toggle_button_left);
        whatsOnActivityToggleButtonMiddle = (RadioButton) context.findViewById(R.id.whats_on_activity_toggle_button_middle);
        whatsOnActivityToggleButtonRight = (RadioButton) context.findViewById(R.id.whats_on_activity_toggle_button_right);
        whatsOnActivityRecyclerView = (RecyclerView) context.findViewById(R.id.whats_on_activity_recycler_view);
        swipeRefreshLayout=(SwipeRefreshLayout)context.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        segmentParent = (SegmentedGroup) context.findViewById(R.id.segment_parent);
        segmentParent.setTintColor(RegionColorHandler.getBackgroundColor(), RegionColorHandler.getTextColor());
        // Trims the locally loaded events before the first display, so expired events never reach
        // the list.
        eventModels = getNonExpiredEvents();
        setListData(eventModels);
        // The left button is checked before the listener is attached, so this initial check does
        // not trigger onCheckedChanged and a second adapter rebuild.
        whatsOnActivityToggleButtonLeft.setChecked(true);
        segmentParent.setOnCheckedChangeListener(this);
    }

    private void updateDataFromService(){
        // An empty local store means nothing can be shown yet, so that branch blocks the screen
        // with a progress dialog until the first fetch answers.
        eventModels = eventDataSource.getAllEvents();
        if (eventModels.size() == 0) {
            UtilHelpers.showProgressbar(context,"Loading...");
            new EventsByRegionService(new EventsObserver() {
                @Override
                public void handleResponse(int statusCode, List<EventModel> eventModelList) {
                    UtilHelpers.hideProgressbar();
                    if (statusCode == 200) {
                        // The raw response is stored first because getNonExpiredEvents filters the
                        // field, not its argument. The full trimmed list is shown directly,
                        // matching the default left segment.
                        eventModels = eventModelList;
                        eventModels = getNonExpiredEvents();
                        setListData(eventModels);
                    } else {
                        UtilHelpers.AlertDialogMessage(context, "Something went wrong. Please try again.");
                    }
                }
            }).callService(userModel.getContentRegionID());
        } else {
            // With local events already on screen, the fetch runs without a progress dialog, and a
            // failed response is ignored, leaving the local list in place.
            new EventsByRegionService(new EventsObserver() {
                @Override
                public void handleResponse(int statusCode, List<EventModel> eventModelList) {
                    if (statusCode == 200) {
                        eventModels = eventModelList;
                        eventModels = getNonExpiredEvents();
                        // Re-applies whichever segment is checked, so a user who switched to the
                        // seven-day or today view keeps that view when fresh data arrives.
                        onCheckedChanged(segmentParent, segmentParent.getCheckedRadioButtonId());
                    }
                }
            }).callService(userModel.getContentRegionID());
        }
    }
    private void initToolbar() {
        toolbar = (Toolbar) context.findViewById(R.id.whats_on_activity_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        context.setSupportActionBar(toolbar);
        // The built-in title is hidden because the layout's own toolbar_title view carries the
        // text in region colours.
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context.getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        icon_add = (TextView) toolbar.findViewById(R.id.icon_add);
        icon_add.setTypeface(UtilHelpers.getIconFont());
        icon_add.setText(UtilHelpers.getHexSpanned("f14c"));
        icon_add.setTextColor(RegionColorHandler.getTextColor());
        icon_add.setOnClickListener(this);
        toolbar_title.setTextColor(RegionColorHandler.getTextColor());
        toolbar_title.setText(R.string.whats_on_title_text);
        Drawable drawable = RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor());
        toolbar.setNavigationIcon(drawable);
        // The tinted back arrow ends the screen through the activity's normal back handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.onBackPressed();
            }
        });
    }

    private void setTypeFaceToText() {
        toolbar_title.setTypeface(UtilHelpers.getFont());
        whatsOnActivityToggleButtonLeft.setTypeface(UtilHelpers.getFont());
        whatsOnActivityToggleButtonMiddle.setTypeface(UtilHelpers.getFont());
        whatsOnActivityToggleButtonRight.setTypeface(UtilHelpers.getFont());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.whats_on_activity_toggle_button_left) {
            setListData(eventModels);
        } else if (checkedId == R.id.whats_on_activity_toggle_button_middle) {
            setListData(getSevenDaysEvents());
        } else if (checkedId == R.id.whats_on_activity_toggle_button_right) {
            setListData(getToDayEvents());
        }
    }

    /**
     * Shows the empty-state text for a null or empty list. On every call it builds a fresh layout
     * manager and adapter instead of updating the current ones.
     */
    private void setListData(List<EventModel> eventModels) {
        TextView noRecordText=(TextView)context.findViewById(R.id.no_events_text);
        if(eventModels==null || eventModels.size()==0){
            noRecordText.setVisibility(View.VISIBLE);
        }else{
            noRecordText.setVisibility(View.GONE);
        }

        whatsOnActivityRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        whatsOnActivityRecyclerView.setLayoutManager(llm);
        whatsOnActivityRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        whatsOnRecyclerViewAdapter = new WhatsOnRecyclerViewAdapter(context, eventModels, true);
        whatsOnActivityRecyclerView.setAdapter(whatsOnRecyclerViewAdapter);
    }

    /**
     * Orders events by start date, earliest first. getDateObject returns null for a string it
     * cannot parse, and an unparseable start date sorts after all others.
     */
    Comparator<EventModel> eventModelComparator = new Comparator<EventModel>() {
        @Override
        public int compare(EventModel lhs, EventModel rhs) {
            Date lhsDate = getDateObject(lhs.getStartDate());
            Date rhsDate = getDateObject(rhs.getStartDate());
            if (lhsDate == null || rhsDate == null)
                return lhsDate == rhsDate ? 0 : (lhsDate == null ? 1 : -1);
            if (lhsDate.equals(rhsDate))
                return 0;
            if (lhsDate.after(rhsDate))
                return 1;
            else return -1;
        }
    };

    /**
     * Includes an event if now lies between its start and end, or if its start or end falls on
     * today's calendar date. A result comparator then sorts it by start date.
     */
    public List<EventModel> getToDayEvents() {
        List<EventModel> eventModelList = new ArrayList<EventModel>();
        Long todayInMillis = System.currentTimeMillis();
        for (EventModel event : eventModels) {
            long startDateInMillis = getTimeInMillis(event.getStartDate());
            long endDateInMillis = getTimeInMillis(event.getEndDate());
            // For example, an event from 09:00 to 11:00 today, checked at 15:00, fails the first
            // test but passes checkDates because its start is today.
            if ((todayInMillis >= startDateInMillis && todayInMillis <= endDateInMillis) || checkDates(event.getStartDate(),event.getEndDate())) {
                eventModelList.add(event);
            }
        }
        Collections.sort(eventModelList, eventModelComparator);
        return eventModelList;
    }

    /**
     * Both strings must parse. getDateObject returns null on failure, and the result is
     * dereferenced here without a check.
     */
    public boolean checkDates(String startDate,String endDate){
        Date startDateObject=getDateObject(startDate);
        Date endDateObject=getDateObject(endDate);
        return DateUtils.isToday(startDateObject.getTime()) || DateUtils.isToday(endDateObject.getTime());
    }

    /**
     * Keeps events whose start or end falls within the next seven days, plus events running now.
     * For example, an event that began three days ago and ends in ten is kept only by the third
     * test.
     */
    public List<EventModel> getSevenDaysEvents() {
        List<EventModel> eventModelList = new ArrayList<EventModel>();
        long currentTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // add 7 days to a date.
        calendar.setTimeInMillis(currentTime);
        // Calendar.add carries the seven days across month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        long sevenDaysLaterInMillis = calendar.getTimeInMillis();

        for (EventModel event : eventModels) {
            long startDateInMillis = getTimeInMillis(event.getStartDate());
            long endDateInMillis = getTimeInMillis(event.getEndDate());
            if (startDateInMillis >= currentTime && startDateInMillis <= sevenDaysLaterInMillis) {
                eventModelList.add(event);
            } else if (endDateInMillis >= currentTime && endDateInMillis <= sevenDaysLaterInMillis) {
                eventModelList.add(event);
            } else if (currentTime >= startDateInMillis && currentTime <= endDateInMillis) {
                eventModelList.add(event);
            }
        }
        Collections.sort(eventModelList, eventModelComparator);
        return eventModelList;
    }

    /**
     * Parses the same pattern as getDateObject in the device's default time zone. It returns -1
     * when the text does not parse, which places such a date just before the epoch and so fails
     * every range test against the current time.
     */
    public Long getTimeInMillis(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        long timeInMillis = -1;
        try {
            Date date = simpleDateFormat.parse(dateString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            timeInMillis = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            timeInMillis = -1;
        }
        return timeInMillis;
    }

    /**
     * Keeps an event until one second before the end of the day after its end time. 86399000 ms is
     * 23 h 59 m 59 s, so an event ending at 00:00:00 stays listed until 23:59:59 that day.
     */
    public List<EventModel> getNonExpiredEvents() {
        List<EventModel> eventModelList = new ArrayList<EventModel>();
        long todayInMillis = System.currentTimeMillis();
        for (EventModel event : eventModels) {
            long endDateInMillis = getTimeInMillis(event.getEndDate());
            if (todayInMillis <= endDateInMillis+86399000) {
                eventModelList.add(event);
            }
        }
        Collections.sort(eventModelList, eventModelComparator);
        return eventModelList;
    }
    /**
     * A new formatter is created on each call, so no formatter state is shared between calls or
     * threads.
     */
    public Date getDateObject(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    @Override
    public void onClick(View view) {
        // Only the add icon is handled. The logged-in user is read again here, and the page is
        // built from the alias of the user's region ID, not the content region ID used for
        // fetching.
        if(view.getId()==R.id.icon_add){
            UserModel userModel=UserDataSource.newInstance().getLoggedInUser();
            if (userModel!=null){
                String url="https://www.events-portal.example/"+RegionDataSource.newInstance().getRegionDetail(userModel.getRegionID()).getURLAlias()+"/events/add/";
                // Passes the address to whichever app handles a VIEW intent for the URI, normally
                // a browser.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                context.startActivity(intent);

            }
        }

    }
    @Override
    public void onRefresh() {
        // Fetches for the same content region as the first load. The spinner is stopped before the
        // status is checked, so it also clears on failure.
        new EventsByRegionService(new EventsObserver() {
            @Override
            public void handleResponse(int statusCode, List<EventModel> eventModelList) {
                swipeRefreshLayout.setRefreshing(false);
                if (statusCode == 200) {

                    eventModels = eventModelList;
                    // The raw list is assigned first because getNonExpiredEvents filters the
                    // field. The following onCheckedChanged call then rebuilds the view for the
                    // segment the user has selected.
                    eventModels = getNonExpiredEvents();
                }
                // On a failed refresh the shown list is kept.
                onCheckedChanged(segmentParent, segmentParent.getCheckedRadioButtonId());

            }
        }).callService(userModel.getContentRegionID());
    }

}
