/*
 * Robolectric tests that drive the app through its screens, its notification listener and its
 * database. Helpers post notifications, start fully set-up activities and read list rows as
 * "sender+text;" strings. The DAO and preferences belong to the test application, so messages and
 * settings written earlier in a test are seen by every activity started later in that test.
 */
package com.dalretro.whatsappmessagerecovery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.dalretro.whatsappmessagerecovery.base.database.MessageDao;
import com.dalretro.whatsappmessagerecovery.base.services.NotificationService;
import com.dalretro.whatsappmessagerecovery.messages.model.DeletedMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    final Application app = RuntimeEnvironment.getApplication();
    final MessageDao dao = MyApplication.getMessageDao(app);

    NotificationManager post(String pkg, String title, long time) {
        // The input notification carries the given title, with "hi " plus the title as its text,
        // which is what rows() later expects.
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText("hi " + title).build();
        // A fresh service is created for each post, so its onCreate sets up the notice channel
        // before the notification arrives.
        Robolectric.buildService(NotificationService.class).create().get().onNotificationPosted(
                new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, time));
        return app.getSystemService(NotificationManager.class);
    }

    SharedPreferences.Editor prefs(String name) {
        return app.getSharedPreferences(name, 0).edit();
    }

    void store(String sender, String date) {
        // Bypasses the service. The date text is free-form, and "12" sorts above "11" and "10" in
        // the newest-first list.
        dao.insert(new DeletedMessage(0, sender, "hi " + sender, date));
    }

    static <T extends AppCompatActivity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so menus and views exist
        // when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    MainActivity main() {
        return start(MainActivity.class, null);
    }

    MessageDetailsActivity details(DeletedMessage message) {
        // Passes the message as a Serializable extra under the key that the details screen looks
        // up.
        return start(MessageDetailsActivity.class, new Intent(app, MessageDetailsActivity.class).putExtra("extrcat_deleted_message", message));
    }

    static Intent next(android.app.Activity a, Class<?> expected) {
        // Takes the next started intent off the queue, so each call consumes one launch.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String rows(MainActivity a) {
        RecyclerView list = a.findViewById(R.id.recycler_View);
        // RecyclerView creates its row views only during layout, so the list is measured and laid
        // out in a 1000 by 2000 frame first; rows outside that frame would be missed.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String rows = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += text(list.getChildAt(i), R.id.row_sender) + text(list.getChildAt(i), R.id.row_message) + ";";
        }
        return rows;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Menu menu(MainActivity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    static String ad(AppCompatActivity a) {
        ViewGroup ads = a.findViewById(R.id.adView);
        return ((TextView) ads.getChildAt(ads.getChildCount() - 1)).getText().toString();
    }

    static void up(AppCompatActivity a) {
        // Checks both the up arrow flag and that the parent activity is MainActivity.
        assertTrue((a.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), a.getSupportParentActivityIntent().getComponent().getClassName());
    }

    static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the dialog's click posted to the main looper.
        idle(0);
    }

    @Test
    public void appStartStartsPush() {
        // Application startup must already have written the push setting into that library's
        // preferences file.
        assertEquals("Notification", app.getSharedPreferences("OneSignal", 0).getString("in_focus_displaying", null));
    }

    @Test
    public void captureStoresMessengerMessagesWhileOnNewestFirstAndNotifies() {
        // Trace: Ann is stored and gets a notice, Eve comes from another package and is dropped,
        // and Bob's notice replaces Ann's because the id is shared. With show_notif off, Cy is
        // stored silently; with capture off, Dan is dropped. Bob's post time lies between Ann's
        // and Cy's, so the list follows post time, not insert order.
        prefs("app_pref_data").putBoolean("service_enabled", true).commit();
        post("com.whatsapp", "Ann", 1_000_000L);
        post("org.other", "Eve", 3_000_000L);
        NotificationManager nm = post("com.whatsapp", "Bob", 2_000_000L);
        Notification own = nm.getActiveNotifications()[0].getNotification();
        assertEquals("Bob", own.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(own.contentIntent).getSavedIntent().getComponent().getClassName());
        nm.cancelAll();
        prefs("MainActivity").putBoolean("show_notif", false).commit();
        assertEquals(0, post("com.whatsapp", "Cy", 4_000_000L).getActiveNotifications().length);
        prefs("app_pref_data").putBoolean("service_enabled", false).commit();
        post("com.whatsapp", "Dan", 5_000_000L);
        assertEquals("Cyhi Cy;Bobhi Bob;Annhi Ann;", rows(main()));
    }

    @Test
    public void serviceSwitchAsksForAccessThenStartsAndStopsTheService() {
        MainActivity a = main();
        Switch service = a.findViewById(R.id.tv_switch);
        service.performClick();
        assertFalse(service.isChecked());
        confirm();
        // Without listener access the switch stays off and a dialog appears; confirming it opens
        // the listener settings screen.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());

        // Registers a listener entry for this package, so the next click finds access granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/.S");
        shadowOf(app).clearStartedServices();
        service.performClick();
        // With access granted, one click starts the service, stores the flag and shows a toast;
        // the next click stops the service and clears the flag.
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(a.prefs.getBoolean("service_enabled", false));
        assertEquals("Service turned on", ShadowToast.getTextOfLatestToast());
        service.performClick();
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(a.prefs.getBoolean("service_enabled", true));
    }

    @Test
    public void menuSwitchStoresShowNotification() {
        Switch show = menu(main()).findItem(R.id.nav_show_notification).getActionView().findViewById(R.id.show_notif_switch);
        // The switch is on by default; unchecking it writes show_notif false to the MainActivity
        // preferences that the service reads.
        assertTrue(show.isChecked());
        show.setChecked(false);
        assertFalse(app.getSharedPreferences("MainActivity", 0).getBoolean("show_notif", true));
    }

    @Test
    public void searchFiltersBySenderOrTextIgnoringCase() {
        store("Ann", "10");
        store("Bob ANN", "11");
        store("Cy", "12");
        MainActivity a = main();
        SearchView search = (SearchView) menu(a).findItem(R.id.app_bar_search).getActionView();
        // "aNn" matches Ann and Bob ANN by sender regardless of case, while Cy is left out; the
        // order stays newest first.
        search.setQuery("aNn", false);
        assertEquals("Bob ANNhi Bob ANN;Annhi Ann;", rows(a));
        // An empty query matches everything and restores all three rows.
        search.setQuery("", false);
        assertEquals("Cyhi Cy;Bob ANNhi Bob ANN;Annhi Ann;", rows(a));
    }

    @Test
    public void tappingARowOpensItsDetails() {
        store("Ann", "10");
        MainActivity a = main();
        // Lays the list out so that its first row exists and can be clicked.
        rows(a);
        ((RecyclerView) a.findViewById(R.id.recycler_View)).getChildAt(0).performClick();
        MessageDetailsActivity d = start(MessageDetailsActivity.class, next(a, MessageDetailsActivity.class));
        View v = d.getWindow().getDecorView();
        // The details screen shows the tapped row's sender, date and text, titles the toolbar with
        // the sender, and draws the sender's first letter.
        assertEquals("Ann 10 hi Ann", text(v, R.id.sender_name) + " " + text(v, R.id.message_date) + " " + text(v, R.id.deleted_message));
        assertEquals("Ann", ((CollapsingToolbarLayout) d.findViewById(R.id.layout)).getTitle());
        assertEquals("A", ((ImageView) d.findViewById(R.id.sender_image)).getDrawable().toString());
        // After being shown, the interstitial is expected to be loaded again for the next time.
        d.interstitialAd.show();
        assertTrue(d.interstitialAd.isLoaded());
        up(d);
        d = details(new DeletedMessage(0, "", "x", "d"));
        // An empty sender has no first letter, so the image falls back to a tilde.
        assertEquals("~", ((ImageView) d.findViewById(R.id.sender_image)).getDrawable().toString());
    }

    @Test
    public void deleteRemovesOnlyThatMessageAndReturnsToTheList() {
        store("Ann", "10");
        store("Bob", "11");
        // Index 0 is Bob, the newest by date "11"; only Bob's row is deleted, and the relaunched
        // list holds Ann alone.
        MessageDetailsActivity d = details(dao.getAll().get(0));
        d.findViewById(R.id.btn_delete).performClick();
        assertTrue(d.isFinishing());
        assertEquals("Annhi Ann;", rows(start(MainActivity.class, next(d, MainActivity.class))));
    }

    @Test
    public void clearAllAsksThenEmptiesTheList() {
        store("Ann", "10");
        MainActivity a = main();
        shadowOf(a).clickMenuItem(R.id.action_clear_all);
        confirm();
        // The rows are gone as soon as the dialog is confirmed, but the empty view swaps in only
        // after a posted delay, hence the 410 ms idle.
        assertTrue(dao.getAll().isEmpty());
        idle(410);
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recycler_View).getVisibility());
    }

    @Test
    public void shareSendsTheStoreLinkOfThisApp() {
        MainActivity a = main();
        shadowOf(a).clickMenuItem(R.id.action_share);
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The app name resolves to "Message Recovery" here, and the link ends in this package's
        // name.
        assertEquals("Message Recovery: https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void helpAndAboutOpenWithAnUpArrow() {
        MainActivity a = main();
        shadowOf(a).clickMenuItem(R.id.action_help);
        up(start(HelpActivity.class, next(a, HelpActivity.class)));
        shadowOf(a).clickMenuItem(R.id.action_about);
        AboutActivity about = start(AboutActivity.class, next(a, AboutActivity.class));
        // The about text joins the app name and the version name from the package info.
        assertEquals("Message Recovery\nVersion 1.0", text(about.getWindow().getDecorView(), R.id.about_text));
        up(about);
    }

    @Test
    public void consentDecidesTheKindOfAds() {
        MainActivity a = main();
        // Without the in_eea flag, no form is shown and personalized ads load; the consent menu
        // item then only shows a toast.
        assertTrue(ad(a).startsWith("Ad (personalized)"));
        a.interstitialAd.show();
        assertTrue(a.interstitialAd.isLoaded());
        shadowOf(a).clickMenuItem(R.id.action_consent);
        assertEquals(a.getString(R.string.consent_unavailable), ShadowToast.getTextOfLatestToast());

        // The flag is stored before the next launch, so the new MainActivity shows a two-choice
        // form; picking the first choice switches to non-personalized ads.
        prefs("consent").putBoolean("in_eea", true).commit();
        a = main();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, form.getListView().getCount());
        shadowOf(form).clickOnItem(0);
        assertTrue(ad(a).startsWith("Ad (non-personalized)"));
        a.interstitialAd.show();
        assertTrue(a.interstitialAd.isLoaded());
        // A fresh launch still starts with non-personalized ads.
        assertTrue(ad(main()).startsWith("Ad (non-personalized)"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity a = main();
        // Trace: the first press only shows a toast. After 2000 ms the window has passed, so the
        // second press does not finish. The third press comes at once and finishes.
        a.onBackPressed();
        assertEquals("Please, click BACK again to EXIT!", ShadowToast.getTextOfLatestToast());
        idle(2000);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratingDialogShowsOnTheThirdSession() {
        main();
        // Launches within one test share their preferences; the prompt appears on the third launch
        // and not before.
        main();
        assertNull(ShadowDialog.getLatestDialog());
        main();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }
}
