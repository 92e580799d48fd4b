/*
 * Shows the deals held in the local deal store, keeping only those whose end day has not passed
 * and ordering them by start date. It refreshes them through DealsByRegionService for the
 * logged-in user's content region. onCreate either shows cached deals at once and refreshes
 * quietly, or shows a progress bar and waits. The service tag it picks tells onHandleResponse
 * whether to rebuild DealsActivityResources or only notify it.
 */
package com.bralara.ourbuzzmain.ui;

import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.DealDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.DealModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.resources.DealsActivityResources;
import com.bralara.ourbuzzmain.services.deals.DealsByRegionService;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DealsActivity extends BaseActivity implements ServiceObserver {

    /**
     * Built in onCreate before any service call is made, so a Deals_Backend response always finds
     * it set.
     */
    DealsActivityResources dealsActivityResources;
    List<DealModel> dealModels;
    private UserModel userModel;

    /**
     * Builds a new list rather than filtering in place, then sorts it with dealModelComparator.
     * Each deal's end is its parsed end date plus 86,399,000 ms (23 h 59 min 59 s), so a deal
     * ending at 00:00:00 stays listed until 23:59:59 that day. An end date that fails to parse
     * gives -1, and -1 plus that offset is still far in the past, so such a deal is dropped.
     */
    public static List<DealModel> getNonExpiredDeals(List<DealModel> dealModels) {
        List<DealModel> dealModelsList = new ArrayList<>();
        long currentTime = System.currentTimeMillis();

        for (DealModel dealModel : dealModels) {
            long endDate = getTimeInMillis(dealModel.getEndDate()) + 86399000;
            if (currentTime <= endDate) {
                dealModelsList.add(dealModel);
            }
        }
        Collections.sort(dealModelsList, dealModelComparator);
        return dealModelsList;
    }


    /**
     * Orders deals by start date, earliest first. A start date that fails to parse yields null and
     * sorts after all others.
     */
    public static Comparator<DealModel> dealModelComparator = new Comparator<DealModel>() {
        @Override
        public int compare(DealModel o1, DealModel o2) {
            final Date date1 = getDateObject(o1.getStartDate());
            final Date date2 = getDateObject(o2.getStartDate());
            if (date1 == null || date2 == null) {
                return date1 == date2 ? 0 : (date1 == null ? 1 : -1);
            }
            if (date1.equals(date2)) {
                return 0;
            }
            return date1.after(date2) ? 1 : -1;
        }
    };

    /**
     * Parses only day, month and year. On a bad string it prints the trace and returns null, which
     * the comparator sorts last.
     */
    public static Date getDateObject(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = null;
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Expects day/month/year plus time to the second, read in the default time zone. It returns -1
     * instead of throwing when parsing fails, and getNonExpiredDeals then drops that deal.
     */
    public static Long getTimeInMillis(String endTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        long timeInMillis = -1;
        Date date;
        try {
            date = (Date) formatter.parse(endTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            timeInMillis = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals);
        RegionColorHandler.setMainColors(DealsActivity.this);
        userModel = UserDataSource.newInstance().getLoggedInUser();
        DealDataSource dealDataSource = new DealDataSource();
        dealModels = dealDataSource.getAllDeals();
        // With cached deals the screen fills right away and the Deals_Backend call refreshes it
        // without a progress bar. With none, the resources start on the empty list behind a
        // progress bar and the Deals call fills them.
        if (dealModels.size() > 0) {
            this.dealModels = getNonExpiredDeals(dealModels);
            dealsActivityResources = new DealsActivityResources(DealsActivity.this, this.dealModels);
            new DealsByRegionService(DealsActivity.this, "Deals_Backend").callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
        } else {
            UtilHelpers.showProgressbar(DealsActivity.this, "Downloading content...");
            dealsActivityResources = new DealsActivityResources(DealsActivity.this, dealModels);
            new DealsByRegionService(DealsActivity.this, "Deals").callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
        }
        HomeIconHelperClass.newInstance(DealsActivity.this);
    }

    @Override
    public void onHandleResponse(String serviceTag, int status) {
        UtilHelpers.hideProgressbar();
        DealDataSource dealDataSource;
        // Deals builds new resources, since the first ones were made from an empty list.
        // Deals_Backend keeps the existing resources and passes them the re-filtered list. A
        // failed status on either tag shows the same alert and leaves the shown deals unchanged.
        if (serviceTag.equalsIgnoreCase("Deals")) {
            if (status == HttpURLConnection.HTTP_OK) {
                dealDataSource = new DealDataSource();
                dealModels = dealDataSource.getAllDeals();
                this.dealModels = getNonExpiredDeals(dealModels);
                dealsActivityResources = new DealsActivityResources(DealsActivity.this, this.dealModels);
            } else {
                UtilHelpers.AlertDialogMessage(DealsActivity.this, "Something went wrong. Please try again.");
            }
        } else if (serviceTag.equalsIgnoreCase("Deals_Backend")) {
            if (status == HttpURLConnection.HTTP_OK) {
                dealDataSource = new DealDataSource();
                dealModels = dealDataSource.getAllDeals();
                this.dealModels = getNonExpiredDeals(dealModels);
                dealsActivityResources.notifyDataSetChanged(dealModels);
            } else {
                UtilHelpers.AlertDialogMessage(DealsActivity.this, "Something went wrong. Please try again.");
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes with no enter animation and R.anim.exit_activity as the exit animation.
        finish();
        overridePendingTransition(0, R.anim.exit_activity);
        super.onBackPressed();
    }
}
