/*
 * Collects a name, phone number, password and country code, sends them with device details and a
 * stored push token to a register endpoint, and on success saves the returned user and device
 * fields to default shared preferences before opening CategoryTestActivity and finishing the host
 * activity. The email is not typed here; it arrives in the fragment arguments under the key
 * "edttext". ButterKnife binds the inputs in onCreateView, onViewCreated reads the initial country
 * code and the preferences, and a sign-up tap runs validation and then the network call. The
 * Retrofit reply arrives later, so onResponse first checks that the fragment is still attached.
 */
package com.app.weopined.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.model.Register.RegisterResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.activity.CategoryTestActivity;
import com.apradanas.simplelinkabletext.LinkableTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupFragment extends Fragment {

    @BindView(R.id.et_fullname)
    TextInputEditText et_fullname;

    @BindView(R.id.et_phoneno)
    TextInputEditText et_phoneno;

    @BindView(R.id.et_password)
    TextInputEditText et_password;

    @BindView(R.id.country_code_picker)
    CountryCodePicker country_code_picker;


    LinkableTextView policy_text;
    String versionName = "2.1.8";
    int fieldValue;


    Utilities utilities;
    SharedPreferences sharedPreferences;
    /**
     * Country code with its leading plus, for example "+44". It is seeded from the picker in
     * onViewCreated, refreshed by countryListener, and sent as phone_code.
     */
    private String codePickerStr;
    /**
     * Shown with the already-created or failure text; hidden on success and on non-200 replies.
     */
    private TextView textViewError;
    /**
     * Email passed in through the arguments and sent as-is in the register form.
     */
    String userEmail;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls the bound input
     * fields.
     */
    private Unbinder unbinder;
    private String androidDeviceId;

    /**
     * Request code that onRequestPermissionsResult matches before acting on a contact-permission
     * result.
     */
    public final static int REQUEST_READ_CONTACTS = 79;
    String[] CONTACT_PERMISSION = {Manifest.permission.READ_CONTACTS};
    Button btn_signup;
    private static final String TAG = "SignupFragment";

    /**
     * Runs only when the user changes the country. Picking "+1" disables the phone field and shows
     * a toast; any other code enables it again.
     */
    private CountryCodePicker.OnCountryChangeListener countryListener =
            new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    codePickerStr = country_code_picker.getSelectedCountryCodeWithPlus();
                    if (country_code_picker.getSelectedCountryCodeWithPlus().equals("+1")) {
                        et_phoneno.setEnabled(false);
                        Toast.makeText(getContext(), "Please try Google/Facebook Signup", Toast.LENGTH_LONG).show();
                    } else {
                        et_phoneno.setEnabled(true);
                    }
                }
            };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_signup, container, false);

        // Binding must happen here, before onViewCreated reads country_code_picker.
        unbinder = ButterKnife.bind(this, view);

        textViewError = view.findViewById(R.id.tv_error_desc);
        policy_text = view.findViewById(R.id.policy_text);
        btn_signup = view.findViewById(R.id.btn_signUp);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // missing "edttext" key leaves userEmail null.
        userEmail = getArguments().getString("edttext");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        utilities = new Utilities(getActivity());

        // The listener fires only on change, so without this read codePickerStr would stay null
        // and phone_code would be sent empty until a country was picked.
        codePickerStr = country_code_picker.getSelectedCountryCodeWithPlus();
        country_code_picker.setOnCountryChangeListener(countryListener);

        // Read by callSignUpApi for fcm_token, and written by the success branch with the session
        // keys.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());


    }

    /**
     * Wired through the generated binding, whose debouncing listener drops rapid repeat taps.
     */
    @OnClick(R.id.btn_signUp)
    void onSignUpClick() {
        proceedSignup();
    }

    /**
     * Shared entry point for the button tap and for a granted permission result.
     */
    void proceedSignup() {
        if (isInputvalid()) {
            callSignUpApi();
        } else {
            Toast.makeText(getContext(), "fields cannot be empty", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            // An empty grantResults array, as when the request is cancelled, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                proceedSignup();
            } else {
                Toast.makeText(getContext(), "Contact permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void callSignUpApi() {
        // The 0-result, 1-result, non-200 and failure branches each hide this dialog again.
        utilities.showProgressDialog(getContext());
        // ANDROID_ID is sent twice, as both device_serial and device_id.
        androidDeviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            fieldValue = -1;

            try {
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

        // Form fields for the register call; the keys are the parameter names the endpoint reads.
        Map<String, String> stringStringMap = new HashMap<>();


        // Push token stored elsewhere under fcm_token, sent below under the key gcm_token.
        String savedToken = SharedPrefs.getString(sharedPreferences,"fcm_token");
        Log.d(TAG, "savedToken " + savedToken);
        stringStringMap.put("device_serial", androidDeviceId);
        stringStringMap.put("name", et_fullname.getText().toString());
        stringStringMap.put("email", userEmail);
        stringStringMap.put("phone_code", codePickerStr);
        stringStringMap.put("mobile", et_phoneno.getText().toString());
        stringStringMap.put("password", et_password.getText().toString());
        // The form has one password field, so its value also fills the confirmation.
        stringStringMap.put("password_confirmation", et_password.getText().toString());
        stringStringMap.put("device_id", androidDeviceId);
        stringStringMap.put("gcm_token", savedToken);
        stringStringMap.put("device_brand", Build.BRAND);
        stringStringMap.put("device_model", Build.MODEL);
        stringStringMap.put("device_manufacturer", Build.MANUFACTURER);
        // From API 21 up the real level is sent; for example, a device with SDK_INT 30 sends "30".
        // Older devices send the fixed "19".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stringStringMap.put("device_sdk_version", String.valueOf(Build.VERSION.SDK_INT)); // API Level
        } else {
            stringStringMap.put("device_sdk_version", "19");
        }
        stringStringMap.put("device_os_version", Build.VERSION.RELEASE);
        stringStringMap.put("device_os_name", "android");
        // versionName is the hard-coded field value, not read from the package.
        stringStringMap.put("app_version", versionName);


        String apiKey = "API_KEY_PLACEHOLDER";

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callback back on the main thread, so views can be touched there.
        Call<RegisterResponse> registerCall = RetrofitClient.ApiClient.getApiInterface().userRegister(apiKey, stringStringMap);
        registerCall.enqueue(new Callback<RegisterResponse>() {

            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                // When the fragment is detached the reply is dropped and the progress dialog is
                // left as it is.
                if (getActivity() == null) return;
                // A 200 body is read by its result field: 0 shows the already-created message, 1
                // stores the session. Any other status shows its message.
                if (response.code() == 200) {
                    // A 200 reply is assumed to carry a body; getErrors supplies the toast text.
                    if (response.body().getResult() == 0) {
                        Toast.makeText(getContext(), response.body().getErrors(), Toast.LENGTH_SHORT).show();
                        utilities.hideProgressDialog();
                        textViewError.setVisibility(View.VISIBLE);
                        textViewError.setText("User Already Created Please Login");
                    }

                    if (response.body().getResult() == 1) {
                        textViewError.setVisibility(View.GONE);
                        utilities.hideProgressDialog();
                        String user_name = response.body().getUser().getName();
                        String unique_id = response.body().getUser().getUniqueId();
                        String email = response.body().getUser().getEmail();
                        SharedPrefs.saveString(sharedPreferences, "user_name", user_name);
                        SharedPrefs.saveString(sharedPreferences, "unique_id", unique_id);
                        SharedPrefs.saveString(sharedPreferences, "email", email);
                        // Stores the same email again under the same key, straight from the
                        // response.
                        SharedPrefs.saveString(sharedPreferences, "email", response.body().getUser().getEmail());
                        SharedPrefs.saveString(sharedPreferences, "mobile", response.body().getUser().getMobile());
                        SharedPrefs.saveLong(sharedPreferences, "mobile_verified", response.body().getUser().getMobileVerified());
                        SharedPrefs.saveString(sharedPreferences, "user_profile_web_page", response.body().getUser().getProfileUrl());
                        SharedPrefs.saveLong(sharedPreferences, "user_id", response.body().getUser().getId());
                        SharedPrefs.saveString(sharedPreferences, "platform", response.body().getUser().getPlatform());
                        // The thumbnail URL is built from the user id plus a profile-thumb query.
                        SharedPrefs.saveString(sharedPreferences, "user_prof_image", "https://www.host.example/user/image/" + response.body().getUser().getId() + "?type=profile&size=thumb");
                        SharedPrefs.saveString(sharedPreferences, "user_last_ip", response.body().getUser().getLastLoginIp());
                        // Stored with the "Bearer " prefix, so readers such as ThreadListFragment
                        // pass it unchanged as the auth token.
                        SharedPrefs.saveString(sharedPreferences, "api_token", "Bearer " + response.body().getDevice().getApiToken());
                        SharedPrefs.saveString(sharedPreferences, "device_serial", response.body().getDevice().getDeviceSerial());
                        SharedPrefs.saveLong(sharedPreferences, "is_active", response.body().getDevice().getIsActive());
                        SharedPrefs.saveString(sharedPreferences, "device_id", response.body().getDevice().getDeviceId());
                        // Marks the session as logged in for other screens that read is_login.
                        SharedPrefs.saveBool(sharedPreferences, "is_login", true);
                        Intent intent = new Intent(getActivity(), CategoryTestActivity.class);
                        startActivity(intent);
                        // Finishing the host keeps Back from returning to the sign-up form.
                        getActivity().finish();
                    }
                } else {
                    // Shows the HTTP reason phrase, not the body, for any status other than 200.
                    Toast.makeText(getContext(), "Error: " + response.message(), Toast.LENGTH_LONG).show();
                    textViewError.setVisibility(View.GONE);
                    utilities.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // Called for network or conversion errors. Unlike onResponse, it does not check
                // whether the fragment is attached.
                textViewError.setVisibility(View.VISIBLE);
                textViewError.setText("Error: " + t.getLocalizedMessage());
                utilities.hideProgressDialog();

            }
        });
    }

    /**
     * Checks only that the name and password are non-empty; phone and email are not checked here.
     */
    private boolean isInputvalid() {
        return !Utilities.isFieldEmpty(et_fullname) &&
                !Utilities.isFieldEmpty(et_password);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
