/*
 * Requests a new interstitial for the details screen each time one is closed, so the next show has
 * an ad ready.
 */
package com.dalretro.whatsappmessagerecovery;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class DetailsAdListener extends AdListener {
    final MessageDetailsActivity activity;

    DetailsAdListener(MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
