// Stand-in for the Mobile Ads SDK (not rebuilt here): a request keeps the extras of each network.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class AdRequest {
    final Map<String, Bundle> extras;

    private AdRequest(Map<String, Bundle> extras) {
        this.extras = extras;
    }

    /** npa "1" in the AdMob extras asks for non-personalized ads. */
    boolean nonPersonalized() {
        Bundle admob = extras.get("com.google.ads.mediation.admob.AdMobAdapter");
        return admob != null && "1".equals(admob.getString("npa"));
    }

    public static final class Builder {
        private final Map<String, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.put(adapter.getName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(extras));
        }
    }
}
