/*
 * Login screen that turns typed credentials or a social account into a stored session. ButterKnife
 * binds the views in onCreateView, and onViewCreated creates the Utilities and preferences that
 * every click handler relies on. A login click is checked by isInputValid. Both login paths build
 * a request map that starts from deviceFields, add their own keys, and enqueue a Retrofit call.
 * Each callback hides the progress dialog and returns if the fragment is no longer attached. On
 * result 1 it runs saveSession before starting the next activity and finishing the host. The same
 * preferences object feeds the FCM token into requests and receives the session.
 */
package com.app.weopined.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.Utils.Validator;
import com.app.weopined.model.Login.LoginResponse;
import com.app.weopined.model.Register.RegisterResponse;
import com.app.weopined.model.SocialLogin.SocialLoginResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.signin.SocialSignIn;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.ForgotPasswordActivity;
import com.app.weopined.ui.activity.MobileNumberActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login form, page 0 of LoginSignupActivity. It posts the email and password to the login API; on
 * success it stores the session in default shared preferences, as SignupFragment does after
 * register, and opens DashboardActivity. The Facebook and Google buttons take the account from
 * SocialSignIn and post it to the social login API the same way.
 */
public class LoginFragment extends Fragment {

    /**
     * Bound in onCreateView and valid only until onDestroyView unbinds the views.
     */
    @BindView(R.id.et_email_mobile)
    TextInputEditText et_email_mobile;

    @BindView(R.id.et_password)
    TextInputEditText et_password;

    @BindView(R.id.tv_forgot_pass)
    TextView tv_forgot_pass;

    @BindView(R.id.btn_login)
    Button btn_login;

    /**
     * Sent as "app_version" with every sign-in request; the value is fixed here rather than read
     * from the package.
     */
    String versionName = "2.1.8";
    /**
     * Created in onViewCreated; shows the progress dialog before each request and hides it in
     * every callback.
     */
    Utilities utilities;
    /**
     * Read in deviceFields for the FCM token and written by saveSession.
     */
    SharedPreferences sharedPreferences;
    /**
     * Held so that onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both helpers exist before any click can arrive, because the buttons are only reachable
        // once the view has been created.
        utilities = new Utilities(getActivity());
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @OnClick(R.id.btn_login)
    void onLoginClick() {
        if (isInputValid()) {
            callLoginApi();
        }
    }

    @OnClick(R.id.tv_forgot_pass)
    void onForgotPassword() {
        startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
    }

    @OnClick(R.id.imgFacebook)
    void onFbClick() {
        // The account that SignIn.signIn returns is passed straight to the social login request.
        callSocialLoginApi(SocialSignIn.signIn(getContext(), SocialSignIn.FACEBOOK));
    }

    @OnClick(R.id.imgGoogle)
    void onGoogleClick() {
        callSocialLoginApi(SocialSignIn.signIn(getContext(), SocialSignIn.GOOGLE));
    }

    /**
     * register_pager is in the host activity's layout; page 1 is the sign-up tab.
     */
    @OnClick(R.id.tv_signup)
    void onSignUpClick() {
        // The pager belongs to the host activity, so it is looked up through getActivity, which is
        // non-null while the fragment handles clicks.
        ViewPager registerPager = getActivity().findViewById(R.id.register_pager);
        registerPager.setCurrentItem(1, true);
    }

    /**
     * Sets an error on the first field that fails: empty field, neither an email nor a mobile,
     * then empty password.
     */
    private boolean isInputValid() {
        // The trimmed text is used for the format checks. Emptiness is tested on the field itself
        // through Utilities.
        String emailOrMobile = et_email_mobile.getText().toString().trim();
        if (Utilities.isFieldEmpty(et_email_mobile)) {
            et_email_mobile.setError("Email required");
            return false;
        }
        // The input passes if either validator accepts it, so the one field accepts an email
        // address or a mobile number.
        if (!Validator.isValidEmail(emailOrMobile) && !Validator.isValidMobile(emailOrMobile)) {
            et_email_mobile.setError("Enter valid email or mobile number");
            return false;
        }
        // Only emptiness is checked here; no length or format rule applies to the password.
        if (Utilities.isFieldEmpty(et_password)) {
            et_password.setError("Password required");
            return false;
        }
        return true;
    }

