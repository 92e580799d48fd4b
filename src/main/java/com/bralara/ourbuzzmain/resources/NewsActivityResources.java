/*
 * Drives the news screen: it looks up the screen's views, styles the toolbar, shows an initial
 * news list and loads filter categories for the user's content region. Category filtering runs
 * from an overlay list whose first row is a synthetic All News entry with id -1. Choosing a row
 * either shows stored news for that category and asks a service for fresh results, or reloads all
 * stored news. Service answers arrive through onHandleResponse, keyed by the action strings
 * "News_Backend" and "News", and through the category observer; both rebuild the list and, in
 * several paths, request the filter categories again. The newsModels field is kept equal to the
 * list handed to the adapter, so item clicks can index it by position.
 */
package com.bralara.ourbuzzmain.resources;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.adapter.NewsFilterListViewAdapter;
import com.bralara.ourbuzzmain.adapter.NewsListAdapter;
import com.bralara.ourbuzzmain.comparator.NewsCategoryByNameComparator;
import com.bralara.ourbuzzmain.database.NewsCategoryDataSource;
import com.bralara.ourbuzzmain.database.NewsDataSource;
import com.bralara.ourbuzzmain.database.RegionDataSource;
import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.RegionColorHandler;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.NewsCategoryFilterObserver;
import com.bralara.ourbuzzmain.interfaces.NewsFilterCatObserver;
import com.bralara.ourbuzzmain.interfaces.ServiceObserver;
import com.bralara.ourbuzzmain.models.NewsCategoryModel;
import com.bralara.ourbuzzmain.models.NewsModel;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.news.NewsByCategoryService;
import com.bralara.ourbuzzmain.services.news.NewsByRegionService;
import com.bralara.ourbuzzmain.services.news.NewsFilterCategoriesService;
import com.bralara.ourbuzzmain.ui.NewsActivity;
import com.bralara.ourbuzzmain.ui.NewsDetailsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class handles the control of News Activity
 */
public class NewsActivityResources implements View.OnClickListener, ServiceObserver, SwipeRefreshLayout.OnRefreshListener {

    private FrameLayout filter_wrapper; // parent to hold news category filter list

    private TextView toolbar_filter, toolbar_add; // filter and add buttons on toolbar

    private ListView news_list_view; // list view for holding news
    private ListView filter_list_view; // list view for holding news filter categories
    private TextView empty_list_view; // list message for news
    /**
     * Pulling this layout calls onRefresh, and onHandleResponse turns its spinner off again
     * whatever the action type.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    private NewsListAdapter newsListAdapter;
    private NewsActivity activity;

    private List<NewsModel> newsModels; // stores news currently shown in the list
    /**
     * Holds the categories from the last successful response, pruned and sorted. initFilterLayout
     * inserts the All News row at index 0 of this same list, so the list is changed in place.
     */
    private List<NewsCategoryModel> categoryModelChildren;

    /**
     * Read once at construction and used for the region id of category requests. Other requests
     * read the logged-in user again each time.
     */
    private UserModel userModel;
    private NewsCategoryDataSource newsCategoryDataSource;

    /**
     * Position of the last tapped filter row, passed to each new filter adapter. The value -1
     * means no row has been tapped yet.
     */
    private int selected = -1;

    /**
     * Constructor used to initialise the class
     *
     * @param activity   the news activity being controlled
     * @param newsModels the news to show initially
     */
    public NewsActivityResources(NewsActivity activity, List<NewsModel> newsModels) {
        this.activity = activity;
        this.userModel = UserDataSource.newInstance().getLoggedInUser();
        // Views must be looked up and the toolbar built before the filter service is called,
        // because its callback writes to toolbar_filter and filter_list_view.
        initVariables();
        initToolbar();
        initFilterList();
        // Created before the service call, since the success callback stores the received
        // categories through it.
        newsCategoryDataSource = new NewsCategoryDataSource();
        callNewsFilterService();

        this.newsModels = newsModels;

        // The adapter and newsModels hold the same list, which the item click listener relies on
        // to map a position to a news item.
        newsListAdapter = new NewsListAdapter(activity, emptyCallBack, this.newsModels);
        news_list_view.setAdapter(newsListAdapter);
        // checkEmpty reports through emptyCallBack, which shows or hides the no-news message.
        newsListAdapter.checkEmpty();

        news_list_view.setOnItemClickListener(newsClickListener);
    }

