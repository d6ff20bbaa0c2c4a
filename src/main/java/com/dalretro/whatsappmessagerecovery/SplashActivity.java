/*
 * Shows the splash layout, starts loading an interstitial ad, and posts SplashLaunchTask with this
 * activity to run after delayMillis, 2000 ms. The ad load and the delay run side by side, so the
 * ad may or may not be loaded when the task runs.
 */
package com.dalretro.whatsappmessagerecovery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalretro.whatsappmessagerecovery.config.AppConfig;

public class SplashActivity extends Activity {
    InterstitialAd interstitialAd;
    private final int delayMillis = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId(AppConfig.INTERSTITIAL_AD_UNIT_ID);
        AdRequest.Builder builder = new AdRequest.Builder();
        interstitialAd.loadAd(builder.build());
        new Handler().postDelayed(new SplashLaunchTask(this), delayMillis);
    }
}
