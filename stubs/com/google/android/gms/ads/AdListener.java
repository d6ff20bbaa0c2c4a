// Stand-in for the Mobile Ads SDK (not rebuilt here): what an interstitial tells.
package com.google.android.gms.ads;

/**
 * This lacks the SDK's other callbacks, such as onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