    /*creating filter list to display news way*/
    private void initFilterList() {

        LinearLayout filter_list_layout = (LinearLayout) activity.findViewById(R.id.filter_button_layout);

        filter_wrapper = (FrameLayout) activity.findViewById(R.id.filter_list_wrapper);
        filter_wrapper.setOnClickListener(this);
        filter_list_view = (ListView) activity.findViewById(R.id.news_filters_list_view);
        filter_list_view.setSelector(R.color.ColorPrimary); // setting item selector of filter list view
        filter_list_view.setDividerHeight(0);
    }

    private void callNewsFilterService() {

        new NewsFilterCategoriesService(new NewsFilterCatObserver() {
            @Override
            public void onUpdate(int statusCode, List<NewsCategoryModel> newsFilterCategories) {
                // On a 200 response the categories are saved locally, cut down to those used by
                // the shown news, sorted and handed to the filter list.
                if (statusCode == 200) {

                    newsCategoryDataSource.createNewsCategories(newsFilterCategories);
                    categoryModelChildren = newsFilterCategories;

                    ArrayList<Integer> removeIds = new ArrayList<>();

                    /*removing filters that has no news inside*/
                    if (newsModels != null && newsModels.size() > 0) {

                        for (int i = 0; i < categoryModelChildren.size(); i++) {
                            boolean isThere = false;
                            for (NewsModel news : newsModels) {

                                if (news.getNewsCatID().equals(categoryModelChildren.get(i).getNewsCatID())) {
                                    isThere = true;
                                    break;
                                }
                            }

                            if (!isThere) {

                                removeIds.add(i);
                            }
                        }
                    }

                    // Indices in removeIds ascend, and each removal shifts later items left by
                    // one, so count is subtracted. With removeIds [1, 3], index 1 is removed
                    // first, then index 2, which now holds the item that was at index 3.
                    int count = 0;
                    for (int id : removeIds) {

                        // Because id is an int, this is the index-based remove, not removal by
                        // object.
                        categoryModelChildren.remove(id - count);
                        count++;
                    }

                    // sort the filter categories into alphabetical order by their title
                    Collections.sort(categoryModelChildren, new Comparator<NewsCategoryModel>() {
                        @Override
                        public int compare(NewsCategoryModel lhs, NewsCategoryModel rhs) {
                            return lhs.getTitle().compareTo(rhs.getTitle());
                        }
                    });

                    initFilterLayout(categoryModelChildren);
                } else {

                    // On a failed response after an earlier success, the list is emptied and
                    // rebuilt so only All News remains and the filter button is hidden. Before any
                    // success nothing changes.
                    if (categoryModelChildren != null) {

                        categoryModelChildren.clear();
                        initFilterLayout(categoryModelChildren);
                    }
                }
            }
        }).callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
    }

