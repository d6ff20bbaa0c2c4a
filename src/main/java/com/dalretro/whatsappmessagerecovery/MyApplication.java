/*
 * Holds the process-wide message DAO and sets up push notifications at startup. onCreate sets the
 * DAO eagerly. getMessageDao builds it lazily, under the class lock and with the application
 * context, only if it is still null.
 */
package com.dalretro.whatsappmessagerecovery;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;
import com.dalretro.whatsappmessagerecovery.base.database.AppDB;
import com.dalretro.whatsappmessagerecovery.base.database.MessageDao;

public class MyApplication extends Application {

    private static MyApplication instance;


    private static MessageDao messageDao;


    public static synchronized MessageDao getMessageDao(Context context) {

        if (messageDao == null) {
            messageDao = AppDB.getInstance(context.getApplicationContext()).messageDao();
        }
        return messageDao;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        messageDao = AppDB.getInstance(MyApplication.this).messageDao();


        OneSignal.Builder builder = OneSignal.startInit(this);

        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();

    }
}
