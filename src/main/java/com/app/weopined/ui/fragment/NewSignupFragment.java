/*
 * Shows the first sign-up step: the user types an email and the Next button passes it to a
 * SignupFragment that replaces this one in the activity's content_frame. onCreateView inflates the
 * layout, runs ButterKnife so tv_signin calls onSignInClick, and then looks up its own views by
 * id. On API 23 and above it turns words in policy_text into links that open WebViewActivity with
 * the privacy or terms page. The sign-in text scrolls the host activity's register pager back to
 * the login page.
 */
package com.app.weopined.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.weopined.R;
import com.app.weopined.ui.activity.WebViewActivity;
import com.apradanas.simplelinkabletext.Link;
import com.apradanas.simplelinkabletext.LinkableTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Pattern;

public class NewSignupFragment extends Fragment {
    Button btnNext;
    TextInputEditText emailText;
    String userEmail;
    ViewPager registerPager;
    LinkableTextView policy_text;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_signup,container,false);
        // This bind call only attaches the tv_signin click handler, because the fields used below
        // are filled by findViewById.
        ButterKnife.bind(this, view);
        btnNext = view.findViewById(R.id.btn_next);
        emailText = view.findViewById(R.id.et_email_mobile);
        policy_text = view.findViewById(R.id.policy_text);


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                // The email is read when Next is clicked, not when the view is created, so it
                // holds whatever was typed last.
                userEmail = emailText.getText().toString();
                // SignupFragment must read the email from its arguments under the key "edttext".
                args.putString("edttext", userEmail);
                Fragment signupFragment = new SignupFragment();

                signupFragment.setArguments(args);
                // getActivity must be a FragmentActivity whose layout has a content_frame
                // container.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, signupFragment);
                // Adding to the back stack means Back returns to this step instead of leaving the
                // screen.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
        Link privacyLink = null;
        // Context.getColor exists only from API 23, so below that no links are built and
        // policy_text keeps its layout text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The pattern matches words that start with a capital P; in the final sentence those
            // are "Privacy" and "Policy".
            Link specialLink = privacyLink = new Link(Pattern.compile("(P\\w+)"))
                    .setUnderlined(false)
                    .setTextColor(getContext().getColor(R.color.blue))
                    .setTextStyle(Link.TextStyle.BOLD)
                    .setText("changed text")
                    .setClickListener(new Link.OnClickListener() {
                        @Override
                        public void onClick(String clickedText) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("external_url", "https://www.sample-app.example/legal/privacy_policy");
                            getContext().startActivity(intent);
                        }
                    });

            policy_text.setText("I have read the Privacy Policy and I agree to #Terms of Service")
                    .addLink(specialLink)
                    .build();

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The pattern needs "TO" followed by at least one word character, so in the final
            // sentence it matches "TOS" but not "Terms".
            Link termsLink = new Link(Pattern.compile("(TO\\w+)"))
                    .setUnderlined(false)
                    .setTextColor(getContext().getColor(R.color.blue))
                    .setTextStyle(Link.TextStyle.BOLD)
                    .setText("changed text")
                    .setClickListener(new Link.OnClickListener() {
                        @Override
                        public void onClick(String clickedText) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("external_url", "https://www.sample-app.example/legal/terms_of_service");
                            getContext().startActivity(intent);
                        }
                    });


            // This setText runs after the first one, so policy_text ends up showing this sentence
            // with both links attached.
            policy_text.setText("By Clicking 'Next', You Agree that you have read the Privacy Policy and Agree to Terms of Service(TOS)")
                    .addLink(privacyLink)
                    .addLink(termsLink)
                    .build();

        }



        return view;
    }

    /**
     * ButterKnife calls this through the binding's debounced listener on tv_signin.
     */
    @OnClick(R.id.tv_signin)
    void onSignInClick() {
        toggleViewPager();
    }

    /**
     * register_pager is in the host activity's layout, so this needs the fragment attached. It
     * moves to the login page (0) with a smooth scroll.
     */
    private void toggleViewPager() {
        registerPager = getActivity().findViewById(R.id.register_pager);
        registerPager.setCurrentItem(0, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
