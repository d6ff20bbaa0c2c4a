// Stand-in for the Consent SDK (not rebuilt here): the user's choice about ads.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
