/*
 * Fetches legal text from the server once in onCreate and shows it as rendered HTML in a TextView,
 * under a toolbar titled Legal whose up button finishes the activity. After the text is set,
 * makeLinks turns the support address inside it into a clickable span that opens a mail chooser
 * through openMail. init must run before setupToolbar and privacyPolicy, because both use the
 * views it finds. html2text uses Jsoup to strip markup from an HTML string and return only its
 * text.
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

public class PrivacyPolicyActivity extends AppCompatActivity {
    ImageView imgBack;

    Toolbar toolbar;
    TextView txtTitle,txtPrivacyPolicy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        init();
        setupToolbar();
        privacyPolicy();

    }

    /**
     * Created with the activity instance, before onCreate, and uses the activity's startActivity.
     * The chooser lets the user pick any app that handles ACTION_SEND, and the extras prefill the
     * recipient, the subject and the body.
     */
    ClickableSpan openMail = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Text");
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }
    };

    //Setup Toolbar
    private void setupToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Set toolbar title
        getSupportActionBar().setTitle("Legal");

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish(); // close this activity as if pressed back button
        return true;
    }

    public void init(){
        toolbar = findViewById(R.id.toolbar);
        txtPrivacyPolicy = findViewById(R.id.txtPrivacyPolicy);
    }


    //Api Integration
    public void privacyPolicy(){
        // The call runs asynchronously, and Retrofit on Android delivers the callbacks on the main
        // thread, so the TextView can be updated directly. Only HTTP 200 with result 1 changes the
        // screen; other responses and failures leave the text from the layout as it is.
        RetrofitClient.ApiClient.getApiInterface().privacyPolicy("YOUR_API_KEY").enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200){
                    if (response.body().getResult() == 1){
                        try {
                            // The spans must be added after setText, because makeLinks reads the
                            // text back from the view rather than taking it as an argument.
                            Spanned html = Html.fromHtml(response.body().getData());
                            txtPrivacyPolicy.setText(html);

                            // If the address is not in the text, indexOf yields -1 and setSpan
                            // throws IndexOutOfBoundsException. The catch below logs it, and the
                            // rendered text stays on screen without the link.
                            makeLinks(txtPrivacyPolicy, new String[]{"support@mail.example"}, new ClickableSpan[] {
                                    openMail});

                        }catch (IndexOutOfBoundsException e){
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
     * Pairs links[i] with clickableSpans[i], so clickableSpans needs at least as many entries as
     * links. Each span covers only the first occurrence of its link text. Example: for the text
     * "Tap here now" and the link "here", the span runs from 4 to 8.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
    // Copying the view's text keeps the spans that fromHtml created, so the new clickable spans
    // are added on top of the existing styling.
    SpannableString spannableString = new SpannableString(textView.getText());
    for (int i = 0; i < links.length; i++) {
        ClickableSpan clickableSpan = clickableSpans[i];
        String link = links[i];

        int startIndexOfLink = textView.getText().toString().indexOf(link);
        spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // A transparent highlight keeps the pressed link from showing a coloured background.
    textView.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight
    // LinkMovementMethod routes touches to ClickableSpan.onClick; without it the spans are drawn
    // but do not respond to taps.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    // SPANNABLE lets the view keep the spans as given instead of rebuilding the text.
    textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }
}
