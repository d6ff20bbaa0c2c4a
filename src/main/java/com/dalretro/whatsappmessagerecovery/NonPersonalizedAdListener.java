/*
 * After an interstitial closes, requests the next one with MainActivity's non-personalized extras
 * attached, so every reload keeps the consent choice instead of falling back to a plain request.
 */
package com.dalretro.whatsappmessagerecovery;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class NonPersonalizedAdListener extends AdListener {
    final MainActivity activity;

    NonPersonalizedAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, activity.createNonPersonalizedBundle());
        activity.interstitialAd.loadAd(builder.build());
    }
}
