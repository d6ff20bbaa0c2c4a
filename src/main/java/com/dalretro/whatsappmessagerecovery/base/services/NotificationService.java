/*
 * Receives every posted notification but keeps only the messenger's, and only while capture is
 * switched on. It stores each one's sender and text with a formatted post time, then may post its
 * own notice that opens the list. Capture and the notice are governed by two separate preference
 * files, app_pref_data and MainActivity.
 */
package com.dalretro.whatsappmessagerecovery.base.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.dalretro.whatsappmessagerecovery.MainActivity;
import com.dalretro.whatsappmessagerecovery.MyApplication;
import com.dalretro.whatsappmessagerecovery.R;
import com.dalretro.whatsappmessagerecovery.messages.model.DeletedMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Keeps a copy of each message that the messenger shows in a notification. */
public class NotificationService extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before a notice can be posted on it, so it is created when the
        // service starts.
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("messages",
                getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Other packages are dropped first; capture stays off until service_enabled is stored as
        // true.
        if (!"com.whatsapp".equals(sbn.getPackageName())
                || !getSharedPreferences("app_pref_data", MODE_PRIVATE).getBoolean("service_enabled", false)) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // Notifications that lack either a title or a text are skipped, since both stored columns
        // come from them.
        if (title == null || text == null) {
            return;
        }
        // Locale.US keeps ASCII digits so that stored dates sort as text; for example, a post time
        // of 2_000_000 ms formats to a moment 1000 seconds after one of 1_000_000 ms.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(sbn.getPostTime()));
        // Each call inserts a new row; nothing here checks whether a copy is already stored.
        MyApplication.getMessageDao(this).insert(new DeletedMessage(0, title.toString(), text.toString(), date));
        if (getSharedPreferences("MainActivity", MODE_PRIVATE).getBoolean("show_notif", true)) {
            showSavedNotification(title);
        }
    }

    private void showSavedNotification(CharSequence sender) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        PendingIntent open = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // The fixed id 1 makes each notice replace the previous one, so at most one is shown.
        manager.notify(1, new Notification.Builder(this, "messages")
                .setSmallIcon(android.R.drawable.ic_dialog_email)
                .setContentTitle(sender)
                .setContentText(getString(R.string.message_saved))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
