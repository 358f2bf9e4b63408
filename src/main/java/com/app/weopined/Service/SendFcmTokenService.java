/*
 * Runs as a background job that fetches the device's Firebase instance-ID token and posts it to
 * the backend, along with the stored "api_token" and the device's ANDROID_ID. Callers start it
 * through enqueueWork, and onHandleWork loads the default SharedPreferences into a field that the
 * later Retrofit callback reads and writes. Control passes from the job to an asynchronous
 * Firebase token task, then to an asynchronous Retrofit call, and each step first checks for a
 * connection. A "success" status in the reply sets "fcm_updated_once" to "TRUE", and failures of
 * either step are sent to Crashlytics.
 */
package com.app.weopined.Service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.app.weopined.Utils.NetworkUtils;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.network.RetrofitClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendFcmTokenService extends JobIntentService {

    /**
     * JobIntentService uses this ID to identify the job, so every enqueue for this class must pass
     * the same value.
     */
    private static final int JOB_ID = 9876;
    SharedPreferences sharedPreferences;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Kept in a field because sendFcmToServer reads it inside the Retrofit callback instead of
        // taking it as a parameter.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sendTokenToBackend(sharedPreferences);
    }

    public static void enqueueWork(Context context) {
        // An empty Intent is enough because the work reads no extras.
        enqueueWork(context, SendFcmTokenService.class, JOB_ID, new Intent());
    }

    private void sendTokenToBackend(final SharedPreferences sharedPreferences) {
        // check for internet
        if(NetworkUtils.checkConnection(getApplicationContext())){

            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                    if (!task.isSuccessful()) {
                        FirebaseCrashlytics.getInstance().recordException(task.getException());
                        return;
                    }

                    // requireNonNull throws if a successful task still yields a null result.
                    String deviceToken = Objects.requireNonNull(task.getResult()).getToken();
                    sendFcmToServer(deviceToken);

                }
            });
        }
    }

    private void sendFcmToServer(String fcmToken){
        // check for internet
        if(NetworkUtils.checkConnection(getApplicationContext())) {

            // ANDROID_ID is sent to the backend with the token, together with the saved api_token.
            @SuppressLint("HardwareIds") String device_id = android.provider.Settings.Secure.getString(getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);

            Call<JsonObject> call = RetrofitClient.ApiClient.getApiInterface().updateFcmToken(
                    "YOUR_API_KEY",
                    SharedPrefs.getString(sharedPreferences,"api_token"),
                    device_id,
                    fcmToken);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                    // The flag is written only when the HTTP call succeeds and the JSON "status"
                    // equals "success". Any other reply leaves the flag unchanged and is not
                    // logged.
                    if (response.isSuccessful() && response.body().get("status").getAsString()
                            .equals("success")) {
                        // fcm updated once
                        SharedPrefs.saveString(sharedPreferences, "fcm_updated_once", "TRUE");
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network or conversion failures are only recorded, and nothing here retries
                    // the upload.
                    FirebaseCrashlytics.getInstance().recordException(t);
                }
            });
        }
    }
}
