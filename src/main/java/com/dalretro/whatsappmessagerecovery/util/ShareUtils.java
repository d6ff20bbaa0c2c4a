/*
 * Opens the system chooser to send one plain-text line with the app name and its store page, built
 * from this package's name so that each build links to itself.
 */
package com.dalretro.whatsappmessagerecovery.util;

import android.app.Activity;
import android.content.Intent;

import com.dalretro.whatsappmessagerecovery.R;

public final class ShareUtils {
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
