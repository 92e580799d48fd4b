package com.bralara.ourbuzzmain.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.TestSupport;
import com.bralara.ourbuzzmain.ui.town.TownHomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DataServiceStandIn;

/** My notifications from the home screen's menu, against the data-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        TestSupport.loginTownUser();
    }

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    @Test
    public void switchChangesReachTheStandIn() {
        TownHomeActivity home = (TownHomeActivity) TestSupport.launch();
        home.findViewById(R.id.icon_menu).performClick();
        MenuActivity menu = (MenuActivity) TestSupport.next();
        ListView items = menu.findViewById(R.id.menu_activity_listview);
        // Menu row 3 opens My notifications.
        shadowOf(items).performItemClick(3);
        NotificationActivity settings = (NotificationActivity) TestSupport.next();
        RecyclerView list = settings.findViewById(R.id.notification_activity_recycler_view);
        // Two rows: the header at position 0 and one lister at position 1.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Laying the list out gives both rows view holders to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        JsonObject user = DataServiceStandIn.data().getAsJsonArray("Users").get(0).getAsJsonObject();
        JsonObject cafe = DataServiceStandIn.data().getAsJsonArray("UserNotifications").get(0).getAsJsonObject();

        // The header's global email switch is saved at once.
        list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.notification_list_view_header_global_mail_check_box).performClick();
        TestSupport.idleUntil(() -> user.get("MasterNotificationEmail").getAsBoolean());

        // A lister row's mobile switch is saved when the screen is left.
        list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.notification_list_view_title_mobile_check_box).performClick();
        settings.onBackPressed();
        TestSupport.idleUntil(() -> !cafe.get("Mobile").getAsBoolean());
        // Only the mobile switch was touched, so the email setting stays off.
        assertFalse(cafe.get("Email").getAsBoolean());
        // Back both saves the rows and finishes the screen.
        assertTrue(settings.isFinishing());
    }
}
