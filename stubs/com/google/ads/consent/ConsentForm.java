// Stand-in for the Consent SDK (not rebuilt here): the form is a plain dialog that lists the
// choices its builder enabled; the choice is kept and told to the listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** The form is ready at once. */
    public void load() {
        // This calls the listener at once, unlike the Consent SDK, which first loads the form
        // page.
        builder.listener.onConsentFormLoaded();
    }

    public void show() {
        List<ConsentStatus> choices = builder.choices;
        new AlertDialog.Builder(builder.context)
                .setTitle("Ads")
                .setItems(choices.stream().map(c -> c.name().replace('_', '-').toLowerCase() + " ads").toArray(String[]::new), (dialog, which) -> {
                    ConsentInformation.getInstance(builder.context).setConsentStatus(choices.get(which));
                    builder.listener.onConsentFormClosed(choices.get(which), false);
                })
                .show();
    }

    public static final class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private final List<ConsentStatus> choices = new ArrayList<>();

        /**
         * The privacy URL is ignored here, while the Consent SDK links it from the form.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            choices.add(ConsentStatus.PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            choices.add(ConsentStatus.NON_PERSONALIZED);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
