/*
 * Gathers the ad publisher id, the banner and interstitial ad unit ids, and the privacy page
 * address as compile-time constants.
 */
package com.dalretro.whatsappmessagerecovery.config;

public final class AppConfig {
    public static final String PUBLISHER_ID = "pub-3940256099942544";
    public static final String PRIVACY_URL = "https://www.example.com/privacy";
    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
}
