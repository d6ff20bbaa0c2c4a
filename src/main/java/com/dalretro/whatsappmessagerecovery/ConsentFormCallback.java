/*
 * Passes consent form events to MainActivity: a form that has loaded is shown at once, and a
 * closed form decides which kind of ads to load.
 */
package com.dalretro.whatsappmessagerecovery;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormCallback extends ConsentFormListener {
    final MainActivity activity;

    ConsentFormCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoaded() {
        activity.showExistingConsentForm();
    }

    @Override
    public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) {
        // Every status other than PERSONALIZED takes the non-personalized path, including an
        // unknown status; the ad-free flag is ignored.
        if (status == ConsentStatus.PERSONALIZED) {
            activity.loadPersonalizedAds();
        } else {
            activity.loadNonPersonalizedAds();
        }
    }
}
