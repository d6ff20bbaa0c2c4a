/*
 * Shows one deleted message taken from the launching intent: sender, date and text, a round letter
 * avatar and a delete button, plus a banner and an interstitial ad. With no extras, nothing is
 * bound and no ads load. With extras but no message, only the ads load.
 */
package com.dalretro.whatsappmessagerecovery;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dalretro.whatsappmessagerecovery.config.AppConfig;
import com.dalretro.whatsappmessagerecovery.messages.model.DeletedMessage;

public class MessageDetailsActivity extends AppCompatActivity {
    /**
     * Fills the text views and the collapsing toolbar title from the message. It then builds the
     * avatar from the first character of the sender name with the b_2 builder, which draws that
     * text in white, centered on a filled oval. Example: sender "Ann" gives an avatar showing "A".
     */
    private void bindMessage(DeletedMessage message) {
        ((TextView) findViewById(R.id.sender_name)).setText(message.getSenderName());
        ((TextView) findViewById(R.id.message_date)).setText(message.getDate());
        ((TextView) findViewById(R.id.deleted_message)).setText(message.getMessage());
        b.a.a.b_2.d generator = b.a.a.b_2.a();
        b.a.a.a.a_2 shade = b.a.a.a.a_2.b;
        ImageView senderImage = findViewById(R.id.sender_image);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.layout);
        collapsingToolbarLayout.setTitle(message.getSenderName());

        // Any exception while building the avatar, such as substring on an empty name, falls back
        // to a "~" avatar, so the image is still set.
        try {
            String firstLetter = message.getSenderName().substring(0, 1);
            if (firstLetter.equals("\u202a") || firstLetter.equals("")) {
                firstLetter = "~";
            }
            Drawable drawable = generator.a(firstLetter, shade.a());
            senderImage.setImageDrawable(drawable);
        } catch (Exception e) {
            Drawable drawable = generator.a("~", shade.a());
            senderImage.setImageDrawable(drawable);
        }

        findViewById(R.id.btn_delete).setOnClickListener(new DeleteMessageClickListener(MessageDetailsActivity.this, message));

    }

    private AdView adView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);
        Toolbar toolbar = findViewById(R.id.toolbar_mm);
        setSupportActionBar(toolbar);

        // Extras are checked before they are read, so a launch without them shows the bare layout
        // and does not crash.
        if (getIntent().getExtras() != null) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // The key must match the one MainActivity.onMessageClick writes. A missing entry gives
            // null, and the message views keep their layout defaults.
            DeletedMessage message = (DeletedMessage) getIntent().getExtras().getSerializable("extrcat_deleted_message");
            if (message != null) {
                bindMessage(message);
            }

            LinearLayout layout = findViewById(R.id.adView);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Both ad requests in this activity carry no extras bundle.
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(AppConfig.BANNER_AD_UNIT_ID);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            layout.addView(adView);

            interstitialAd = new InterstitialAd(getBaseContext());
            interstitialAd.setAdUnitId(AppConfig.INTERSTITIAL_AD_UNIT_ID);
            AdRequest.Builder builder = new AdRequest.Builder();
            interstitialAd.loadAd(builder.build());
            interstitialAd.setAdListener(new DetailsAdListener(this));
        }


    }

}
