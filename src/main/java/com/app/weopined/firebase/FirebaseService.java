/*
 * Handles Firebase Cloud Messaging callbacks: it sends refreshed tokens to the backend and turns
 * data messages into tappable notifications. onMessageReceived copies the payload's title and body
 * into fields, turns the data map into JSON, and passes it to parseMessage. parseMessage maps the
 * "event" value to a target activity and its extras. showNotificationWithStack wraps that intent
 * in a back-stack PendingIntent, raises a stored unread count and broadcasts it, then
 * showSmallNotification posts the notification using the shared body field.
 */
package com.app.weopined.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.app.weopined.R;
import com.app.weopined.Utils.NetworkUtils;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.OpinionDetailsActivity;
import com.app.weopined.ui.activity.OtherUserProfileActivity;
import com.app.weopined.ui.activity.PollDetailActivity;
import com.app.weopined.ui.activity.PostDetailsActivity;
import com.app.weopined.ui.activity.ViewAllListingActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseService";
    private Uri defaultSoundUri;
    private PendingIntent pendingIntent;
    /**
     * Written by onMessageReceived and read by showSmallNotification; the service instance keeps
     * them, so they hold the previous message's values when a new payload has no title.
     */
    String title = "";
    String body = "";
    /**
     * sf is assigned in onNewToken and then read by sendTokenToBackend, so the token upload relies
     * on onNewToken running first.
     */
    SharedPreferences sf;
    SharedPreferences sharedPreferences;

    //Here we are handling token management
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        sf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The flag is reset before any upload, so it stays FALSE until the backend confirms this
        // token.
        SharedPrefs.saveString(sf, "fcm_updated_once", "FALSE");
        Long user_id = SharedPrefs.getLong(sf, "user_id");
        Long mobile_verified = SharedPrefs.getLong(sf, "mobile_verified");
        // The token is sent only for a logged-in user (non-zero user_id) whose mobile number is
        // verified; otherwise only the flag changes.
        if (user_id != 0 && mobile_verified != 0)
            sendTokenToBackend(token);
    }

    //We are calling token update if user is already logged in and having user id
    private void sendTokenToBackend(String token) {
        // With no connection nothing is sent and the flag stays FALSE.
        if (NetworkUtils.checkConnection(getApplicationContext())) {
            // ANDROID_ID identifies this device to the backend alongside the new token.
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            RetrofitClient.ApiClient.getApiInterface().updateFcmToken("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), deviceId, token).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        // The flag becomes TRUE only when the HTTP call succeeds and the JSON
                        // body's "status" is "success"; any other status leaves it FALSE.
                        if (response.body().get("status").getAsString().equals("success")) {
                            SharedPrefs.saveString(sf, "fcm_updated_once", "TRUE");
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A failed call is only reported to Crashlytics; nothing here retries it.
                    FirebaseCrashlytics.getInstance().recordException(t);
                }
            });
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // title and body are overwritten only when the data map has a non-null "title"; body then
        // takes whatever "body" holds, which may be null.
        if (remoteMessage.getData().size() > 0) {
            if (remoteMessage.getData().get("title") != null) {
                title = remoteMessage.getData().get("title");
                body = remoteMessage.getData().get("body");
            }
        }

        Map<String, String> params = remoteMessage.getData();
        // Every data value is a string, so the JSON built here has only string fields, which
        // parseMessage reads with getString.
        JSONObject object = new JSONObject(params);
        String messageJson = object.toString();
        Log.e("JSON_OBJECT", object.toString());

        defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // On Android O and later the channel must exist before anything is posted to it, so it is
        // created before parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels();
        }

        //Parsing Each message here
        parseMessage(messageJson);
    }

    private void parseMessage(String messageJson) {
        try {
            JSONObject object = new JSONObject(messageJson);
            String event = "";
            // A payload without "event" leaves the empty string, which matches no case, so no
            // notification is shown.
            if (object.has("event")) {
                event = object.getString("event");
            }
            // Each case picks the activity to open and copies the ids it needs as string extras; a
            // missing id key makes getString throw, and the catch drops that notification.
            switch (event){
                case "ADDED_IN_CIRCLE":
                    Intent profileIntent = new Intent(getApplicationContext(), OtherUserProfileActivity.class);
                    // The key and the value of this extra are both the event name; sender_id is
                    // the only other extra.
                    profileIntent.putExtra("ADDED_IN_CIRCLE", object.getString("event"));
                    profileIntent.putExtra("sender_id", object.getString("sender_id"));
                    showNotificationWithStack(getApplicationContext(), profileIntent);
                    break;
                case "ADDED_VOTE":
                    Intent pollIntent = new Intent(getApplicationContext(), PollDetailActivity.class);
                    pollIntent.putExtra("ADDED_VOTE", object.getString("event"));
                    // The poll id travels under the key "pollData", not "poll_id".
                    pollIntent.putExtra("pollData", object.getString("poll_id"));
                    showNotificationWithStack(getApplicationContext(), pollIntent);
                    break;
                // ARTICLE_LIKED, ARTICLE_PUBLISHED and COMMENTED_ON_ARTICLE all open the post
                // screen with the same single post_id extra.
                case "ARTICLE_LIKED":
                    Intent articleLikedIntent = new Intent(getApplicationContext(), PostDetailsActivity.class);
                    articleLikedIntent.putExtra("post_id", object.getString("post_id"));
                    showNotificationWithStack(getApplicationContext(), articleLikedIntent);
                    break;
                case "ARTICLE_PUBLISHED":
                    Intent articlePublishedIntent = new Intent(getApplicationContext(), PostDetailsActivity.class);
                    articlePublishedIntent.putExtra("post_id", object.getString("post_id"));
                    showNotificationWithStack(getApplicationContext(), articlePublishedIntent);
                    break;
                case "COMMENTED_ON_ARTICLE":
                    Intent articleCommentedIntent = new Intent(getApplicationContext(), PostDetailsActivity.class);
                    articleCommentedIntent.putExtra("post_id", object.getString("post_id"));
                    showNotificationWithStack(getApplicationContext(), articleCommentedIntent);
                    break;
                // All four opinion events, LIKED_COMMENT included, open the opinion screen with
                // only opinion_id.
                case "OPINION_LIKED":
                    Intent opinionLikedIntent = new Intent(getApplicationContext(), OpinionDetailsActivity.class);
                    opinionLikedIntent.putExtra("opinion_id", object.getString("opinion_id"));
                    showNotificationWithStack(getApplicationContext(), opinionLikedIntent);
                    break;

                case "OPINION_CREATED":
                    Intent opinionCreatedIntent = new Intent(getApplicationContext(), OpinionDetailsActivity.class);
                    opinionCreatedIntent.putExtra("opinion_id", object.getString("opinion_id"));
                    showNotificationWithStack(getApplicationContext(), opinionCreatedIntent);
                    break;

                case "COMMENTED_ON_OPINION":
                    Intent opinionCommentedIntent = new Intent(getApplicationContext(), OpinionDetailsActivity.class);
                    opinionCommentedIntent.putExtra("opinion_id", object.getString("opinion_id"));
                    showNotificationWithStack(getApplicationContext(), opinionCommentedIntent);
                    break;
                case "LIKED_COMMENT":
                    Intent commentLikedIntent = new Intent(getApplicationContext(), OpinionDetailsActivity.class);
                    commentLikedIntent.putExtra("opinion_id", object.getString("opinion_id"));
                    showNotificationWithStack(getApplicationContext(), commentLikedIntent);
                    break;
                case "THREAD_LIKED":
                    Intent threadIntent = new Intent(getApplicationContext(), ViewAllListingActivity.class);
                    threadIntent.putExtra("thread_id", object.getString("thread_id"));
                    threadIntent.putExtra("thread_name", object.getString("thread_name"));
                    showNotificationWithStack(getApplicationContext(), threadIntent);
                    break;
                // APP opens the dashboard with no extras, so it needs no id keys in the payload.
                case "APP":
                    Intent dashboardIntent = new Intent(getApplicationContext(), DashboardActivity.class);
                    showNotificationWithStack(getApplicationContext(), dashboardIntent);
                    break;
            }
        } catch (JSONException e) {
            // Apart from this stack trace the message is dropped; no fallback notification is
            // shown.
            e.printStackTrace();
        }
    }

    private void showNotificationWithStack(Context context, Intent intent) {
        // addNextIntentWithParentStack puts the manifest-declared parent activities in front of
        // the target, so back navigation from the opened screen passes through those parents.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(intent);
        // Each notification gets its own random request code, so its PendingIntent keeps the
        // extras it was built with.
        pendingIntent = stackBuilder.getPendingIntent(new Random().nextInt(), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, getResources().getString(R.string.channel_id));
        defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This framework PreferenceManager and the androidx one used in onNewToken both open the
        // same default preferences file.
        sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        // The stored unread count is raised and saved before the broadcast: a stored 4 becomes 5,
        // is written back, and 5 is sent as the "count" extra.
        int count = SharedPrefs.getCount(sharedPreferences, "count");
        count = count + 1;
        SharedPrefs.saveCount(sharedPreferences, "count", count);
        Intent intentLocal = new Intent();
        intentLocal.setAction("Notification_Count");
        intentLocal.putExtra("count", count);
        // Only receivers registered with LocalBroadcastManager in this app's process get the
        // "Notification_Count" action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentLocal);
        showSmallNotification(context, mBuilder, pendingIntent, defaultSoundUri);
    }

    /**
     * Posts the intent as a single activity, without a synthesized back stack and without touching
     * the unread count.
     */
    private void showNotification(Context context, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, getResources().getString(R.string.channel_id));

        defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        showSmallNotification(context, mBuilder, pendingIntent, defaultSoundUri);

    }

    private void showSmallNotification(Context context, NotificationCompat.Builder mBuilder, PendingIntent pendingIntent, Uri notificationSound) {
        try {
            String channelId = context.getResources().getString(R.string.channel_id);
            String channelName = context.getResources().getString(R.string.channel_name);
            // A random id in 0..59999 lets notifications pile up instead of replacing each other;
            // if two ids happen to match, the later notification replaces the earlier one.
            int NOTIFY_ID = new Random().nextInt(60000);
            // The title is always the app name, and the text is the body field from the most
            // recent message that had a title.
            mBuilder.setSmallIcon(R.drawable.ic_logo_withshadow)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setChannelId(channelId)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory("msg");

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);

            // On O and later the channel's importance and sound govern delivery; the builder's
            // priority and sound apply only on older versions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                AudioAttributes att = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                        .build();
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.setSound(notificationSound, att);

                if (notificationManagerCompat != null) {
                    notificationManagerCompat.createNotificationChannel(channel);
                }
            }
            if (notificationManagerCompat != null) {
                notificationManagerCompat.notify(NOTIFY_ID, mBuilder.build());
            }
        } catch (Exception e) {
            // Any failure while building or posting is printed, and that notification is not
            // shown.
            e.printStackTrace();
        }

    }

    /**
     * Creates the high-importance channel with its description; it runs on every message, and
     * re-creating a channel with an existing id keeps the user's changed settings.
     */
    private void setupChannels() {
        String channelId = getResources().getString(R.string.channel_id);
        CharSequence adminChannelName;
        String adminChannelDescription;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            adminChannelName = getString(R.string.channel_name);
            adminChannelDescription = getString(R.string.notifications_admin_channel_description);

            NotificationChannel adminChannel = new NotificationChannel(channelId, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
            adminChannel.setDescription(adminChannelDescription);

            getSystemService(NotificationManager.class).createNotificationChannel(adminChannel);
        }
    }
}
