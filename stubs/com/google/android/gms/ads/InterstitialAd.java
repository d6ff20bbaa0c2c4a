// Stand-in for the Mobile Ads SDK (not rebuilt here): no network; a load completes at once and
// a shown ad closes at once, each telling the listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private AdRequest request;

    public InterstitialAd(Context context) {
    }

    /**
     * The unit id is ignored, while the SDK requests ads for it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean isLoaded() {
        return request != null;
    }

    public void show() {
        if (request == null) {
            return;
        }
        request = null;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
