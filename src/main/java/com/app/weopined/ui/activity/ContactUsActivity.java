/*
 * Contact form prefilled with the stored user name and email. Submit runs validateInput and, only
 * if every field passes, shows a progress dialog and posts the four values. The dialog is hidden
 * in both the response and the failure callbacks. A 200 with status "success" clears subject and
 * message but keeps name and email ready for another message.
 */
package com.app.weopined.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.Utils.Utilities;
import com.app.weopined.Utils.Validator;
import com.app.weopined.model.ContactUs.ContactUsResponse;
import com.app.weopined.network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity {

    EditText edtName;
    EditText edtEmail;
    EditText edtSubject;
    EditText edtMesssage;
    AppCompatButton txtSubmit;
    Toolbar toolbar;

    SharedPreferences sf;
    Utilities utilities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        // The fields must be found before the prefs values are written into them below.
        initUI();
        utilities = new Utilities(this);
        setupToolbar();


        sf = PreferenceManager.getDefaultSharedPreferences(this);

        edtName.setText(SharedPrefs.getString(sf, "user_name"));
        edtEmail.setText(SharedPrefs.getString(sf, "email"));

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contactUs();
            }
        });
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Contact Us");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen directly instead of going through onBackPressed.
        finish();
        return true;
    }

    public void initUI() {
        edtName = findViewById(R.id.edtName);
        edtEmail = findViewById(R.id.edtEmail);
        edtSubject = findViewById(R.id.edtSubject);
        edtMesssage = findViewById(R.id.edtMesssage);
        txtSubmit = findViewById(R.id.txtSubmit);
        toolbar = findViewById(R.id.toolbar);

    }


    /**
     * No request is made when validation fails; the field errors set by validateInput are the only
     * feedback.
     */
    public void contactUs() {

        if (validateInput()) {
            utilities.showContactProgressDialog(getApplicationContext());
            String name = edtName.getText().toString();
            final String email = edtEmail.getText().toString();
            String subject = edtSubject.getText().toString();
            String message = edtMesssage.getText().toString();

            Call<ContactUsResponse> call = RetrofitClient.ApiClient.getApiInterface().
                    contactUs("YOUR_API_KEY", name, email, subject, message);

            call.enqueue(new Callback<ContactUsResponse>() {
                @Override
                public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {

                    utilities.hideProgressDialog();

                    // A 200 reports "success" or "error" from the body status, and a 401 gives the
                    // generic failure toast. Any other code only hides the dialog, without a
                    // message.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            Toast.makeText(ContactUsActivity.this, "message sent successfully.", Toast.LENGTH_SHORT).show();
                            edtSubject.setText("");
                            edtMesssage.setText("");
                        }

                        if (response.body().getStatus().equals("error")) {
                            Toast.makeText(ContactUsActivity.this, "Couldn't send message this time.", Toast.LENGTH_SHORT).show();
                        }

                    } else if (response.code() == 401) {
                        Toast.makeText(ContactUsActivity.this, "Couldn't send message this time.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                    utilities.hideProgressDialog();
                    Toast.makeText(ContactUsActivity.this, "Couldn't send message this time.", Toast.LENGTH_SHORT).show();
                }
            });


        }
    }


    /**
     * The checks run in a fixed order (name, email, subject, message) and stop at the first field
     * that Validator.validateString rejects, so only one error is shown at a time. For example, an
     * empty email and an empty subject show only "Email required".
     */
    private boolean validateInput() {
        if (Validator.validateString(edtName.getText().toString())) {
            if (Validator.validateString(edtEmail.getText().toString())) {
                if (Validator.validateString(edtSubject.getText().toString())) {
                    if (Validator.validateString(edtMesssage.getText().toString())) {
                        return true;
                    } else {
                        edtMesssage.setError("Message required");
                    }
                } else {
                    edtSubject.setError("Subject required");
                }
            } else {
                edtEmail.setError("Email required");
            }
        } else {
            edtName.setError("Name required");
        }

        return false;
    }


}
