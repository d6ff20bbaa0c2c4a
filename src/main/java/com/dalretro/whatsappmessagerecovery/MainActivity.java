/*
 * Main screen: lists the messages stored through MyApplication's DAO and lets the user search
 * them, clear them all or open one. It also drives a switch that starts or stops
 * NotificationService. onCreate wires the views, restores the switch, starts the service, fills
 * the list and then asks for ad consent; ConsentStatusListener later calls back into
 * loadPersonalizedAds, loadNonPersonalizedAds or showConsentForm. Small listener classes hold this
 * activity and read or write its package-private fields (serviceSwitch, prefs, interstitialAd,
 * backPressedOnce) directly, so these must be set before those listeners fire.
 */
package com.dalretro.whatsappmessagerecovery;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dalretro.whatsappmessagerecovery.base.services.NotificationService;
import com.dalretro.whatsappmessagerecovery.config.AppConfig;
import com.dalretro.whatsappmessagerecovery.messages.adapter.MessageAdapter;
import com.dalretro.whatsappmessagerecovery.messages.adapter.MessageItemAnimator;
import com.dalretro.whatsappmessagerecovery.messages.listener.OnMessageClickListener;
import com.dalretro.whatsappmessagerecovery.messages.model.DeletedMessage;
import com.dalretro.whatsappmessagerecovery.util.ShareUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MainActivity extends AppCompatActivity implements OnMessageClickListener {

    private RecyclerView messageList;
    private MessageAdapter adapter;
    /**
     * Opened in onCreate on the "app_pref_data" file; ServiceToggleListener writes
     * "service_enabled" here, and onCreate reads it back to set the switch.
     */
    SharedPreferences prefs;
    private AdView adView;
    /**
     * Stays null until a consent decision loads ads, so every show call checks both null and
     * isLoaded().
     */
    InterstitialAd interstitialAd;
    Switch serviceSwitch;
    /**
     * Last list read from the DAO; confirmDeleteMessages reads it to decide whether there is
     * anything to delete.
     */
    private List<DeletedMessage> messages;
    /**
     * Assigned by showConsentForm; showExistingConsentForm shows it only when it is non-null.
     */
    public ConsentForm consentForm;
    /**
     * Set by a first back press and cleared by ResetBackPressTask 2000 ms later; a second press
     * inside that window leaves the activity.
     */
    boolean backPressedOnce = false;
    /**
     * Built when the field is initialized, so it exists before onCreate attaches it to
     * serviceSwitch.
     */
    private View.OnClickListener serviceToggleListener = new ServiceToggleListener(MainActivity.this);

    /**
     * Called by SearchQueryListener on every query change or submit. Nothing happens while adapter
     * is null, which stays true until a refresh finds at least one message.
     */
    void filterMessages(String text) {
        if (adapter != null) {
            adapter.filter(text);
        }
    }



    /**
     * Explains why access is needed and, on Allow, opens the system screen for
     * notification-listener settings. The dialog has no negative button.
     */
    final void showNotificationAccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permission Needed");
        builder.setMessage("This app uses notification service to access messages before being deleted. Tap on Allow to open setting and turn on notification access for Antidelete");
        builder.setPositiveButton("Allow", (dialog, which) ->
                {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
        );
        builder.show();
    }

    /**
     * The secure setting holds the enabled listeners as one string, and the result is a plain
     * substring test for this package name. A missing setting (null) gives false.
     */
    final boolean isNotificationAccessEnabled() {
        String pkgName = getApplicationContext().getPackageName();
        String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        return flat != null && flat.contains(pkgName);
    }

    /**
     * Starts the asynchronous consent lookup for the configured publisher ID. The answer arrives
     * in ConsentStatusListener, which then picks an ad setup.
     */
    private void requestConsentInfo() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {AppConfig.PUBLISHER_ID};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentStatusListener(MainActivity.this));
    }


    /**
     * Re-reads all messages and switches the view. A null or empty result shows the animated empty
     * view, hides the list and keeps whatever adapter was set before. Otherwise a new
     * MessageAdapter over the fresh list replaces the old one, and the empty view animates out
     * while the list animates in.
     */
    private void refreshMessageList() {
        messages = MyApplication.getMessageDao(this).getAll();

        if (messages == null || messages.size() == 0) {

            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            findViewById(R.id.empty_view).startAnimation(AnimationUtils.makeInAnimation(MainActivity.this, true));
            messageList.setVisibility(View.GONE);
            return;
        }
        adapter = new MessageAdapter(MainActivity.this, messages);
        messageList.setAdapter(adapter);
        findViewById(R.id.empty_view).setVisibility(View.GONE);
        messageList.setVisibility(View.VISIBLE);
        findViewById(R.id.empty_view).startAnimation(AnimationUtils.makeOutAnimation(MainActivity.this, true));
        messageList.startAnimation(AnimationUtils.makeInAnimation(MainActivity.this, true));
    }

    /**
     * Returns without a dialog when the last loaded list is null or empty. On confirm, the rows
     * are deleted in the database at once. The in-memory list, the adapter and the view are
     * updated 410 ms later on the list's message queue, and the final refreshMessageList re-reads
     * the now empty table and shows the empty view.
     */
    private void confirmDeleteMessages() {
        if (messages == null || messages.size() == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete Messages");
        builder.setMessage(getString(R.string.delete_all_messages));
        builder.setPositiveButton(R.string.delete, (dialogInterface, i) -> {
            MyApplication.getMessageDao(MainActivity.this).deleteAll();
            messageList.postDelayed(() ->
            {
                messages.clear();
                adapter.notifyDataSetChanged();
                refreshMessageList();
            }, 410);
        });
        builder.setNegativeButton(R.string.cancel,
                (dialogInterface, i) -> dialogInterface.dismiss());
        builder.create().show();
    }

    /**
     * Builds a new form on each call with both the personalized and non-personalized choices and
     * starts loading it; it is not shown here. A malformed privacy URL is only printed, and the
     * builder then receives null.
     */
    final void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(AppConfig.PRIVACY_URL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormCallback(this))
                .withNonPersonalizedAdsOption()
                .withPersonalizedAdsOption()
                .build();
        consentForm.load();
    }

    final void showExistingConsentForm() {
        if (consentForm == null) {
            Log.d("MainActivity", "Consent form is null");
        }
        if (consentForm != null) {
            Log.d("MainActivity", "Showing consent form");
            consentForm.show();
        } else {
            Log.d("MainActivity", "Not Showing consent form");
        }
    }

    /**
     * Adds a smart banner to the adView container and loads an interstitial. Both requests carry
     * the bundle from createNonPersonalizedBundle, and each call makes a new AdView and a new
     * interstitialAd.
     */
    final void loadNonPersonalizedAds() {
        LinearLayout ll = findViewById(R.id.adView);
        ll.setOrientation(LinearLayout.VERTICAL);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConfig.BANNER_AD_UNIT_ID);
        AdRequest.Builder builder = new AdRequest.Builder();

        builder.addNetworkExtrasBundle(AdMobAdapter.class, createNonPersonalizedBundle());
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        ll.addView(adView);

        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId(AppConfig.INTERSTITIAL_AD_UNIT_ID);

        AdRequest.Builder rBuilder = new AdRequest.Builder();
        rBuilder.addNetworkExtrasBundle(AdMobAdapter.class, createNonPersonalizedBundle());
        interstitialAd.loadAd(rBuilder.build());

        interstitialAd.setAdListener(new NonPersonalizedAdListener(MainActivity.this));
    }

    /**
     * Same steps as loadNonPersonalizedAds, except that both ad requests carry no extras bundle
     * and the interstitial gets PersonalizedAdListener.
     */
    final void loadPersonalizedAds() {


        LinearLayout ll = findViewById(R.id.adView);
        ll.setOrientation(LinearLayout.VERTICAL);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConfig.BANNER_AD_UNIT_ID);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        ll.addView(adView);

        interstitialAd = new InterstitialAd(getBaseContext());
        interstitialAd.setAdUnitId(AppConfig.INTERSTITIAL_AD_UNIT_ID);
        AdRequest.Builder rBuilder = new AdRequest.Builder();
        interstitialAd.loadAd(rBuilder.build());
        interstitialAd.setAdListener(new PersonalizedAdListener(MainActivity.this));
    }

    @Override
    public void onMessageClick(DeletedMessage message, View v) {
        // The key "extrcat_deleted_message" must match the one MessageDetailsActivity reads, and
        // the message must be Serializable because that activity reads it back with
        // getSerializable.
        Intent intent = new Intent(MainActivity.this, MessageDetailsActivity.class);
        intent.putExtra("extrcat_deleted_message", message);
        startActivity(intent);
    }


    /**
     * AdMob network extras where "npa" set to "1" requests non-personalized ads. A fresh bundle is
     * built for each request.
     */
    public Bundle createNonPersonalizedBundle() {
        Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
        return bundle;
    }


    @Override
    public void onBackPressed() {

                // Example: a press at t=0 sets the flag and shows the toast. A second press before
                // t=2000 ms finishes through super, while a press after ResetBackPressTask has run
                // starts over.
                if (backPressedOnce) {
                    super.onBackPressed();
                    return;
                }

                backPressedOnce = true;
                Toast.makeText(getApplicationContext(), "Please, click BACK again to EXIT!",
                        Toast.LENGTH_SHORT).show();


                new Handler().postDelayed(new ResetBackPressTask(MainActivity.this), 2000);

    }


    /**
     * messageList and serviceSwitch are looked up before refreshMessageList runs and before any
     * listener can fire, and prefs is opened before the switch state is read from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        messageList = findViewById(R.id.recycler_View);
        messageList.setItemAnimator(new MessageItemAnimator());


        serviceSwitch = findViewById(R.id.tv_switch);
        serviceSwitch.setOnClickListener(serviceToggleListener);




        prefs = getSharedPreferences("app_pref_data", MODE_PRIVATE);

        // The switch shows off when no choice has been saved yet.
        serviceSwitch.setChecked(prefs.getBoolean("service_enabled", false));
        // The service is started on every launch, whatever the saved switch state.
        startService(new Intent(MainActivity.this, NotificationService.class));
        refreshMessageList();
        // Ads are not requested here; they wait for the consent answer.
        requestConsentInfo();


        // The threshold 4.0 and session 3 values go straight to the rating library. A submitted
        // feedback form reaches RatingFormListener, which drops it.
        new RatingDialog.Builder(this)
                .threshold(4.0F)
                .session(3)
                .title(getString(R.string.rate_dialog_title))
                .positiveButtonText(getString(R.string.positive_button))
                .negativeButtonText(getString(R.string.negative_button))
                .formTitle(getString(R.string.form_title))
                .formHint(getString(R.string.form_hint))
                .formSubmitText(getString(R.string.form_submit))
                .formCancelText(getString(R.string.form_cancel))
                .titleTextColor(R.color.colorDarkGrey)
                .positiveButtonTextColor(R.color.colorGreen)
                .negativeButtonTextColor(R.color.colorGrey)
                .ratingBarColor(R.color.colorYellow)
                .onRatingBarFormSumbit(new RatingFormListener(MainActivity.this)).build().show();

    }

    /**
     * Connects the search view to SearchQueryListener so each keystroke filters the list. It also
     * sets up the show-notification switch, which is stored under "show_notif" in a separate
     * "MainActivity" preferences file, not in prefs, and is on by default.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Get the SearchView from the menu.
        SearchView searchView =
                (SearchView) menu.findItem(R.id.app_bar_search).getActionView();

        // Searchable info is attached only when the search service is available; the query
        // listener below is set either way.
        if (searchManager != null) {
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(true);
        }



        searchView.setOnQueryTextListener(new SearchQueryListener(MainActivity.this));

        MenuItem item = menu.findItem(R.id.nav_show_notification);
        // The switch lives in the menu item's action view, so it is looked up there and not in the
        // activity layout.
        Switch notif_switch = item.getActionView().findViewById(R.id.show_notif_switch);

        final SharedPreferences sp = getSharedPreferences("MainActivity", MODE_PRIVATE);
        notif_switch.setChecked(sp.getBoolean("show_notif", true));
        // Each change is saved with apply(), which writes in the background, and is confirmed with
        // a toast.
        notif_switch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            sp.edit().putBoolean("show_notif", isChecked).apply();
            Toast.makeText(MainActivity.this, "Show Notification turned " + (isChecked ? "ON" : "Off"), Toast.LENGTH_SHORT).show();
        });

        return true;
    }



    /**
     * Help, like clear-all, shows a loaded interstitial. Share, consent and about do not.
     * Unhandled ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == R.id.action_share) {
            ShareUtils.shareApp(MainActivity.this);
            return true;
        } else if (id == R.id.action_clear_all) {
            confirmDeleteMessages();
            // The clear-all confirmation is opened first. The interstitial is shown only when it
            // is loaded.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            return true;
        } else if (item.getItemId() == R.id.action_help) {
            startActivity(new Intent(this, HelpActivity.class));
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            return true;
        } else if (item.getItemId() == R.id.action_consent) {
            // The form is offered only when the request location is in the EEA or unknown;
            // otherwise a toast is shown.
            ConsentInformation consentInformation = ConsentInformation.getInstance(getBaseContext());
            if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                showConsentForm();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.consent_unavailable), Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (item.getItemId() == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
