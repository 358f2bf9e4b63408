/*
 * Walks a first launch under Robolectric: builds the splash, advances the clock, then builds each
 * started screen from the intent before it and checks the intro pages, Skip and the two login
 * tabs.
 */
package com.app.weopined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.app.weopined.ui.activity.LoginSignupActivity;
import com.app.weopined.ui.activity.OnBoardingActivity;
import com.app.weopined.ui.activity.SplashActivity;
import com.app.weopined.ui.fragment.LoginFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** With no stored user the start leads through the intro to the Login and Sign-up tabs. */
public class StartTest extends AppTest {

    @Test
    public void firstStartShowsIntroThenLoginAndSignUpTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 500 ms, running tasks posted with delays up to that;
        // the splash must start the next screen within this time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent intro = nextStarted();
        assertEquals(OnBoardingActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the started intent passes along any extras it carries, as in a real
        // launch.
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, intro).setup().get();
        ViewPager pages = onBoarding.findViewById(R.id.slideViewPager);
        assertEquals(4, pages.getAdapter().getCount());
        // Skip is pressed on the first page, so the intro is left without paging through it.
        onBoarding.findViewById(R.id.skipButton).performClick();
        Intent login = nextStarted();
        assertEquals(LoginSignupActivity.class.getName(), login.getComponent().getClassName());

        LoginSignupActivity tabsScreen = Robolectric.buildActivity(LoginSignupActivity.class, login).setup().get();
        // Runs work still queued on the main looper, such as pending fragment transactions, before
        // the tabs are read.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = tabsScreen.findViewById(R.id.register_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Login", tabs.getTabAt(0).getText().toString());
        assertEquals("Sign Up", tabs.getTabAt(1).getText().toString());
        assertTrue(tabsScreen.getSupportFragmentManager().getFragments().get(0) instanceof LoginFragment);
    }
}
