/*
 * Lists the region's news. Items cached by NewsDataSource are sorted newest first and shown at
 * once through NewsActivityResources, while NewsByRegionService fetches fresh items for the
 * logged-in user's content region. The service tag chosen in onCreate decides how onHandleResponse
 * applies the result: it either builds the list from scratch or refreshes the list already shown.
 * getNonExpiredNews offers the same ordering as a static call.
 */
package com.bralara.ourbuzzmain.ui;

import android.content.Intent;
import android.os.Bundle;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.database.NewsDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.HomeIconHelperClass;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.NewsModel;
import com.bralara.ourbuzzmain.resources.NewsActivityResources;
import com.bralara.ourbuzzmain.services.news.NewsByRegionService;
import com.bralara.ourbuzzmain.ui.Base.BaseActivity;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsActivity extends BaseActivity implements ServiceObserver {
    NewsActivityResources newsActivityResources;
    /**
     * Set only when the "dataPassKey" extra is present; onBackPressed uses it to decide whether to
     * return to TownHomeActivity.
     */
    private String raId;
    List<NewsModel> newsModels;
    private int regionId = -1;
    // Newest date first; on equal dates the higher item id comes first
    public static Comparator<NewsModel> newsModelComparator = new Comparator<NewsModel>() {
        @Override
        public int compare(NewsModel o1, NewsModel o2) {
            // getDateObject returns null for an unparseable date; such items sort after dated
            // ones.
            Date o1Date = getDateObject(o1.getNewsDate());
            Date o2Date = getDateObject(o2.getNewsDate());
            boolean isSame = o1Date == null ? o2Date == null : o1Date.equals(o2Date);
            boolean isLower = false;

            if (isSame) {
                // With equal dates (or both unparseable), an o1 with id 5 against an o2 with id 9
                // gives isLower true and returns 1, so the item with id 9 sorts first.
                isLower = o1.getItemID() <= o2.getItemID();
            } else {
                // For dates that differ, o1 counts as lower when it has no date or is not after
                // o2. An older o1 therefore gets 1 and moves behind the newer o2.
                isLower = o1Date == null || (o2Date != null && !o1Date.after(o2Date));
            }
            return isLower ? 1 : -1;
        }
    };





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("dataPassKey") != null) {
            raId = bundle.getString("dataPassKey");
        }
        RegionColorHandler.setMainColors(this);

        newsModels = new NewsDataSource().getAllNews();

        // With cached items, the sorted list shows at once and the fetch runs under the
        // "News_Backend" tag with no progress bar. With an empty cache, a progress bar covers an
        // empty list and the fetch uses the "News" tag.
        if (newsModels.size() > 0) {
            Collections.sort(newsModels, newsModelComparator);
            newsActivityResources = new NewsActivityResources(this, newsModels);
            new NewsByRegionService(this, "News_Backend").callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
        } else {
            UtilHelpers.showProgressbar(this, "Downloading content...");
            newsActivityResources = new NewsActivityResources(this, newsModels);
            new NewsByRegionService(this, "News").callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
        }
        HomeIconHelperClass.newInstance(this);

    }


    @Override
    public void onHandleResponse(String tag, int reponseCode) {
        // Hides the progress bar for every response, including background ones where none was
        // shown.
        UtilHelpers.hideProgressbar();

        // Tags are matched ignoring case. On success the list is reloaded from NewsDataSource and
        // re-sorted, so what is shown is whatever the data source returns after the call. "News"
        // rebuilds NewsActivityResources, while "News_Backend" pushes the new list into the
        // existing one.
        if (tag.equalsIgnoreCase("News")) {
            if (reponseCode == 200) {
                newsModels = new NewsDataSource().getAllNews();
                Collections.sort(newsModels, newsModelComparator);
                newsActivityResources = new NewsActivityResources(this, newsModels);
            } else {
                UtilHelpers.AlertDialogMessage(this, "Something went wrong. Please try again.");
            }
        } else if (tag.equalsIgnoreCase("News_Backend")) {
            if (reponseCode == 200) {
                newsModels = new NewsDataSource().getAllNews();
                Collections.sort(newsModels, newsModelComparator);
                newsActivityResources.notifyDataSetChanged(newsModels);
            } else {
                UtilHelpers.AlertDialogMessage(this, "Something went wrong. Please try again.");
            }
        }




    }

    /**
     * Sorts the given list in place with newsModelComparator and returns the same list object.
     */
    public static List<NewsModel> getNonExpiredNews(List<NewsModel> newsModelList) {
        Collections.sort(newsModelList, newsModelComparator);
        return newsModelList;
    }

    /**
     * Parses with the pattern dd/MM/yyyy. parse(String) reads from the start of the text, so a
     * date followed by a time still parses from its date part. Text that doesn't start with a date
     * yields null after the stack trace is printed.
     */
    public static Date getDateObject(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date dateObject;



        try {
            dateObject = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            dateObject = null;
        }

        return dateObject;
    }

    @Override
    public void onBackPressed() {
        // Without raId the screen simply closes. With it, TownHomeActivity is started before
        // finishing, so back lands there.
        if (raId == null) {
            finish();
            overridePendingTransition(0, R.anim.exit_activity);
        } else {
            startActivity(new Intent(NewsActivity.this, TownHomeActivity.class));
            finish();
            overridePendingTransition(0, R.anim.exit_activity);


        }
    }


    private void regionIdHandler() {

    }

}
