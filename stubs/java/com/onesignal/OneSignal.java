// Stand-in for the OneSignal push SDK (not served here): OneSignal, the SDK entry point. The
// builder chain from startInit really registers its settings and notification-opened handler on
// init(); notificationOpened(result) is what the host does when the user taps a notification: it
// hands the result to that handler. setExternalUserId keeps the id the device is linked to. No
// network.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static Builder settings;
    private static String externalUserId;

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static synchronized void setExternalUserId(String id) {
        externalUserId = id;
    }

    public static synchronized String getExternalUserId() {
        return externalUserId;
    }

    /**
     * Hands an opened notification to the handler registered by init(). Returns false, doing
     * nothing, when init() has not run or registered no handler.
     */
    public static boolean notificationOpened(OSNotificationOpenResult result) {
        NotificationOpenedHandler handler;
        synchronized (OneSignal.class) {
            handler = settings != null ? settings.openedHandler : null;
        }
        if (handler == null) {
            return false;
        }
        handler.notificationOpened(result);
        return true;
    }

    public static class Builder {
        private final Context context;
        private OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        private NotificationOpenedHandler openedHandler;
        private boolean unsubscribeWhenNotificationsAreDisabled;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            return this;
        }

        /**
         * Makes these settings and this handler the SDK's current ones.
         */
        public void init() {
            synchronized (OneSignal.class) {
                // Nothing here acts on the display option or unsubscribe flag, unlike OneSignal.
                settings = this;
            }
        }
    }
}
