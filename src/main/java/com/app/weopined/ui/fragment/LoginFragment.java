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
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.ForgotPasswordActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login form, page 0 of LoginSignupActivity. It posts the email and password to the login API; on
 * success it stores the session in default shared preferences, as SignupFragment does after
 * register, and opens DashboardActivity.
 */
public class LoginFragment extends Fragment {

    @BindView(R.id.et_email_mobile)
    TextInputEditText et_email_mobile;

    @BindView(R.id.et_password)
    TextInputEditText et_password;

    @BindView(R.id.tv_forgot_pass)
    TextView tv_forgot_pass;

    @BindView(R.id.btn_login)
    Button btn_login;

    String versionName = "2.1.8";
    Utilities utilities;
    SharedPreferences sharedPreferences;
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
        Toast.makeText(getContext(), "Facebook sign-in is not available at this moment", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.imgGoogle)
    void onGoogleClick() {
        Toast.makeText(getContext(), "Google sign-in is not available at this moment", Toast.LENGTH_SHORT).show();
    }

    /**
     * register_pager is in the host activity's layout; page 1 is the sign-up tab.
     */
    @OnClick(R.id.tv_signup)
    void onSignUpClick() {
        ViewPager registerPager = getActivity().findViewById(R.id.register_pager);
        registerPager.setCurrentItem(1, true);
    }

    /**
     * Sets an error on the first field that fails: empty email, bad email, then empty password.
     */
    private boolean isInputValid() {
        if (Utilities.isFieldEmpty(et_email_mobile)) {
            et_email_mobile.setError("Email required");
            return false;
        }
        if (!Validator.isValidEmail(et_email_mobile.getText().toString().trim())) {
            et_email_mobile.setError("Enter valid email address");
            return false;
        }
        if (Utilities.isFieldEmpty(et_password)) {
            et_password.setError("Password required");
            return false;
        }
        return true;
    }

    private void callLoginApi() {
        utilities.showProgressDialog(getContext());
        String androidDeviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("email", et_email_mobile.getText().toString().trim());
        stringStringMap.put("password", et_password.getText().toString());
        stringStringMap.put("device_serial", androidDeviceId);
        stringStringMap.put("device_id", androidDeviceId);
        stringStringMap.put("gcm_token", SharedPrefs.getString(sharedPreferences, "fcm_token"));
        stringStringMap.put("device_brand", Build.BRAND);
        stringStringMap.put("device_model", Build.MODEL);
        stringStringMap.put("device_manufacturer", Build.MANUFACTURER);
        stringStringMap.put("device_sdk_version", String.valueOf(Build.VERSION.SDK_INT));
        stringStringMap.put("device_os_version", Build.VERSION.RELEASE);
        stringStringMap.put("device_os_name", "android");
        stringStringMap.put("app_version", versionName);

        RetrofitClient.ApiClient.getApiInterface().checkLogin("YOUR_API_KEY", stringStringMap)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        utilities.hideProgressDialog();
                        // The fragment may have left its activity while the request ran.
                        if (!isAdded()) {
                            return;
                        }
                        if (response.code() == 200 && response.body() != null) {
                            if (Integer.valueOf(1).equals(response.body().getResult())) {
                                saveSession(response.body());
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
                        if (isAdded()) {
                            Toast.makeText(getContext(), "Error: " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * The same keys SignupFragment stores after register; api_token keeps the "Bearer " prefix.
     */
    private void saveSession(LoginResponse body) {
        SharedPrefs.saveString(sharedPreferences, "user_name", body.getUser().getName());
        SharedPrefs.saveString(sharedPreferences, "unique_id", body.getUser().getUniqueId());
        SharedPrefs.saveString(sharedPreferences, "email", body.getUser().getEmail());
        SharedPrefs.saveString(sharedPreferences, "mobile", body.getUser().getMobile());
        SharedPrefs.saveLong(sharedPreferences, "mobile_verified", body.getUser().getMobileVerified());
        SharedPrefs.saveString(sharedPreferences, "user_profile_web_page", body.getUser().getProfileUrl());
        SharedPrefs.saveLong(sharedPreferences, "user_id", body.getUser().getId());
        SharedPrefs.saveString(sharedPreferences, "platform", body.getUser().getPlatform());
        SharedPrefs.saveString(sharedPreferences, "user_prof_image", "https://www.host.example/user/image/" + body.getUser().getId() + "?type=profile&size=thumb");
        SharedPrefs.saveString(sharedPreferences, "user_last_ip", body.getUser().getLastLoginIp());
        SharedPrefs.saveString(sharedPreferences, "api_token", "Bearer " + body.getDevice().getApiToken());
        SharedPrefs.saveString(sharedPreferences, "device_serial", body.getDevice().getDeviceSerial());
        SharedPrefs.saveLong(sharedPreferences, "is_active", body.getDevice().getIsActive());
        SharedPrefs.saveString(sharedPreferences, "device_id", body.getDevice().getDeviceId());
        SharedPrefs.saveBool(sharedPreferences, "is_login", true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
