/*
 * Collects a mobile number and a country dial code, checks the number, and posts it with the user
 * id from the launching intent to the add-mobile API; a success status opens VerifyOtpActivity
 * with the number and closes this screen. The chosen dial code is kept in codePickerStr, which is
 * read once when the views are set up and refreshed by the picker's listener on each change. A
 * progress dialog from Utilities covers the request. Each response or failure branch hides it and,
 * except on 401, shows a snackbar when the add fails. updateMobile is a second path that sends the
 * stored token to a different endpoint.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.Utils.Validator;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.model.add_mobile.AddMobileResponse;
import com.app.weopined.network.RetrofitClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileNumberActivity extends AppCompatActivity {

    private static final String TAG = MobileNumberActivity.class.getSimpleName();
    TextView txtTitle, txtResend;
    ImageView imgBack;
    Toolbar toolbar;
    EditText edtMobileNumber, edtOtp;
    AppCompatButton imgContinue;
    SharedPreferences sf;
    CountryCodePicker countryCodePicker;
    /**
     * Dial code with a leading plus, such as "+44", sent as phone_code.
     */
    String codePickerStr = "";
    /**
     * Read from the "user_id" intent extra; stays null when the extra is absent.
     */
    String userId;
    Utilities utilities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_number);
        sf = PreferenceManager.getDefaultSharedPreferences(this);
        initUI();
        // Must follow initUI, which assigns the toolbar field this uses.
        setupToolbar();

        // This is created after the click listener is set, and that works because clicks are only
        // delivered after onCreate returns. By then utilities and userId are both assigned.
        utilities = new Utilities(this);
        userId = getIntent().getStringExtra("user_id");
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // Non-null here because a toolbar was just installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Verify Mobile");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up just finishes, returning to whatever activity lies below on the back stack.
        finish();
        return true;
    }

    public void initUI() {
        toolbar = findViewById(R.id.toolbar);
        imgContinue = findViewById(R.id.imgContinue);
        txtResend = findViewById(R.id.txtResend);
        edtMobileNumber = findViewById(R.id.edtMobileNumber);
        countryCodePicker = findViewById(R.id.code_picker);
        imgContinue.setOnClickListener(v -> {
            addMobile();
        });
        countryCodePicker.setOnCountryChangeListener(countryListener);
        // Reads the default selection once, since the listener only fires when the user changes
        // country.
        codePickerStr = countryCodePicker.getSelectedCountryCodeWithPlus();


    }


    /**
     * A field initializer, so it exists from construction and is ready when initUI registers it.
     */
    private CountryCodePicker.OnCountryChangeListener countryListener = () -> {
        Log.d(TAG, "onCountrySelected: " + countryCodePicker.getSelectedCountryCodeWithPlus());
        codePickerStr = countryCodePicker.getSelectedCountryCodeWithPlus();
    };

    private boolean validateInput() {

        // Checks only the local number as typed; the dial code is never validated.
        if (Validator.isValidMobile(edtMobileNumber.getText().toString())) {
            return true;
        } else {
            edtMobileNumber.setError("Please enter valid mobile number");
            return false;
        }
    }

    /**
     * Sends the stored api_token and the bare number without a dial code. On a 200 with status
     * "success" it opens VerifyOtpActivity without extras and, unlike addMobile, leaves this
     * screen open.
     */
    public void updateMobile() {
        if (validateInput()) {
            RetrofitClient.ApiClient.getApiInterface()
                    .updateMobileNumber("YOUR_API_KEY", SharedPrefs.getString(sf, "api_token"), edtMobileNumber.getText().toString())
                    .enqueue(new Callback<GeneralResponse>() {
                                 @Override
                                 public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                                     Log.e("TAG", "Response " + new Gson().toJson(response.body()));

                                     Log.d("server response", response.body().toString());
                                     Log.d("Status", response.body().getStatus());
                                     if (response.code() == 200) {
                                         if (response.body().getStatus().equals("success")) {

                                             Intent intent = new Intent(MobileNumberActivity.this, VerifyOtpActivity.class);
                                             startActivity(intent);


                                         }
                                         if (response.body().getStatus().equals("error")) {
                                             Log.d("Errors", response.body().getErrors());
                                         }
                                     } else if (response.code() == 401) {

                                     }
                                 }

                                 @Override
                                 public void onFailure(Call<GeneralResponse> call, Throwable t) {
                                     Log.d("Error====", String.valueOf(t.getMessage()));
                                 }
                             }

                    );
        }
    }

    private void addMobile() {
        Log.d(TAG, "addMobile: " + codePickerStr);
        if (validateInput()) {
            // The dialog stays up until a response or failure branch below hides it.
            utilities.showProgressDialog(getApplicationContext());
            // Example: picker "+44" and input "7700900123" give user_id from the intent,
            // phone_code "+44" and mobile "7700900123".
            Map<String, String> body = new HashMap<>();
            body.put("user_id", userId);
            body.put("phone_code", codePickerStr);
            body.put("mobile", edtMobileNumber.getText().toString());
            RetrofitClient.ApiClient.getApiInterface()
                    .addMobileNumber("YOUR_API_KEY", body)
                    .enqueue(new Callback<AddMobileResponse>() {
                        @Override
                        public void onResponse(Call<AddMobileResponse> call, Response<AddMobileResponse> response) {
                            // Every branch below hides the dialog; a 401 hides it without any
                            // message.
                            if (response.code() == 200) {
                                AddMobileResponse addMobileResponse = response.body();
                                if (addMobileResponse != null) {
                                    if (addMobileResponse.getStatus().equals("success")) {
                                        utilities.hideProgressDialog();
                                        Intent intent = new Intent(MobileNumberActivity.this, VerifyOtpActivity.class);
                                        // MOBILE_NO carries only the local digits; the dial code
                                        // is not passed on.
                                        intent.putExtra("MOBILE_NO", edtMobileNumber.getText().toString());
                                        startActivity(intent);
                                        // Finishing here means going back from the OTP screen
                                        // skips this one.
                                        finish();
                                    } else {
                                        // A 200 with any status other than "success" is reported
                                        // as a failed verification.
                                        utilities.hideProgressDialog();
                                        Snackbar.make(imgContinue, "couldn't verify user", Snackbar.LENGTH_LONG).show();
                                    }
                                } else {
                                    // A 200 with no parsed body gets the generic retry message.
                                    utilities.hideProgressDialog();
                                    Snackbar.make(imgContinue, "Unable to add mobile. Please try again.", Snackbar.LENGTH_LONG).show();
                                }
                            } else if (response.code() == 401) {
                                utilities.hideProgressDialog();
                            } else {
                                utilities.hideProgressDialog();
                                Snackbar.make(imgContinue, "Unable to add mobile. Please try again.", Snackbar.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<AddMobileResponse> call, Throwable t) {
                            // Called for network or conversion errors; the message may be null,
                            // which String.valueOf turns into the text "null".
                            Log.d("Error====", String.valueOf(t.getMessage()));
                            utilities.hideProgressDialog();
                            Snackbar.make(imgContinue, "Unable to add mobile. Please try again.", Snackbar.LENGTH_LONG).show();

                        }
                    });
        } else {
            // Replaces the error validateInput just set with the same text ending in a period.
            edtMobileNumber.setError("Please enter valid mobile number.");
        }
    }
}
