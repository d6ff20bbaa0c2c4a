/*
 * Reloads MainActivity's interstitial with a plain request whenever one is closed; this is the
 * path taken when personalized ads were chosen.
 */
package com.dalretro.whatsappmessagerecovery;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class PersonalizedAdListener extends AdListener {
    final MainActivity activity;

    PersonalizedAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
