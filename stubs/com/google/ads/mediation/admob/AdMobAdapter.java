// Stand-in for the Mobile Ads SDK (not rebuilt here): the AdMob network whose extras a request carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
