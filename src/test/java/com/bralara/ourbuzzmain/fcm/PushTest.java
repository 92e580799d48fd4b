/*
 * Drives both push paths for a signed-in town user and checks where each notification leads. A
 * Firebase message goes to MyFirebaseMessagingService through its start intent, and a OneSignal
 * open result goes to OneSignal.notificationOpened. Each test reads back the posted tray
 * notification, or the intent that was started, through Robolectric shadows. A region id should
 * lead to NewsActivity, and category and lister ids to TownHomeActivity with a NotificationModel
 * list. setUp reloads DataServiceStandIn and signs in before every test, and tearDown waits for
 * late replies so none lands in the next test.
 */
package com.bralara.ourbuzzmain.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.TestSupport;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.NotificationModel;
import com.bralara.ourbuzzmain.ui.CategoryListActivity;
import com.bralara.ourbuzzmain.ui.ListerDetailActivity;
import com.bralara.ourbuzzmain.ui.ListersActivity;
import com.bralara.ourbuzzmain.ui.NewsActivity;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/** Push messages handed in as the messaging host stand-ins do, against the data-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;

    @Before
    public void setUp() {
        // Must run before loginTownUser, which fetches regions from DataServiceStandIn and reads
        // its first user.
        TestSupport.startStandIn();
        TestSupport.loginTownUser();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Lets replies still under way, such as the news fetch started by the NewsActivity test,
        // run while this test's state still stands.
        TestSupport.settle();
    }

    @Test
    public void firebaseNewsMessagePostsTrayNotificationThatOpensNews() throws Exception {
        // "a" is put in as JSON text, not as a nested object, so the custom extra holds JSON
        // inside a JSON string; ra-id and regionid both carry 418.
        JSONObject custom = new JSONObject().put("a", new JSONObject().put("ra-id", "418").put("regionid", "418").toString());
        Intent message = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("custom", custom.toString())
                .putExtra("title", "Kirkton news")
                .putExtra("body", "The summer gala is back.");
        // create() and then startCommand(0, 1) run onCreate and onStartCommand with flags 0 and
        // start id 1; the assertions follow with no idling, so the notification must be posted
        // during this call.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> tray = shadowOf(manager).getAllNotifications();
        assertEquals(1, tray.size());
        Notification shown = tray.get(0);
        // The manager returns null for a channel id that was never created.
        assertNotNull("posted on a channel the app created", manager.getNotificationChannel(shown.getChannelId()));
        assertEquals("The summer gala is back.", shadowOf(shown).getContentText().toString());

        // The PendingIntent's saved Intent is what a tap would start, so it can be checked and
        // built as an activity without tapping.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
        // The region id from the payload, 418, reaches NewsActivity as its dataPassKey extra.
        assertEquals("418", open.getStringExtra("dataPassKey"));
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        ListView items = news.findViewById(R.id.news_list_view);
        // Passes once the news fetched for region 418 fills the list with at least one row;
        // idleUntil throws after about ten seconds otherwise.
        TestSupport.idleUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() > 0);
    }

    @Test
    public void aMessageKeepsNothingOfTheLastOneAndReadsCategoryIdsWithSpaces() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        JSONObject news = new JSONObject().put("a", new JSONObject().put("ra-id", "418").toString());
        // Keeping the ServiceController sends the later messages to this same service instance,
        // which is what shows whether anything of an earlier message is kept.
        ServiceController<MyFirebaseMessagingService> service = Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent(app, MyFirebaseMessagingService.class).putExtra("custom", news.toString())).create().startCommand(0, 1);
        // Emptying the tray leaves the next message's notification as the only one, at index 0.
        manager.cancelAll();

        // A message whose payload does not parse opens the home screen, not the last message's news.
        service.withIntent(new Intent(app, MyFirebaseMessagingService.class).putExtra("body", "Welcome")).startCommand(0, 2);
        // That second message has a body but no custom extra.
        Intent open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(TownHomeActivity.class.getName(), open.getComponent().getClassName());
        manager.cancelAll();

        // The ids are written with a space after the comma.
        JSONObject cafes = new JSONObject().put("a", new JSONObject().put("Category_0", "20, 21").toString());
        service.withIntent(new Intent(app, MyFirebaseMessagingService.class).putExtra("custom", cafes.toString())
                .putExtra("body", "New opening hours")).startCommand(0, 3);
        open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        List<NotificationModel> models = open.getParcelableArrayListExtra(UtilHelpers.NOTIFICATION_EXTRA_KEY);
        // One NotificationModel per category id, so two models show that both ids were read
        // despite the space.
        assertEquals(2, models.size());
    }

    @Test
    public void oneSignalOpenedNotificationStartsTheScreensOfItsList() throws Exception {
        // The next start of the app, with a signed-in verified user, registers the opened handler.
        app.onCreate();
        // Builds SplashActivity and the home it opens, so the signed-in start path has run before
        // the open result is delivered.
        TestSupport.launch();

        // Unlike the Firebase payload, the ids here are top-level fields of the additional data,
        // with no "a" wrapper.
        JSONObject data = new JSONObject().put("Category_0", "20,21").put("ListerID", "100");
        OSNotificationPayload payload = new OSNotificationPayload("Cafe news", "New opening hours", data);
        assertTrue(OneSignal.notificationOpened(new OSNotificationOpenResult(new OSNotification(payload))));

        // The first screen started is TownHomeActivity carrying the list, not any of the listed
        // screens.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(TownHomeActivity.class.getName(), start.getComponent().getClassName());
        List<NotificationModel> models = start.getParcelableArrayListExtra(UtilHelpers.NOTIFICATION_EXTRA_KEY);
        // Three models: category ids 20 and 21, plus lister id 100.
        assertEquals(3, models.size());
        // Building the home with that intent is what starts the chain of screens read back from
        // its shadow below.
        TownHomeActivity home = Robolectric.buildActivity(TownHomeActivity.class, start).setup().get();

        // Started as one back stack: the lister in front, the categories behind it.
        Intent lister = shadowOf(home).getNextStartedActivity();
        Intent listers = shadowOf(home).getNextStartedActivity();
        Intent categories = shadowOf(home).getNextStartedActivity();
        assertEquals(ListerDetailActivity.class.getName(), lister.getComponent().getClassName());
        assertEquals(100, lister.getIntExtra("lister_id", -1));
        assertEquals(ListersActivity.class.getName(), listers.getComponent().getClassName());
        // The listers screen gets the last category id, 21, and the category list gets the first,
        // 20, as its parentID.
        assertEquals(21, listers.getIntExtra("categoryID", -1));
        assertEquals(CategoryListActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals(20, categories.getIntExtra("parentID", -1));
        // The title expected for parent category 20 in the seeded data.
        assertEquals("Food & Drink", categories.getStringExtra("title"));
    }
}
