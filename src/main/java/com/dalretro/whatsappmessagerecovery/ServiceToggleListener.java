/*
 * Handles taps on MainActivity's service switch. Without notification access it shows the
 * permission dialog and forces the switch off. Otherwise it starts or stops NotificationService to
 * match the switch, saves the choice under "service_enabled" in the activity's prefs, updates the
 * switch label and shows a toast.
 */
package com.dalretro.whatsappmessagerecovery;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalretro.whatsappmessagerecovery.base.services.NotificationService;

class ServiceToggleListener implements View.OnClickListener {
    final MainActivity activity;

    ServiceToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The switch has already flipped when onClick runs, so isChecked() below is the state the
        // user asked for.
        if (!activity.isNotificationAccessEnabled()) {
            activity.showNotificationAccessDialog();
            // Turning the switch back off undoes the tap's flip; the saved flag and the service
            // are left as they were.
            activity.serviceSwitch.setChecked(false);
            return;
        }
        if (activity.serviceSwitch.isChecked()) {
            activity.startService(new Intent(activity, NotificationService.class));
            activity.prefs.edit().putBoolean("service_enabled", true).apply();
            activity.serviceSwitch.setText(activity.getString(R.string.service_running));
            Toast.makeText(activity, "Service turned on", Toast.LENGTH_SHORT).show();
        } else {
            activity.stopService(new Intent(activity, NotificationService.class));
            activity.prefs.edit().putBoolean("service_enabled", false).apply();
            activity.serviceSwitch.setText(activity.getString(R.string.service_not_running));
            Toast.makeText(activity, "Service turned off", Toast.LENGTH_SHORT).show();
        }
        // The interstitial is shown after every successful toggle, but only when it is loaded.
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
