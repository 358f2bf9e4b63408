/*
 * Lets a user request a password reset by email. onCreate inflates the layout and runs init, which
 * binds the views and sets up the toolbar, then attaches a click listener that calls
 * forgotPassword. forgotPassword checks the field with validateInput and only then sends the
 * address asynchronously. The callback reports server errors with a toast, or shows a success
 * dialog that returns to LoginSignupActivity when it is dismissed.
 */
package com.app.weopined.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.weopined.R;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.Utils.Validator;
import com.app.weopined.model.ForgotPassword.ForgotPasswordResponse;
import com.app.weopined.network.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    EditText edtEmail;
    AppCompatButton txtForgotPassword;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        init();

        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPassword();
            }
        });
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout;
     * setupToolbar comes last because it needs the toolbar field already assigned.
     */
    public void init(){
        toolbar = findViewById(R.id.toolbar);
        edtEmail = findViewById(R.id.edtEmail);
        txtForgotPassword = findViewById(R.id.txtForgotPassword);
        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar was called
        // with it just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Forgot Password");
    }

    /**
     * When validation fails nothing is sent, and the error shows on the email field instead. The
     * request body is a one-entry map keyed "email" that holds the field text exactly as typed.
     */
    public void forgotPassword() {
        if (validateInput()) {
            final Map<String, String> params = new HashMap<>();
            params.put("email", edtEmail.getText().toString());

            final Call<ForgotPasswordResponse> forgotPasswordCall = RetrofitClient.ApiClient.getApiInterface().forgotPassword("YOUR_API_KEY", params);
            forgotPasswordCall.enqueue(new Callback<ForgotPasswordResponse>() {
                @Override
                public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                    // The body is read only for HTTP 200; any other status shows the generic
                    // toast. The body's result then picks the outcome: 0 toasts the server's
                    // errors text, 1 shows the success dialog, and any other value shows nothing.
                    if (response.code() == 200) {
                        if (response.body().getResult() == 0) {
                            Toast.makeText(ForgotPasswordActivity.this, response.body().getErrors(), Toast.LENGTH_SHORT).show();
                        }

                        // The dialog is built only while the window has focus, so a result of 1
                        // that arrives while the screen is unfocused shows nothing and does not
                        // navigate.
                        if (response.body().getResult() == 1 && ForgotPasswordActivity.this.hasWindowFocus()) {
                            new MaterialDialog.Builder(ForgotPasswordActivity.this)
                                    .title("Success!")
                                    .content(response.body().getMessage())
                                    .positiveText("OK")
                                    .canceledOnTouchOutside(false)
                                    .show()
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            // Any dismissal, whether by OK or by back, leads here;
                                            // tapping outside cannot dismiss the dialog. CLEAR_TOP
                                            // removes activities stacked above an existing
                                            // LoginSignupActivity, and finish closes this screen
                                            // so back does not return to it.
                                            Intent intent = new Intent(ForgotPasswordActivity.this, LoginSignupActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                        }
                    } else {
                        Toast.makeText(ForgotPasswordActivity.this, "Could not reset password. Please try again.", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                    // onFailure covers transport problems such as no connection; HTTP error
                    // statuses arrive in onResponse instead.
                    Toast.makeText(ForgotPasswordActivity.this, "Network error. Please check your connection and try again.", Toast.LENGTH_SHORT).show();

                }
            });

        }
    }

    /**
     * Runs two checks in order on the field text. A Validator.validateString failure is reported
     * as "Email required", and a Utilities.validate failure as an invalid address; the message is
     * set on the field with setError.
     */
    private boolean validateInput() {
        if (Validator.validateString(edtEmail.getText().toString())) {
            if (Utilities.validate(edtEmail.getText().toString())) {
                return true;
            } else {
                edtEmail.setError("Enter valid email address");
                return false;
            }
        } else {
            edtEmail.setError("Email required");
            return false;
        }
    }

    /**
     * The up arrow finishes this activity and goes back to whichever screen started it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
