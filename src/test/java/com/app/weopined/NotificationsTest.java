/*
 * Robolectric tests for the notification list, push delivery, FCM token upload, invites and the
 * exit dialog, run against the stub server. Notifications are seeded with
 * server.state.notify(recipient, sender, event, targetId, text); the recipient is the first
 * argument, since ann's list leaves out the one sent to bob. The unread badge is read from the
 * "count" preference. Push and Jobs stand in for message delivery and scheduled work. The local
 * helpers create users with distinct mobiles, run the splash screen, check the next started
 * activity, read the badge and read a list row's text.
 */
package com.app.weopined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.stub.Jobs;
import com.app.weopined.stub.Push;
import com.app.weopined.stub.State;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.NotificationActivity;
import com.app.weopined.ui.activity.OpinionDetailsActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.SeeAllContactsActivity;
import com.app.weopined.ui.activity.ShareActivity;
import com.app.weopined.ui.activity.SplashActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Notifications, push messages, the FCM token, invites and the exit dialog. */
public class NotificationsTest extends AppTest {

    /** The badge opens the user's notifications, newest first; a tap opens what each is about. */
    @Test
    public void notificationsFromBadgeOpenTheirScreens() {
        State.User ann = signIn("Ann");
        State.User bob = user("Bob");
        State.User cara = user("Cara");
        // The target here is bob's id, which the list later opens as a profile. The other targets
        // are opinion or article ids.
        server.state.notify(ann.id, bob.id, "ADDED_IN_CIRCLE", bob.id, "Bob added you to their circle");
        server.state.notify(ann.id, cara.id, "OPINION_LIKED", 5, "Cara liked your opinion");
        // This one is addressed to bob. Ann's list therefore holds three entries, not four.
        server.state.notify(bob.id, cara.id, "OPINION_LIKED", 6, "Cara liked your opinion");
        server.state.notify(ann.id, cara.id, "ARTICLE_LIKED", 9, "Cara liked your article");
        prefs().edit().putInt("count", 2).apply();

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals("2", badge(dashboard));
        shadowOf(dashboard).clickMenuItem(R.id.action_notification);
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, started(NotificationActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.notification_recycler);
        waitFor(() -> list.getAdapter() != null);
        // Draining the main looper binds the rows that the adapter has just received.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        // The list is newest first: row 0 is the article like, row 1 the opinion like and row 2
        // the circle add.
        assertEquals("Cara liked your opinion", text(list, 1));
        assertEquals("Bob added you to their circle", text(list, 2));
        // Opening the list resets the unread count from 2 to 0.
        assertEquals(0, prefs().getInt("count", -1));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Each event opens its own screen: an article like opens post details with the target id,
        // an opinion like opens opinion details, and a circle add opens the sender's profile.
        assertEquals("9", started(PostDetailsActivity.class).getStringExtra("post_id"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("5", started(OpinionDetailsActivity.class).getStringExtra("opinion_id"));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("" + bob.id, started(OtherUserProfileActivity.class).getStringExtra("sender_id"));
    }

    /** The list comes in pages of ten as it is scrolled; an empty list says so. */
    @Test
    public void notificationsPageOnScrollAndEmptyListSaysSo() {
        State.User ann = signIn("Ann");
        NotificationActivity empty = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.tv_no_notifications).getVisibility() == View.VISIBLE);

        State.User bob = user("Bob");
        // Twelve notifications with targets 1 to 12. The twelfth is the newest, so it is shown
        // first.
        for (int i = 1; i <= 12; i++) server.state.notify(ann.id, bob.id, "OPINION_LIKED", i, "Bob liked your opinion " + i);
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.notification_recycler);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_notifications).getVisibility());
        assertEquals(11, list.getAdapter().getItemCount()); // ten and the loading row
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the app waits a second before it asks
        // The second page adds the last two items and drops the loading row: 10 + 2 = 12.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Row 11 is the oldest notification, which confirms newest-first order across both pages.
        assertEquals("Bob liked your opinion 1", text(list, 11));
    }

    /** A push opens the screen of its event, bumps the badge and tells the dashboard. */
    @Test
    public void pushShowsNotificationThatOpensItsScreen() {
        State.User ann = signIn("Ann");
        State.User bob = user("Bob");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        server.state.notify(ann.id, bob.id, "JOINED_COMMUNITY", 3, "Bob joined your community");
        Push.deliver(server, server.state.notifications.get(0));
        // An event the app does not know posts no system notification, and it leaves the badge
        // untouched.
        assertEquals(0, shadowOf(manager).getAllNotifications().size()); // an event the app does not know

        server.state.notify(ann.id, bob.id, "OPINION_LIKED", 7, "Bob liked your opinion");
        Push.deliver(server, server.state.notifications.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bob liked your opinion", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap opens a back stack: the dashboard sits under the opinion screen, so Back from
        // the opinion returns to it.
        Intent[] stack = shadowOf(shown.contentIntent).getSavedIntents();
        assertEquals(DashboardActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(OpinionDetailsActivity.class.getName(), stack[1].getComponent().getClassName());
        assertEquals("7", stack[1].getStringExtra("opinion_id"));
        // The push raised the count from 0 to 1 and updated the badge on the dashboard that is
        // already open.
        assertEquals(1, prefs().getInt("count", 0));
        assertEquals("1", badge(dashboard));
    }

    /** A new token is sent for a signed-in, verified user, and marked as sent when the server has it. */
    @Test
    public void newTokenIsSentOnlyForSignedInUser() {
        Push.newToken("token-1");
        shadowOf(Looper.getMainLooper()).idle();
        // With nobody signed in, the token is not sent and the flag is stored as "FALSE".
        assertEquals("FALSE", prefs().getString("fcm_updated_once", ""));

        State.User ann = signIn("Ann");
        Push.newToken("token-2");
        waitFor(() -> "TRUE".equals(prefs().getString("fcm_updated_once", "")));
        // The server's record for the signed-in user now holds the new token.
        assertEquals("token-2", ann.gcmToken);
    }

    /** The start of a signed-in, verified user uploads the device's token until the server has it. */
    @Test
    public void startUploadsTheFcmTokenOnce() throws Exception {
        State.User ann = signIn("Ann");
        startSplash();
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Exactly one pending job ran: the token upload the splash scheduled.
        assertEquals(1, Jobs.runPending());
        waitFor(() -> "TRUE".equals(prefs().getString("fcm_updated_once", "")));
        assertTrue(ann.gcmToken.contains(":"));

        startSplash();
        // Once the flag is "TRUE", a second start schedules no upload.
        assertEquals(0, Jobs.runPending());
    }

    /** The invite goes to the chosen app, or a toast says it is not installed. */
    @Test
    public void inviteThroughSocialApp() throws Exception {
        signIn("Ann");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(dashboard).clickMenuItem(R.id.item_invite);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started(ShareActivity.class)).setup().get();
        assertEquals("Invite", share.getSupportActionBar().getTitle().toString());
        // With activity checking on, starting an intent that no activity resolves fails. The first
        // invite tap therefore shows the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        share.findViewById(R.id.txtInviteWhatsapp).performClick();
        assertEquals("App not installed.", ShadowToast.getTextOfLatestToast());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // The chat app's contact picker is registered with a plain-text SEND filter, so the second
        // tap resolves and is started.
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        share.findViewById(R.id.txtInviteWhatsapp).performClick();
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.app.weopined"));
    }

    /** The threads tab's "see all" lists the contacts not yet on the app; a tap drafts an SMS. */
    @Test
    public void inviteContactsBySms() {
        State.User ann = signIn("Ann");
        State.User bob = user("Bob");
        // Bob's mobile belongs to an existing user, so he is left out of the invite list, leaving
        // only the two other contacts.
        ann.contacts.put(bob.mobile, "Bob");
        ann.contacts.put("5559001", "Dora");
        ann.contacts.put("5559002", "Eli");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.btn_see_all_invite).performClick();

        SeeAllContactsActivity screen = Robolectric.buildActivity(SeeAllContactsActivity.class, started(SeeAllContactsActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvContacts);
        waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        View eli = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Eli", ((TextView) eli.findViewById(R.id.txtUserName)).getText().toString());
        eli.findViewById(R.id.txtInYourCircle).performClick();
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:5559002", sms.getDataString());
        // The SMS body starts with the signed-in user's name.
        assertTrue(sms.getStringExtra("sms_body").startsWith("Ann would like to discuss opinions with you."));
    }

    /** Back asks before leaving; Rate opens the store, or says there is none. */
    @Test
    public void backAsksToExitOrRate() {
        signIn("Ann");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to exit from app?", ((TextView) dialog.findViewById(R.id.txtDialogMessage)).getText().toString());

        dialog.findViewById(R.id.txtRateApp).performClick();
        assertEquals("market://details?id=com.app.weopined", nextStarted().getDataString());
        // From here on, the market link no longer resolves and the dialog shows a toast instead.
        // The check is switched back off below so the home intent can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.txtRateApp).performClick();
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        dialog.findViewById(R.id.txtOk1).performClick();
        // OK sends the user to the home screen and finishes the dashboard.
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(dashboard.isFinishing());
    }

    private State.User user(String name) {
        // The mobile ends with the current user count, so each call gets a distinct number. For
        // example, with one user stored, the next gets 5550101.
        return server.state.addUser(name, name.toLowerCase() + "@mail.example", "555010" + server.state.users.size(), "secret12");
    }

    private void startSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advancing the main looper by half a second lets the splash's posted work run before the
        // test reads what it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Intent started(Class<? extends Activity> screen) {
        Intent intent = nextStarted();
        // Pops the next started intent and fails unless it targets the given screen. The intent is
        // returned for its extras, or to build that screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String badge(DashboardActivity dashboard) {
        // Idling first applies any pending badge update before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = dashboard.findViewById(R.id.dashboard_toolbar);
        View badge = toolbar.getMenu().findItem(R.id.action_notification).getActionView();
        return ((TextView) badge.findViewById(R.id.count)).getText().toString();
    }

    private static String text(RecyclerView list, int row) {
        // Scrolling and idling bind the row at that position. Without them,
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txtNotification)).getText().toString();
    }
}
