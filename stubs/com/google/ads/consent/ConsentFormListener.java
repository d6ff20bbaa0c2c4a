// Stand-in for the Consent SDK (not rebuilt here): what a consent form tells.
package com.google.ads.consent;

/**
 * This lacks the SDK's onConsentFormOpened and onConsentFormError callbacks.
 */
public abstract class ConsentFormListener {
    public void onConsentFormLoaded() {
    }

    public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) {
    }
}
