// Stand-in for the Mobile Ads SDK (not rebuilt here): a banner with no network, a plain box
// that names the kind of ad that its request asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /**
     * The size is ignored, while the SDK uses it to lay out the banner.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setText((request.nonPersonalized() ? "Ad (non-personalized) " : "Ad (personalized) ") + adUnitId);
    }
}
