package com.app.weopined.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.weopined.R;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the copyright policy text loaded from the API, with "Contact Us" linked to the contact
 * screen. Opened from the terms of service pages.
 */
public class CopyrightPolicyActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txtCopyright;
    /**
     * Created with the activity; clicking the linked text opens ContactUsActivity on top of this
     * screen.
     */
    ClickableSpan clickContactUs = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(CopyrightPolicyActivity.this, ContactUsActivity.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright_policy);
        init();
        setupToolbar();
        copyrightPolicy();
    }

    public void init() {
        toolbar = findViewById(R.id.toolbar);
        txtCopyright = findViewById(R.id.txtCopyright);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Copyright");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void copyrightPolicy() {
        Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface().copyRightPolicy("YOUR_API_KEY");
        // enqueue runs the call off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so the views can be updated directly.
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Only a 200 response whose result is 1 updates the text.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getResult() == 1) {
                        // Tags in the data become spans, so the visible text, not the raw HTML, is
                        // what makeLinks searches.
                        Spanned displaySpannedText = Html.fromHtml(response.body().getData());
                        txtCopyright.setText(displaySpannedText);
                        makeLinks(txtCopyright, new String[]{"Contact Us"},
                                new ClickableSpan[]{clickContactUs});
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Pairs links[i] with clickableSpans[i] and links only the first occurrence of each text. A
     * missing text is left without a span.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            // The search is case-sensitive and runs on the plain text: for "Write to Contact Us."
            // indexOf gives 9 and the span covers 9 up to 19.
            int startIndexOfLink = textView.getText().toString().indexOf(links[i]);
            if (startIndexOfLink < 0) {
                continue;
            }
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
            spannableString.setSpan(clickableSpans[i], startIndexOfLink, startIndexOfLink + links[i].length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight hides the colored block shown while a link is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
}
