// Stand-in for the Mobile Ads SDK (not rebuilt here): a banner size.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * It carries no width or height, unlike the SDK's sizes.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
