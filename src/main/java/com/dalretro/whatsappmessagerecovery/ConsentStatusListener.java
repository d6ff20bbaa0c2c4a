/*
 * Receives the answer to the consent request that MainActivity starts and decides which ad setup
 * the activity loads, or asks it to show the consent form. PERSONALIZED and NON_PERSONALIZED go
 * straight to the matching load method, and UNKNOWN is settled by the request location below. A
 * failed update is ignored, so no ads are loaded on that path.
 */
package com.dalretro.whatsappmessagerecovery;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentStatusListener implements ConsentInfoUpdateListener {
    final MainActivity activity;

    ConsentStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus status) {
        switch (status) {
            case PERSONALIZED:
                Log.d("MainActivity", "Showing Personalized ads");
                activity.loadPersonalizedAds();
                break;
            case NON_PERSONALIZED:
                Log.d("MainActivity", "Showing Non-Personalized ads");
                activity.loadNonPersonalizedAds();
                break;
            // Unknown consent shows the form when the request location is in the EEA or unknown.
            // Otherwise it falls back to personalized ads.
            case UNKNOWN:
                Log.d("MainActivity", "Requesting Consent");

                // The location flag is read here, inside the update callback, after the consent
                // request has completed.
                ConsentInformation consentInformation = ConsentInformation.getInstance(activity.getBaseContext());
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    activity.showConsentForm();
                } else {
                    activity.loadPersonalizedAds();
                }
                break;
        }
    }
}