    private void callLoginApi() {
        // The dialog opens before the map is built and the call is enqueued, and both callbacks
        // close it first.
        utilities.showProgressDialog(getContext());
        Map<String, String> stringStringMap = deviceFields();
        // The "email" key carries whatever the user typed, either an email address or a mobile
        // number, after trimming.
        stringStringMap.put("email", et_email_mobile.getText().toString().trim());
        // Not trimmed, so leading or trailing spaces stay part of the password.
        stringStringMap.put("password", et_password.getText().toString());

        RetrofitClient.ApiClient.getApiInterface().checkLogin("YOUR_API_KEY", stringStringMap)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // The dialog is hidden before the detach check, so it closes even when the
                        // fragment has gone.
                        utilities.hideProgressDialog();
                        // If the fragment detached while the request was running, getActivity is
                        // null; returning here avoids starting activities or toasts without a
                        // host.
                        if (getActivity() == null) return;
                        // Only HTTP 200 is inspected further. Any other status shows the HTTP
                        // reason phrase from response.message.
                        if (response.code() == 200) {
                            // Result 1 means success. Any other result shows the server's error
                            // text.
                            if (response.body().getResult() == 1) {
                                // The session is written before DashboardActivity starts, so that
                                // screen can already read the stored keys.
                                saveSession(response.body().getUser(), response.body().getDevice());
                                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                                startActivity(intent);
                                // Finishing the host keeps Back from returning to the login form.
                                getActivity().finish();
                            } else {
                                Toast.makeText(getContext(), response.body().getErrors(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "Error: " + response.message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        utilities.hideProgressDialog();
                        // Same detach guard as onResponse, applied after the dialog is hidden.
                        if (getActivity() == null) return;
                        Toast.makeText(getContext(), "Error: " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Sends the account the provider gave to the social login API. A new account has no verified
     * mobile yet, so it goes on to MobileNumberActivity, which takes the user id without a token.
     */
    private void callSocialLoginApi(SocialSignIn.Account account) {
        utilities.showProgressDialog(getContext());
        Map<String, String> stringStringMap = deviceFields();
        // The provider, social id, name, email and token come from the signed-in account and join
        // the device fields.
        stringStringMap.put("provider", account.provider);
        stringStringMap.put("social_id", account.id);
        stringStringMap.put("name", account.name);
        stringStringMap.put("email", account.email);
        stringStringMap.put("access_token", account.accessToken);

        RetrofitClient.ApiClient.getApiInterface().socialLogin("YOUR_API_KEY", stringStringMap)
                .enqueue(new Callback<SocialLoginResponse>() {
                    @Override
                    public void onResponse(Call<SocialLoginResponse> call, Response<SocialLoginResponse> response) {
                        utilities.hideProgressDialog();
                        if (getActivity() == null) return;
                        if (response.code() == 200) {
                            if (response.body().getResult() == 1) {
                                saveSession(response.body().getUser(), response.body().getDevice());
                                Intent intent;
                                // A mobile_verified value of 0 sends the user to
                                // MobileNumberActivity; any other value goes straight to the
                                // dashboard.
                                if (response.body().getUser().getMobileVerified() == 0) {
                                    intent = new Intent(getActivity(), MobileNumberActivity.class);
                                    // The user id is passed as a string extra; the session saved
                                    // above already holds the token.
                                    intent.putExtra("user_id", String.valueOf(response.body().getUser().getId()));
                                } else {
                                    intent = new Intent(getActivity(), DashboardActivity.class);
                                }
                                startActivity(intent);
                                // The host finishes in both branches, so Back does not return to
                                // the login form.
                                getActivity().finish();
                            } else {
                                Toast.makeText(getContext(), response.body().getErrors(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "Error: " + response.message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SocialLoginResponse> call, Throwable t) {
                        utilities.hideProgressDialog();
                        if (getActivity() == null) return;
                        Toast.makeText(getContext(), "Error: " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The device fields every sign-in request carries, as SignupFragment sends them.
     */
    private Map<String, String> deviceFields() {
        // The ANDROID_ID value is sent as both "device_serial" and "device_id".
        String androidDeviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("device_serial", androidDeviceId);
        stringStringMap.put("device_id", androidDeviceId);
        // The FCM token is read from preferences, where some other part of the app is expected to
        // have stored it.
        stringStringMap.put("gcm_token", SharedPrefs.getString(sharedPreferences, "fcm_token"));
        stringStringMap.put("device_brand", Build.BRAND);
        stringStringMap.put("device_model", Build.MODEL);
        stringStringMap.put("device_manufacturer", Build.MANUFACTURER);
        // SDK_INT is sent as a string, for example "30" on an API 30 device.
        stringStringMap.put("device_sdk_version", String.valueOf(Build.VERSION.SDK_INT));
        stringStringMap.put("device_os_version", Build.VERSION.RELEASE);
        stringStringMap.put("device_os_name", "android");
        stringStringMap.put("app_version", versionName);
        return stringStringMap;
    }

    /**
     * The same keys SignupFragment stores after register; api_token keeps the "Bearer " prefix.
     */
    private void saveSession(RegisterResponse.User user, RegisterResponse.Device device) {
        // Each value from the user and device replies is stored under a fixed key that other
        // screens read back from the same default preferences.
        SharedPrefs.saveString(sharedPreferences, "user_name", user.getName());
        SharedPrefs.saveString(sharedPreferences, "unique_id", user.getUniqueId());
        SharedPrefs.saveString(sharedPreferences, "email", user.getEmail());
        SharedPrefs.saveString(sharedPreferences, "mobile", user.getMobile());
        // mobile_verified and user_id are stored as longs, and everything else from the user
        // object as strings.
        SharedPrefs.saveLong(sharedPreferences, "mobile_verified", user.getMobileVerified());
        SharedPrefs.saveString(sharedPreferences, "user_profile_web_page", user.getProfileUrl());
        SharedPrefs.saveLong(sharedPreferences, "user_id", user.getId());
        SharedPrefs.saveString(sharedPreferences, "platform", user.getPlatform());
        // The thumbnail address is built from the user id with profile and thumb query parameters,
        // not taken from the reply.
        SharedPrefs.saveString(sharedPreferences, "user_prof_image", "https://www.host.example/user/image/" + user.getId() + "?type=profile&size=thumb");
        SharedPrefs.saveString(sharedPreferences, "user_last_ip", user.getLastLoginIp());
        SharedPrefs.saveString(sharedPreferences, "api_token", "Bearer " + device.getApiToken());
        SharedPrefs.saveString(sharedPreferences, "device_serial", device.getDeviceSerial());
        SharedPrefs.saveLong(sharedPreferences, "is_active", device.getIsActive());
        SharedPrefs.saveString(sharedPreferences, "device_id", device.getDeviceId());
        // is_login is written last, after all other session keys.
        SharedPrefs.saveBool(sharedPreferences, "is_login", true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, because the bound views belong to the destroyed view
        // hierarchy.
        unbinder.unbind();
    }
}