    private void initFilterLayout(List<NewsCategoryModel> newsFilterCategories) {

        // Checked before All News is added, so the button is hidden exactly when no real category
        // is left.
        if (newsFilterCategories.size() == 0) {

            toolbar_filter.setVisibility(View.GONE);
        } else {

            toolbar_filter.setVisibility(View.VISIBLE);
        }

        Collections.sort(newsFilterCategories, new NewsCategoryByNameComparator());
        NewsCategoryModel newsCategoryModel = new NewsCategoryModel();
        newsCategoryModel.setNewsCatID(-1);
        newsCategoryModel.setTitle("All News");
        // The synthetic row uses id -1, which the click handler treats as a request to show all
        // news.
        newsFilterCategories.add(0, newsCategoryModel);

        // selected is passed in so the rebuilt list can mark the row tapped before.
        filter_list_view.setAdapter(new NewsFilterListViewAdapter(activity, newsFilterCategories, selected));
        filter_list_view.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        filter_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping a row closes the overlay before the list is changed.
                filter_wrapper.setVisibility(View.GONE);

                selected = position;
                view.setSelected(true);
                // The row's tag, read through toString, must be the category's integer id;
                // Integer.valueOf throws NumberFormatException otherwise.
                int catId = Integer.valueOf(view.getTag().toString());

                if (catId == -1) {

                    showAllNews();
                } else {

                    // When the category has stored news it is shown at once. In both branches
                    // NewsByCategoryService is asked for fresh results, which arrive in
                    // newsCategoryFilterObserver and replace the list again.
                    List<NewsModel> filteredNews = new NewsDataSource().getNewsByCatId(catId);
                    if (filteredNews.size() == 0) {

                        new NewsByCategoryService(activity, newsCategoryFilterObserver).callService(catId, userModel.getContentRegionID());
                    } else {

                        newsModels = filteredNews;
                        newsListAdapter = new NewsListAdapter(activity, emptyCallBack, filteredNews);
                        news_list_view.setAdapter(newsListAdapter);
                        newsListAdapter.checkEmpty();

                        new NewsByCategoryService(activity, newsCategoryFilterObserver).callService(catId, userModel.getContentRegionID());
                    }
                }
            }
        });
    }

    /**
     * Replaces the shown list with the service's result for the chosen category; catId is not used
     * here. newsModels is updated together with the adapter so positions stay in step.
     */
    private NewsCategoryFilterObserver newsCategoryFilterObserver = new NewsCategoryFilterObserver() {
        @Override
        public void onUpdate(List<NewsModel> filteredNews, int catId) {
            newsModels = filteredNews;
            newsListAdapter = new NewsListAdapter(activity, emptyCallBack, filteredNews);
            news_list_view.setAdapter(newsListAdapter);
            newsListAdapter.checkEmpty();
        }
    };

    /**
     * Loads all stored news. When there is some, expired items are dropped and shown at once
     * before a region refresh; otherwise a progress bar covers the wait. Both paths answer in
     * onHandleResponse under "News_Backend".
     */
    private void showAllNews() {

        newsModels = new NewsDataSource().getAllNews();

        if (newsModels.size() > 0) {

            newsModels = NewsActivity.getNonExpiredNews(newsModels);
            notifyDataSetChanged(newsModels);
            new NewsByRegionService(this, "News_Backend").callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
        } else {

            UtilHelpers.showProgressbar(activity, "Downloading content...");
            new NewsByRegionService(this, "News_Backend").callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
        }
    }

    /*title and rest other views of toolbar*/
    private void initToolbar() {

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.news_toolbar);
        toolbar.setBackgroundColor(RegionColorHandler.getBackgroundColor());
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView toolbar_text = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_text.setTextColor(RegionColorHandler.getTextColor());
        toolbar_text.setText(R.string.main_category_news);
        toolbar_text.setTypeface(UtilHelpers.getFont());

        toolbar_filter = (TextView) toolbar.findViewById(R.id.toolbar_filter);
        toolbar_filter.setClickable(true);
        toolbar_filter.setTypeface(UtilHelpers.getIconFont());
        toolbar_filter.setText(UtilHelpers.getHexSpanned("F149"));
        toolbar_filter.setTextColor(RegionColorHandler.getTextColor());
        toolbar_filter.setOnClickListener(this);

        toolbar_add = (TextView) toolbar.findViewById(R.id.toolbar_add);
        toolbar_add.setClickable(true);
        toolbar_add.setTypeface(UtilHelpers.getIconFont());
        toolbar_add.setText(UtilHelpers.getHexSpanned("f174"));
        toolbar_add.setTextColor(RegionColorHandler.getTextColor());
        toolbar_add.setOnClickListener(this);

        toolbar.setNavigationIcon(RegionColorHandler.changeDrawableColor(R.drawable.back_icon, RegionColorHandler.getTextColor()));
        // Back navigation finishes the activity and plays the exit animation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.finish();
                activity.overridePendingTransition(0, R.anim.exit_activity);
            }
        });
    }

    /*initialising few variables*/
    public void initVariables() {

        swipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        news_list_view = (ListView) activity.findViewById(R.id.news_list_view);
        empty_list_view = (TextView) activity.findViewById(R.id.no_news_text);
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        // The overlay wrapper is its own click target, so tapping either the filter button or the
        // area around the list toggles its visibility.
        if (viewId == R.id.toolbar_filter || viewId == R.id.filter_list_wrapper) {
            if (filter_wrapper.getVisibility() == View.GONE) {

                filter_wrapper.setVisibility(View.VISIBLE);
            } else {

                filter_wrapper.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.toolbar_add) {
            // Nothing happens without a logged-in user. Otherwise the add page built from the
            // user's region alias opens in whichever app handles ACTION_VIEW for that URL.
            UserModel user = UserDataSource.newInstance().getLoggedInUser();
            if (user != null) {

                String regionAlias = RegionDataSource.newInstance().getRegionDetail(user.getRegionID()).getURLAlias();
                String url = "https://www.regionportal.example/" + regionAlias + "/news/add/";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Refills the existing adapter rather than creating a new one. It then requests the filter
     * categories again, so pruning matches the new list.
     */
    public void notifyDataSetChanged(List<NewsModel> newsModels) {

        this.newsModels = newsModels;
        newsListAdapter.clear();
        newsListAdapter.addAll(newsModels);
        newsListAdapter.notifyDataSetChanged();
        callNewsFilterService();
        newsListAdapter.checkEmpty();
    }

    @Override
    public void onHandleResponse(String action_type, int responseCode) {

        // Exceptions from either branch are printed and swallowed, so a failed update leaves the
        // screen as it was.
        try {

            // The progress bar from showAllNews and the swipe spinner are both cleared for every
            // response, before the action type is checked.
            UtilHelpers.hideProgressbar();
            swipeRefreshLayout.setRefreshing(false);
            // "News_Backend" comes from showAllNews. On 200 all stored news is reloaded, expired
            // items are removed and the adapter is refilled; any other code shows an error dialog.
            if (action_type.equalsIgnoreCase("News_Backend")) {

                if (responseCode == 200) {

                    newsModels = new NewsDataSource().getAllNews();
                    newsModels = NewsActivity.getNonExpiredNews(newsModels);
                    notifyDataSetChanged(newsModels);
                } else {

                    UtilHelpers.AlertDialogMessage(activity, "Something went wrong. Please try again.");
                }
            } else if (action_type.equalsIgnoreCase("News")) {

                // "News" comes from pull-to-refresh. Unlike the backend branch it keeps expired
                // items, sorts with NewsActivity.newsModelComparator and builds a fresh adapter
                // even when the request failed.
                if (responseCode == 200) {

                    newsModels = new NewsDataSource().getAllNews();
                }
                // On failure, the shown list is kept.

                Collections.sort(newsModels, NewsActivity.newsModelComparator);
                newsListAdapter = new NewsListAdapter(activity, emptyCallBack, newsModels);
                news_list_view.setAdapter(newsListAdapter);
                newsListAdapter.checkEmpty();

                // Categories are fetched again so the filter list follows the refreshed news.
                callNewsFilterService();
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    // defining click listener for list item
    private AdapterView.OnItemClickListener newsClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // passing news into the news details page
            Intent news_details_intent = new Intent(activity, NewsDetailsActivity.class);
            // position indexes newsModels directly, so each path that sets or refills the adapter
            // also sets newsModels to the same list.
            news_details_intent.putExtra("news_pass_key", newsModels.get(position));
            activity.startActivity(news_details_intent);
            activity.overridePendingTransition(R.anim.enter_activity, R.anim.hold_activity);
        }
    };

    @Override
    public void onRefresh() {

        // Fetches news for the user's content region. The result is handled in the "News" branch
        // of onHandleResponse, which also stops the spinner.
        new NewsByRegionService(this, "News").callService(UserDataSource.newInstance().getLoggedInUser().getContentRegionID());
    }

    /**
     * Called from the adapter's checkEmpty, so the no-news text shows only while the list has no
     * items.
     */
    private NewsListAdapter.EmptyCallBack emptyCallBack = new NewsListAdapter.EmptyCallBack() {
        @Override
        public void isEmpty(boolean empty) {
            if (empty) {

                empty_list_view.setVisibility(View.VISIBLE);
            } else {

                empty_list_view.setVisibility(View.GONE);
            }
        }
    };
}
