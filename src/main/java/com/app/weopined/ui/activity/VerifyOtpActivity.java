package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.Utils.Validator;
import com.app.weopined.model.VerifyOtp.ResendOTPResponse;
import com.app.weopined.model.VerifyOtp.VerifyOtpResponse;
import com.app.weopined.network.RetrofitClient;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the code sent to the number of the "MOBILE_NO" extra (from MobileNumberActivity) and
 * posts it. On success the number counts as verified and the dashboard opens; "Resend" asks for a
 * new code.
 */
public class VerifyOtpActivity extends AppCompatActivity {

    private static final String TAG = VerifyOtpActivity.class.getSimpleName();
    Toolbar toolbar;
    TextView txtMobile, txtResend;
    EditText edtOtp;
    AppCompatButton btnVerify;
    SharedPreferences sf;
    String mobileNo;
    Utilities utilities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        sf = PreferenceManager.getDefaultSharedPreferences(this);
        utilities = new Utilities(this);
        mobileNo = getIntent().getStringExtra("MOBILE_NO");
        initUI();
        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Verify OTP");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void initUI() {
        toolbar = findViewById(R.id.toolbar);
        txtMobile = findViewById(R.id.txtMobile);
        edtOtp = findViewById(R.id.edtOtp);
        btnVerify = findViewById(R.id.btnVerify);
        txtResend = findViewById(R.id.txtResend);
        txtMobile.setText("Enter the code sent to " + mobileNo);
        btnVerify.setOnClickListener(v -> verifyOtp());
        txtResend.setOnClickListener(v -> resendOtp());
    }

    private boolean validateInput() {
        if (Validator.validateString(edtOtp.getText().toString())) {
            return true;
        } else {
            edtOtp.setError("Please enter OTP");
            return false;
        }
    }

    /**
     * Request body keys are mobile and otp. A "success" status stores the number as verified and
     * opens the dashboard as the only screen of the task.
     */
    private void verifyOtp() {
        if (validateInput()) {
            utilities.showProgressDialog(this);
            Map<String, String> body = new HashMap<>();
            body.put("mobile", mobileNo);
            body.put("otp", edtOtp.getText().toString().trim());
            RetrofitClient.ApiClient.getApiInterface()
                    .verifyOTP("YOUR_API_KEY", body)
                    .enqueue(new Callback<VerifyOtpResponse>() {
                        @Override
                        public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                            utilities.hideProgressDialog();
                            VerifyOtpResponse verifyOtpResponse = response.body();
                            if (response.code() == 200 && verifyOtpResponse != null) {
                                if ("success".equals(verifyOtpResponse.getStatus())) {
                                    SharedPrefs.saveString(sf, "mobile", mobileNo);
                                    SharedPrefs.saveLong(sf, "mobile_verified", 1L);
                                    Intent intent = new Intent(VerifyOtpActivity.this, DashboardActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    String errors = verifyOtpResponse.getErrors();
                                    Snackbar.make(btnVerify, errors != null ? errors : "Invalid OTP. Please try again.", Snackbar.LENGTH_LONG).show();
                                }
                            } else {
                                Snackbar.make(btnVerify, "Unable to verify OTP. Please try again.", Snackbar.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                            Log.d(TAG, "verifyOtp: " + t.getMessage());
                            utilities.hideProgressDialog();
                            Snackbar.make(btnVerify, "Unable to verify OTP. Please try again.", Snackbar.LENGTH_LONG).show();
                        }
                    });
        }
    }

    private void resendOtp() {
        Map<String, String> body = new HashMap<>();
        body.put("mobile", mobileNo);
        RetrofitClient.ApiClient.getApiInterface()
                .resendOTP("YOUR_API_KEY", body)
                .enqueue(new Callback<ResendOTPResponse>() {
                    @Override
                    public void onResponse(Call<ResendOTPResponse> call, Response<ResendOTPResponse> response) {
                        ResendOTPResponse resendOTPResponse = response.body();
                        if (response.code() == 200 && resendOTPResponse != null
                                && "success".equals(resendOTPResponse.getStatus())) {
                            Snackbar.make(btnVerify, "OTP sent again to " + mobileNo, Snackbar.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(btnVerify, "Unable to resend OTP. Please try again.", Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResendOTPResponse> call, Throwable t) {
                        Log.d(TAG, "resendOtp: " + t.getMessage());
                        Snackbar.make(btnVerify, "Unable to resend OTP. Please try again.", Snackbar.LENGTH_LONG).show();
                    }
                });
    }
}
