/*
 * Shows a policy text fetched from the server, under a toolbar whose up button closes the screen.
 * onCreate inflates the layout, init looks up the views and sets up the toolbar, and
 * acceptablePolicy then sends the request. On an HTTP 200 with result 1, the HTML data is rendered
 * into txtAcceptable and the first "Contact Us" in it becomes a link that opens ContactUsActivity.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.weopined.R;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.network.RetrofitClient;

import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcceptablePolicyActivity extends AppCompatActivity {
    TextView txtTitle;
    ImageView imgBack;
    Toolbar toolbar;
    TextView txtAcceptable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptable_use_policy);
        init();
        acceptablePolicy();
    }


    /**
     * Created with each activity instance; makeLinks attaches it to the Contact Us phrase so a tap
     * opens ContactUsActivity.
     */
    ClickableSpan clickContactUs = new ClickableSpan() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(AcceptablePolicyActivity.this, ContactUsActivity.class);
            startActivity(intent);
        }
    };

    public void init() {
        toolbar = findViewById(R.id.toolbar);
        txtAcceptable = findViewById(R.id.txtAcceptable);

        setupToolbar();
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Policy");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void acceptablePolicy() {
        // The request runs in the background and Retrofit delivers the callback on the main
        // thread, so the view can be updated inside it.
        Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface().acceptPolicy("YOUR_API_KEY");

        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // Any other status code, a result other than 1, or a network failure leaves
                // txtAcceptable as the layout set it.
                if (response.code() == 200) {
                    if (response.body().getResult()==1)
                    {
                        html2text(response.body().getData());
                        // Html.fromHtml turns the markup into styled spans, so the tags do not
                        // appear in the shown text.
                        Spanned policyText = Html.fromHtml(response.body().getData());
                        txtAcceptable.setText(policyText);
                        // Runs after setText because makeLinks reads the text back from the view
                        // to find the phrase.
                        makeLinks(txtAcceptable, new String[]{"Contact Us"},new ClickableSpan[]{clickContactUs});

                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
            }
        });
    }
    /**
     * Links each string in links to the span at the same index in clickableSpans, which must be at
     * least as long. Only the first occurrence is linked, and a string that does not appear in the
     * text is left unlinked.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];

            // The plain string and the spannable hold the same characters, so an index found here
            // is valid for the span; in "Write to Contact Us" the match starts at 9 and the span
            // covers 9 to 19.
            int startIndexOfLink = textView.getText().toString().indexOf(link);
            if (startIndexOfLink < 0) {
                continue;
            }
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight
        // Without LinkMovementMethod the TextView does not pass taps on to its ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }


    /**
     * Jsoup drops the tags and returns whitespace-normalized text, so "<p>A <b>B</b></p>" becomes
     * "A B".
     */
    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }
}
