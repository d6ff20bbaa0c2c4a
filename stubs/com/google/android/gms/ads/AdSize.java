// Stand-in for the Mobile Ads SDK (not rebuilt here): a banner size.
package com.google.android.gms.ads;

public final class AdSize {
    /** The smart banner: full width, 50 dp high. */
    public static final AdSize g = new AdSize(50);
    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
