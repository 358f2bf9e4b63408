/*
 * Loads the legal terms as HTML from the server and shows them with six phrases turned into links
 * to other legal and contact screens. onCreate sets the layout, init finds the views and sets up
 * the toolbar, and termsService then sends the request asynchronously. If the reply has status 200
 * and result 1, the HTML is rendered into txtTermsService, and makeLinks reads that rendered text
 * back to attach a ClickableSpan to each phrase. Any other reply, or a failed call, leaves the
 * text view as the layout defines it.
 */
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

public class TermsOfServicesActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txtTitle;
    ImageView imgBack;
    TextView txtTermsService;
    /**
     * Each of these span fields opens one activity when tapped. termsService pairs them by array
     * position with the phrases to be linked.
     */
    ClickableSpan clickFullService = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(TermsOfServicesActivity.this, FullTermsServiceActivity.class));
        }
    };
    ClickableSpan clickPrivacy = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(TermsOfServicesActivity.this, PrivacyPolicyActivity.class));
        }
    };
    ClickableSpan clickCopyright = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(TermsOfServicesActivity.this, CopyrightPolicyActivity.class));
        }
    };
    ClickableSpan clickAcceptPolicy = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(TermsOfServicesActivity.this, AcceptablePolicyActivity.class));
        }
    };
    ClickableSpan clickTradeMark = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(TermsOfServicesActivity.this, TradeMarkPolicyActivity.class));
        }
    };
    ClickableSpan clickContactUs = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(TermsOfServicesActivity.this, ContactUsActivity.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_services);
        init();
        termsService();
    }


    /**
     * Installs the toolbar as the support action bar, shows the up arrow and sets the title to
     * "Legal". The up arrow is handled by onSupportNavigateUp.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Legal");
    }


    /**
     * Tapping the up arrow finishes this activity, which returns to the previous screen in the
     * back stack.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Has to run after setContentView, because findViewById only searches the layout that is
     * already inflated.
     */
    public void init() {
        toolbar = findViewById(R.id.toolbar);
        txtTermsService = findViewById(R.id.txtTermsService);
        setupToolbar();
    }


    public void termsService() {
        // enqueue runs the call off the main thread; on Android, Retrofit delivers the callbacks
        // on the main thread, so they can update the views directly.
        Call<GeneralResponse> call = RetrofitClient.ApiClient.getApiInterface().termsService("YOUR_API_KEY");
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    // Only a result of 1 counts as success here; any other value leaves the text
                    // unchanged.
                    if (response.body().getResult() == 1) {
                        try {

                            html2text(response.body().getData());
                            // The styled text has to be set before makeLinks runs, because
                            // makeLinks builds its spans from textView.getText().
                            Spanned displaySpannedText = Html.fromHtml(response.body().getData());
                            txtTermsService.setText(displaySpannedText);
                            // The two arrays are matched by index, so "Privacy Policy" gets
                            // clickPrivacy and "Full Terms of Service" gets clickFullService. Both
                            // arrays must keep the same length and order.
                            makeLinks(txtTermsService, new String[]{"Privacy Policy","Acceptable Use Policy","Copyright Policy","Trademark Policy", "Contact us", "Full Terms of Service"},
                                    new ClickableSpan[]{clickPrivacy,clickAcceptPolicy,clickCopyright,clickTradeMark , clickContactUs, clickFullService});
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Copies the current text into a SpannableString and, for each phrase, spans its first
     * case-sensitive occurrence. For example, "Contact us" found at index 120 gets a span over 120
     * to 130. Later occurrences of the same phrase stay plain.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];
            int startIndexOfLink = textView.getText().toString().indexOf(link);
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what routes taps to ClickableSpan.onClick. The transparent
        // highlight colour hides the tint that would otherwise show on the tapped phrase.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Parses the HTML with Jsoup and returns only its visible text, with the tags removed.
     */
    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }

}
