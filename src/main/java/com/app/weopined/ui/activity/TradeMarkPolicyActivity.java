/*
 * Loads the trademark policy as HTML from the server and shows it with the phrase "Contact Us"
 * linked to the contact screen. onCreate sets the layout, then runs init, setupToolbar and
 * writerTerms, in that order. writerTerms sends the request asynchronously. On status 200 with
 * result 1, it renders the HTML and then calls makeLinks on the text it has just set.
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

public class TradeMarkPolicyActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txtTitle;
    ImageView imgBack;
    TextView txtTradeMark;
    /**
     * Span that opens ContactUsActivity when the linked phrase is tapped.
     */
    ClickableSpan clickContactUs = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            startActivity(new Intent(TradeMarkPolicyActivity.this, ContactUsActivity.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trademark_policy);
        init();
        setupToolbar();
        writerTerms();
    }

    /**
     * Finds the views in the layout set by onCreate, so it must run after setContentView.
     */
    public void init() {
        toolbar = findViewById(R.id.toolbar);
        txtTradeMark = findViewById(R.id.txtTradeMark);
    }


    /**
     * Makes the toolbar the action bar, with an up arrow and the title "Trademark".
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Trademark");
    }



    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void writerTerms() {
        // Uses the writerTerms endpoint of the API interface. The reply arrives in the callbacks
        // below, on the main thread.
        Call<GeneralResponse> call =RetrofitClient.ApiClient.getApiInterface().writerTerms("YOUR_API_KEY");
        call.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200) {
                    // Only a result of 1 updates the text. Other results and failed calls leave
                    // the layout's text as it is.
                    if (response.body().getResult() == 1) {
                        html2text(response.body().getData());
                        Spanned displaySpannedText = Html.fromHtml(response.body().getData());
                        // The text must be set before makeLinks, which reads it back from the
                        // view.
                        txtTradeMark.setText(displaySpannedText);


                        // The match is case-sensitive, so only "Contact Us" with a capital U is
                        // linked, and only its first occurrence.
                        makeLinks(txtTradeMark, new String[]{"Contact Us"},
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
     * Same span-building approach as the terms screen, but phrases that are not found are skipped.
     * This means one missing phrase cannot stop the others from being linked.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];
            int startIndexOfLink = textView.getText().toString().indexOf(link);
            // Skip link texts that do not occur in the loaded text
            if (startIndexOfLink < 0) {
                continue;
            }
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the tap tint.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Returns the visible text of the HTML, as extracted by Jsoup, without its tags.
     */
    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }
}
