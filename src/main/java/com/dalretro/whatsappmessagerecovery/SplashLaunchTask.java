/*
 * Leaves the splash screen: starts the main screen, shows the splash interstitial only if it has
 * finished loading, and finishes the splash so back does not return to it.
 */
package com.dalretro.whatsappmessagerecovery;

import android.content.Intent;

class SplashLaunchTask implements Runnable {
    final SplashActivity activity;

    SplashLaunchTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
        activity.finish();
    }
}
