/*
 * Shows a four-page intro pager with a dot indicator and sends the user on to LoginSignupActivity,
 * either from the buttons or, on later visits, straight away. onResume stores a flag in the
 * preferences file named after the app, under the key held in prevStarted. The first resume sets
 * it, and every later resume finds it set and leaves at once. The page listener redraws the dots
 * and shows backbtn only after page 0.
 */
package com.app.weopined.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.R;
import com.app.weopined.adapters.ViewPagerAdapter;

public class OnBoardingActivity extends AppCompatActivity
{
    ViewPager mSLideViewPager;
    LinearLayout mDotLayout;
    TextView[] dots;
    Button backbtn,nextbtn,skipbtn;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Used as a preferences key, not as a value.
     */
    String prevStarted = "yes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        backbtn = findViewById(R.id.backbtn);
        nextbtn = findViewById(R.id.nextbtn);
        skipbtn = findViewById(R.id.skipButton);
        backbtn.setBackgroundResource(R.drawable.nextbg);

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // backbtn moves forward: on pages 0 to 2 it advances one page, and on page 3 it
                // opens LoginSignupActivity.
                if (getitem(0) < 3) {
                    mSLideViewPager.setCurrentItem(getitem(1), true);
                } else {
                   Intent intent = new Intent(OnBoardingActivity.this, LoginSignupActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // nextbtn and skipbtn both leave at once for LoginSignupActivity, finishing this screen.
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OnBoardingActivity.this, LoginSignupActivity.class);
                startActivity(intent);
                finish();
            }
        });
        skipbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OnBoardingActivity.this, LoginSignupActivity.class);
                startActivity(intent);
                finish();
            }
        });


            // Assigned after the click listeners, which works because those only read the pager
            // when clicked.
            mSLideViewPager = findViewById(R.id.slideViewPager);
            mDotLayout= findViewById(R.id.indicator_layout);

            viewPagerAdapter=new ViewPagerAdapter(this);
            mSLideViewPager.setAdapter(viewPagerAdapter);
            // Draws the dots for page 0 by hand, as the page listener is only added after this.
            setUpindicator(0);
            mSLideViewPager.addOnPageChangeListener(viewListener);
        }



    public void setUpindicator(int position){
        // Four dots; any position of 4 or more makes the highlight below throw.
        dots=new TextView[4];
        // Old dots are removed, so each call rebuilds the row from scratch.
        mDotLayout.removeAllViews();
        for(int i=0; i<dots.length;i++)
        {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226"));
            dots[i].setTextSize(12);
            dots[i].setTextColor(getResources().getColor(R.color.inactive, getApplicationContext().getTheme()));
            mDotLayout.addView(dots[i]);
        }
        // Only the selected page's dot is drawn in black; the rest keep the inactive color.
        dots[position].setTextColor(getResources().getColor(R.color.black, getApplicationContext().getTheme()));

    }

    ViewPager.OnPageChangeListener viewListener= new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setUpindicator(position);
            if (position>0){
                backbtn.setVisibility(View.VISIBLE);
            }
            else {
                backbtn.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Current index plus offset: on page 2, getitem(1) is 3 and getitem(0) is 2.
     */
    private int getitem(int offset)
    {
        return mSLideViewPager.getCurrentItem()+offset;
    }


        /**
         * Runs on every resume, so once the flag is saved, even coming back to this screen after
         * it was paused in the first session sends the user to login.
         */
        @Override
        protected void onResume() {
            super.onResume();

            //  This is where we check if the app runs first start or not
            SharedPreferences pref = getSharedPreferences(getString(R.string.app_name),MODE_PRIVATE);

            // Check whether the app has been started before
            if (!pref.getBoolean(prevStarted,false)) {
                // Update the preferences
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean(prevStarted, true);
                // apply writes to disk in the background but updates the in-memory value at once,
                // so the next resume already sees the flag.
                editor.apply();
            } else {
                // App runs for the next times
                Intent prevToMain = new Intent(this, LoginSignupActivity.class);
                startActivity(prevToMain);
                finish();
            }
        }

}
