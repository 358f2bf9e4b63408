/*
 * Fetches the terms of service as HTML and shows them in a text view with tappable links to
 * related policy screens. onCreate binds the views, sets up the toolbar and starts the request.
 * When a successful response arrives, fullTerms renders the HTML, and makeLinks then attaches the
 * five ClickableSpan fields to their phrases, each opening its own activity. On failure the text
 * view keeps whatever the layout defines.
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

public class FullTermsServiceActivity extends AppCompatActivity {
    ImageView imgBack;
    TextView txtTitle;
    Toolbar toolbar;
    TextView txtFullTerms;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_terms_services);
        init();

        setupToolbar();


        fullTerms();

    }

    /**
     * Binds the toolbar and the terms view; setupToolbar looks the toolbar up again on its own.
     */
    public void init() {
        toolbar = findViewById(R.id.toolbar);
        txtFullTerms = findViewById(R.id.txtFullTerms);
    }
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Legal");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Each span opens one policy screen. They are fields so that fullTerms can hand them to
     * makeLinks in an order that matches its phrase array.
     */
    ClickableSpan clickCopyright = new ClickableSpan() {
        @Override
        public void onClick(View widget) {

            startActivity(new Intent(FullTermsServiceActivity.this, CopyrightPolicyActivity.class));
        }
    };

    ClickableSpan clickTrade = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(FullTermsServiceActivity.this, TradeMarkPolicyActivity.class));
        }
    };
    ClickableSpan clickPrivacy = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(FullTermsServiceActivity.this, PrivacyPolicyActivity.class));
        }
    };
    ClickableSpan clickAcceptPolicy = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(FullTermsServiceActivity.this, AcceptablePolicyActivity.class));
        }
    };
    ClickableSpan clickContactUs = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(FullTermsServiceActivity.this, ContactUsActivity.class));
        }
    };



    /**
     * links[i] is paired with clickableSpans[i], so both arrays need the same length. A link
     * text missing from the view's current text is skipped, and only its first occurrence is marked.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];

            // The search runs on the displayed plain text, so each phrase must match the rendered
            // wording, not the HTML source; indexOf gives -1 when the phrase is absent.
            int startIndexOfLink = textView.getText().toString().indexOf(link);
            if (startIndexOfLink >= 0) {
                // For example, "Contact Us" found at index 120 gets a span over 120 to 130.
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
                // edge.
                spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // LinkMovementMethod is what routes taps to the spans. The transparent highlight hides the
        // selection colour that would otherwise flash on a tapped link.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Replaces the view's text with the span-marked copy.
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Requests the terms with a fixed key string and renders them only when the response is HTTP
     * 200 with result 1.
     */
    public void fullTerms() {

        Call<GeneralResponse> generalResponseCall = RetrofitClient.ApiClient.getApiInterface().fullTermsService("YOUR_API_KEY");

        generalResponseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200){
                    if (response.body().getResult() == 1){
                    }
                    if (response.body().getResult() == 1){
                        html2text(response.body().getData());
                        // Html.fromHtml turns the markup into styled text. setText must come
                        // before makeLinks, because makeLinks reads the text back from the view.
                        Spanned result = Html.fromHtml(response.body().getData());
                        txtFullTerms.setText(result);
                        // The two arrays are matched by index: "Contact Us" pairs with
                        // clickContactUs and "Privacy Policy" with clickPrivacy. Reordering one
                        // array means reordering the other the same way.
                        makeLinks(txtFullTerms, new String[]{
                                "Copyright Policy", "Trademark Policy", "Contact Us", "Privacy Policy", "Acceptable Use of Policy" }, new ClickableSpan[]{
                                clickCopyright, clickTrade,clickContactUs,clickPrivacy,clickAcceptPolicy
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Parses the HTML with Jsoup and returns only its text content; for example, "<p>Hi
     * <b>there</b></p>" gives "Hi there".
     */
    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }
}
