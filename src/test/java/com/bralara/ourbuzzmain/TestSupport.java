package com.bralara.ourbuzzmain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bralara.ourbuzzmain.database.UserDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.UserModel;
import com.bralara.ourbuzzmain.services.regions.RegionsAllService;
import com.bralara.ourbuzzmain.ui.SplashActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import standin.DataServiceStandIn;

/** Shared by the tests: starts the data-service stand-in and idles the main looper until a callback has run. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in once (pointing UtilHelpers.BASE_URL at it) and reloads its seed state. */
    public static void startStandIn() {
        DataServiceStandIn.start();
        DataServiceStandIn.reset();
    }

    /** Idles the paused main looper until done is true; fails after about 10 seconds. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the callback");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Pulls the list down to refresh it, as the user does, and idles until the spinner stops. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
    }

    /** Sends the app's requests to a path the stand-in does not serve, so each one fails (404). */
    public static void failRequests() {
        UtilHelpers.BASE_URL = DataServiceStandIn.start() + "/Missing";
    }

    /**
     * Lets the replies a test left coming (fire-and-forget requests) arrive and run their callbacks
     * while its state still stands, so that none runs in the next test.
     */
    public static void settle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = DataServiceStandIn.busy() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Names the device's networks as Android does (UtilHelpers.HAVENETWORKCONNECTION reads each
     * network's type name, which Robolectric leaves null), so the default connected network counts.
     */
    public static void online() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", ConnectivityManager.getNetworkTypeName(network.getType()));
        }
    }

    /** Starts the manifest's content providers (Picasso's), which Android starts with the app and Robolectric leaves unstarted. */
    public static void startProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** After startStandIn(): the stand-in's user signed in at its town (content region 418). */
    public static UserModel loginTownUser() {
        return login(false);
    }

    /** After startStandIn(): the stand-in's user signed in with the county (60) as content region. */
    public static UserModel loginCountyUser() {
        return login(true);
    }

    /** Stores what the launcher fetched before sign-up (regions), then the user as sign-in stores it. */
    private static UserModel login(boolean county) {
        online();
        startProviders();
        boolean[] regions = new boolean[1];
        new RegionsAllService((tag, code) -> regions[0] = true, "Region").callService();
        idleUntil(() -> regions[0]);
        UserModel user = new Gson().fromJson(DataServiceStandIn.data().getAsJsonArray("Users").get(0), UserModel.class);
        UtilHelpers.saveToken(user.getServiceToken());
        UserDataSource.newInstance().createUser(user);
        UserDataSource.newInstance().login(user.getEmail());
        if (county) {
            UserDataSource.newInstance().updateUserContentRegion(user.getEmail(), BuildConfig.COUNTY_ID);
        }
        return UserDataSource.newInstance().getLoggedInUser();
    }

    /** Starts the launcher as the host does and returns the screen it opens (a home screen for a signed-in user). */
    public static Activity launch() {
        startProviders();
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next();
    }

    /** Idles until some activity starts another, then builds that one and returns it. */
    public static Activity next() {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the home grid's tile with this title and returns the screen it opens. */
    public static Activity openTile(Activity home, String title) {
        RecyclerView grid = home.findViewById(R.id.main_activity_category_gridview);
        idleUntil(() -> grid.getAdapter() != null);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View tile = bind(grid, i);
            if (title.equals(((TextView) tile.findViewById(R.id.category_gridview_item_text)).getText().toString())) {
                tile.performClick();
                return next();
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** The row view a RecyclerView's adapter binds at a position. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static View bind(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** True when the stand-in holds a favourite of this item and type for the seeded user (id 1). */
    public static boolean isStandInFavourite(int itemId, int type) {
        for (JsonElement f : DataServiceStandIn.favourites(1)) {
            JsonObject o = f.getAsJsonObject();
            if (o.get("ItemID").getAsInt() == itemId && o.get("ItemType").getAsInt() == type) {
                return true;
            }
        }
        return false;
    }
}
