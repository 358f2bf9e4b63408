/*
 * Drives the app's account screens under Robolectric against the test server inherited from
 * AppTest, checking both what each screen shows and what ends up in server.state and the shared
 * preferences. Each test opens an activity with open, acts on it through click and type, then
 * calls started to confirm which screen the app launched next, and often opens that returned
 * intent to follow a flow across several screens. assertSession ties the stored preferences to the
 * server's user record through the saved token. Network replies are awaited with condition checks
 * passed to waitFor rather than assumed to arrive during a looper idle.
 */
package com.app.weopined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.weopined.custom.filepicker.FilePickerActivity;
import com.app.weopined.stub.State;
import com.app.weopined.ui.activity.AcceptablePolicyActivity;
import com.app.weopined.ui.activity.CategoryTestActivity;
import com.app.weopined.ui.activity.CompleteProfileActivity;
import com.app.weopined.ui.activity.ContactUsActivity;
import com.app.weopined.ui.activity.CopyrightPolicyActivity;
import com.app.weopined.ui.activity.DashboardActivity;
import com.app.weopined.ui.activity.ForgotPasswordActivity;
import com.app.weopined.ui.activity.FullTermsServiceActivity;
import com.app.weopined.ui.activity.LegalActivity;
import com.app.weopined.ui.activity.LoginSignupActivity;
import com.app.weopined.ui.activity.MobileNumberActivity;
import com.app.weopined.ui.activity.PrivacyPolicyActivity;
import com.app.weopined.ui.activity.SecurityActivity;
import com.app.weopined.ui.activity.SettingsActivity;
import com.app.weopined.ui.activity.SplashActivity;
import com.app.weopined.ui.activity.TermsOfServicesActivity;
import com.app.weopined.ui.activity.TradeMarkPolicyActivity;
import com.app.weopined.ui.activity.VerifyOtpActivity;
import com.app.weopined.ui.activity.WebViewActivity;
import com.app.weopined.ui.fragment.LoginFragment;
import com.app.weopined.ui.fragment.NewSignupFragment;
import com.app.weopined.ui.fragment.SignupFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Sign-up, log-in, social log-in, mobile OTP, password reset, sessions, settings, legal, contact. */
public class AccountsTest extends AppTest {

    // ---- helpers

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The shown screen has the window focus, as on a device.
        T activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
        // Runs the main-looper work queued during setup and focus change, so views and posted
        // callbacks are ready before the test touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds an explicit intent naming the class against the application context, so these screens
     * start the same way as the intents the app launches itself.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Waits for the app to start the next screen and checks which one it is. */
    private static Intent started(Class<?> type) {
        // A one-element array, because the lambda may only capture effectively final locals; the
        // array lets the check hand back the intent it found.
        Intent[] next = new Intent[1];
        // The assignment sits inside the check, so each evaluation fetches the next started intent
        // through nextStarted and succeeds once one is non-null.
        waitFor(() -> (next[0] = nextStarted()) != null);
        // Compares class names, since an intent's component carries only names; a different screen
        // fails here with both names shown.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // The intent is returned so callers can pass it to open and carry its extras into the next
        // screen, as the category and code steps do.
        return next[0];
    }

    private static void click(View view) {
        // performClick returns true only when a click listener was attached and called, so a view
        // with no handler fails here instead of silently doing nothing.
        assertTrue(view.performClick());
        // Lets UI work the handler posted finish before the next assertion; replies from the
        // server can still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly with no key events; a view that is not an EditText throws
     * ClassCastException.
     */
    private static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    private static String error(View view) {
        CharSequence error = ((EditText) view).getError();
        // Converting to String lets assertEquals compare against a literal, while a missing error
        // stays null for assertNull.
        return error == null ? null : error.toString();
    }

    private static void waitForToast(String text) {
        // Only the latest toast counts: if that same text is already the latest before the action,
        // the check passes at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Looks only at the fragments in the activity's support fragment manager list; child
        // fragments of those fragments are not searched.
        for (Fragment fragment : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // The first fragment of the type in list order wins when several are present.
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        // Fails outright instead of returning null, so a missing page shows up here rather than as
        // a null view later.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits for a shown dialog with that title (material-dialogs). */
    private static Dialog dialogTitled(String title) {
        // Same one-element array trick as in started, so the check can return the dialog it
        // matched.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            // Goes through every dialog Robolectric recorded as shown, including ones already
            // closed.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dialogs without the material-dialogs title view give null here and are skipped.
                TextView text = dialog.findViewById(com.afollestad.materialdialogs.R.id.md_title);
                // The isShowing test keeps an earlier, dismissed dialog with the same title from
                // matching.
                if (dialog.isShowing() && text != null && title.equals(text.getText().toString())) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the link the page put on the phrase. */
    private static void clickLink(TextView text, String phrase) {
        Spanned spanned = (Spanned) text.getText();
        // indexOf finds only the first occurrence; when the phrase is absent it returns -1, no
        // span matches, and the AssertionError below fires.
        int start = spanned.toString().indexOf(phrase);
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            // The span must cover exactly the phrase: in "See TOS here", "TOS" starts at 4, so
            // only a span from 4 to 7 matches.
            if (spanned.getSpanStart(span) == start && spanned.getSpanEnd(span) == start + phrase.length()) {
                // Calls the span's handler directly with the TextView, without going through touch
                // dispatch.
                span.onClick(text);
                return;
            }
        }
        throw new AssertionError("no link on '" + phrase + "' in: " + spanned);
    }

    private static int links(TextView text) {
        // Plain text counts as zero links, so a wait for n links keeps failing until the screen
        // has put spanned text with exactly n links in place.
        return text.getText() instanceof Spanned
                ? ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class).length : 0;
    }

    /** The latest snackbar's text on the activity's screen. */
    private static String snackbar(Activity activity) {
        // Searches the whole window for the snackbar's text view and reads whichever one
        // findViewById returns first.
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /**
     * Keys that only have to exist after a log-in; their values are not checked.
     */
    private static final String[] SESSION_KEYS = {"user_name", "unique_id", "email", "user_profile_web_page",
            "platform", "user_prof_image", "user_last_ip", "api_token", "device_serial", "device_id"};

    private void assertSession(State.User user) {
        // user_id is stored as a long, and the default 0 stands for no signed-in user in these
        // tests.
        assertEquals(user.id, prefs().getLong("user_id", 0));
        // Strips a leading "Bearer " before the lookup, so the raw token resolves on the server; a
        // token saved without the prefix is left unchanged, and a missing one becomes an empty
        // string.
        assertEquals(user, server.state.userByToken(prefs().getString("api_token", "").replaceFirst("^Bearer ", "")));
        assertEquals(user.name, prefs().getString("user_name", null));
        assertEquals(user.email, prefs().getString("email", null));
        assertTrue(prefs().getBoolean("is_login", false));
        // is_active is read as a long and must be exactly 1.
        assertEquals(1, prefs().getLong("is_active", 0));
        // The key is passed as the failure message, so a missing entry names itself.
        for (String key : SESSION_KEYS) assertTrue(key, prefs().contains(key));
    }

    // ---- sign-up

    @Test
    public void signUpFollowsCategoriesAndUploadsPhotoThenOpensDashboard() throws Exception {
        // Opens the tabbed screen; page 0 holds log-in and page 1 the sign-up start.
        LoginSignupActivity tabs = open(LoginSignupActivity.class);
        ((ViewPager) tabs.findViewById(R.id.register_pager)).setCurrentItem(1);
        // Idles after switching pages so the sign-up page is laid out before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first sign-up step asks only for an email or mobile; Next brings in the full form
        // fragment in the same activity.
        View first = fragment(tabs, NewSignupFragment.class).getView();
        type(first.findViewById(R.id.et_email_mobile), "nina@mail.example");
        click(first.findViewById(R.id.btn_next));

        View form = fragment(tabs, SignupFragment.class).getView();
        type(form.findViewById(R.id.et_fullname), "Nina Park");
        type(form.findViewById(R.id.et_phoneno), "9876543210");
        type(form.findViewById(R.id.et_password), "secret12");
        click(form.findViewById(R.id.btn_signUp));
        // A successful sign-up must open the category picker; its intent is kept to open that
        // screen next.
        Intent categoriesIntent = started(CategoryTestActivity.class);
        State.User nina = server.state.userByLogin("nina@mail.example");
        assertEquals("Nina Park", nina.name);
        assertEquals("9876543210", nina.mobile);
        // The session is already saved at this point, before any category is chosen.
        assertSession(nina);

        CategoryTestActivity categories = open(CategoryTestActivity.class, categoriesIntent);
        RecyclerView list = categories.findViewById(R.id.list_cat);
        // findViewHolderForAdapterPosition returns null for rows that are not bound, so the test
        // waits for at least three bound rows before clicking positions 0 to 2.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() >= 3);
        // The list must show every category the server holds.
        assertEquals(server.state.categories.size(), list.getAdapter().getItemCount());
        View save = categories.findViewById(R.id.btn_save);
        // Follows the first three categories one at a time; Save stays disabled before each of the
        // three clicks.
        for (int i = 0; i < 3; i++) {
            assertFalse(save.isEnabled());
            // A copy of i, because the loop variable is not effectively final and cannot be used
            // inside the lambda.
            int followed = i + 1;
            click(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.radioFollow));
            // After the second click, for example, the counter must read "Select Categories
            // (2/3)".
            waitFor(() -> ((TextView) categories.findViewById(R.id.txt_count)).getText().toString()
                    .equals("Select Categories (" + followed + "/3)"));
        }
        assertEquals("Category Followed", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isEnabled());
        // Each follow must have reached the server, giving three followed categories.
        assertEquals(3, nina.followedCategories.size());
        click(save);

        CompleteProfileActivity profile = open(CompleteProfileActivity.class, started(CompleteProfileActivity.class));
        // Camera and storage permissions are granted before the change-picture button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(profile.findViewById(R.id.fab_change_pic));
        // The shadow records the for-result start; request code 321 is the same one fed back
        // directly in the next test.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(321, pick.requestCode);
        // The picker launch must also show up as the next started screen.
        started(FilePickerActivity.class);
        File photo = new File(profile.getCacheDir(), "nina.jpg");
        // Writes a real 160 by 120 JPEG so the upload carries actual bytes, which are compared
        // byte for byte below.
        ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // Delivers the result the picker would return: a list of file paths under
        // KEY_SELECTED_PHOTOS.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(FilePickerActivity.KEY_SELECTED_PHOTOS, chosen));
        type(profile.findViewById(R.id.threeDesc), "curious calm kind");
        click(profile.findViewById(R.id.btn_complete));
        started(DashboardActivity.class);
        assertEquals("curious calm kind", nina.bio);
        // The stored name is the part after the last slash of the image URL, used as the key into
        // server.state.files.
        String stored = nina.image.substring(nina.image.lastIndexOf('/') + 1);
        assertTrue(nina.image.startsWith(server.baseUrl() + "files/"));
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(photo.toPath()), server.state.files.get(stored)));
    }

    @Test
    public void signUpMistakesShowTheCodesMessages() throws Exception {
        // An existing user with this email makes the sign-up below collide.
        server.state.addUser("Ann", "ann@mail.example", "5550001111", "secret12");
        LoginSignupActivity tabs = open(LoginSignupActivity.class);
        ((ViewPager) tabs.findViewById(R.id.register_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View first = fragment(tabs, NewSignupFragment.class).getView();
        type(first.findViewById(R.id.et_email_mobile), "ann@mail.example");
        click(first.findViewById(R.id.btn_next));
        View form = fragment(tabs, SignupFragment.class).getView();

        click(form.findViewById(R.id.btn_signUp));
        // Submitting the empty form is stopped before any request.
        assertEquals("fields cannot be empty", ShadowToast.getTextOfLatestToast());

        type(form.findViewById(R.id.et_fullname), "Ann Again");
        type(form.findViewById(R.id.et_password), "secret12");
        click(form.findViewById(R.id.btn_signUp));
        // The server's duplicate-email message arrives as a toast, and the form also shows its own
        // label.
        waitForToast("The email has already been taken.");
        TextView label = form.findViewById(R.id.tv_error_desc);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("User Already Created Please Login", label.getText().toString());
        assertEquals(1, server.state.users.size());
        assertNull(nextStarted());

        // Leaving the form before the answer: the account is made, and nothing else happens.
        ActivityController<LoginSignupActivity> left = Robolectric.buildActivity(LoginSignupActivity.class).setup();
        ((ViewPager) left.get().findViewById(R.id.register_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View leftFirst = fragment(left.get(), NewSignupFragment.class).getView();
        type(leftFirst.findViewById(R.id.et_email_mobile), "leo@mail.example");
        click(leftFirst.findViewById(R.id.btn_next));
        View leftForm = fragment(left.get(), SignupFragment.class).getView();
        type(leftForm.findViewById(R.id.et_fullname), "Leo");
        type(leftForm.findViewById(R.id.et_password), "secret12");
        // Holding the server's lock keeps its answer back until the screen is gone.
        synchronized (server) {
            click(leftForm.findViewById(R.id.btn_signUp));
            // The whole lifecycle down to destroy finishes while the lock is held, so the reply
            // can only arrive to a destroyed screen.
            left.pause().stop().destroy();
        }
        // Waits for the held reply once the lock is released.
        waitForAnswers();
        // The account still exists on the server even though the screen that asked for it is gone.
        assertEquals("Leo", server.state.userByLogin("leo@mail.example").name);
        assertNull(nextStarted());

        // The photo step: Save without a photo does nothing, a photo over the limit is refused, Skip goes on.
        signIn("Nina");
        // Opened directly with a signed-in user, skipping the sign-up steps.
        CompleteProfileActivity profile = open(CompleteProfileActivity.class);
        // Complete with no photo chosen must not move on.
        click(profile.findViewById(R.id.btn_complete));
        assertNull(nextStarted());
        File big = new File(profile.getCacheDir(), "big.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength makes a 7 × 1024 × 1024 = 7,340,032 byte file without writing data, enough
            // to exceed the app's size check.
            file.setLength(7L * 1024 * 1024);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(big.getPath());
        // No picker was launched here, so the result is handed to onActivityResult directly with
        // the same request code 321.
        profile.onActivityResult(321, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(FilePickerActivity.KEY_SELECTED_PHOTOS, chosen));
        assertEquals("Image size limit Exceeded", ShadowToast.getTextOfLatestToast());
        // After the refusal there is still no photo, so Complete again opens nothing.
        click(profile.findViewById(R.id.btn_complete));
        assertNull(nextStarted());
        // Skip moves on to the dashboard without a photo.
        click(profile.findViewById(R.id.btn_skip));
        started(DashboardActivity.class);
    }

    @Test
    public void signUpPolicyLinkOpensTheWebPage() {
        LoginSignupActivity tabs = open(LoginSignupActivity.class);
        // The policy links sit on the first sign-up page, which is built even while page 0 is
        // shown.
        TextView policy = fragment(tabs, NewSignupFragment.class).getView().findViewById(R.id.policy_text);
        clickLink(policy, "TOS");
        Intent page = started(WebViewActivity.class);
        // The target address travels in the external_url extra.
        String url = page.getStringExtra("external_url");
        assertTrue(url.endsWith("/legal/terms_of_service"));
        clickLink(policy, "Privacy");
        assertTrue(started(WebViewActivity.class).getStringExtra("external_url").endsWith("/legal/privacy_policy"));
        // Opens the terms page intent captured first, not the privacy one.
        WebViewActivity web = open(WebViewActivity.class, page);
        // The WebView must load exactly the address from the extra.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // A link without an address is refused.
        WebViewActivity empty = open(WebViewActivity.class, new Intent(web, WebViewActivity.class).putExtra("external_url", "null"));
        // The extra here is the four-letter string "null", not a missing value, and the screen
        // rejects it and finishes.
        assertEquals("Invalid link", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    // ---- log-in, password reset

    @Test
    public void loginStoresTheSessionAndOpensDashboard() {
        State.User ann = server.state.addUser("Ann", "ann@mail.example", "5550001111", "secret12");
        LoginSignupActivity tabs = open(LoginSignupActivity.class);
        View login = fragment(tabs, LoginFragment.class).getView();

        // The two text links switch the pager between page 1 and page 0 without leaving the
        // activity.
        click(login.findViewById(R.id.tv_signup));
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.register_pager)).getCurrentItem());
        click(fragment(tabs, NewSignupFragment.class).getView().findViewById(R.id.tv_signin));
        assertEquals(0, ((ViewPager) tabs.findViewById(R.id.register_pager)).getCurrentItem());

        // A mobile number is accepted as the log-in name.
        type(login.findViewById(R.id.et_email_mobile), "5550001111");
        type(login.findViewById(R.id.et_password), "secret12");
        click(login.findViewById(R.id.btn_login));
        started(DashboardActivity.class);
        // The log-in screen closes once the dashboard opens.
        assertTrue(tabs.isFinishing());
        assertSession(ann);
        // The mobile number is stored in preferences besides the common session keys.
        assertEquals("5550001111", prefs().getString("mobile", null));
    }

    @Test
    public void loginMistakesShowTheCodesMessages() throws Exception {
        server.state.addUser("Ann", "ann@mail.example", "5550001111", "secret12");
        LoginSignupActivity tabs = open(LoginSignupActivity.class);
        View login = fragment(tabs, LoginFragment.class).getView();
        View email = login.findViewById(R.id.et_email_mobile);
        View password = login.findViewById(R.id.et_password);

        // Each click fixes one mistake and then checks the next one, so the order of the checks is
        // fixed: missing email, bad email, missing password, wrong password.
        click(login.findViewById(R.id.btn_login));
        assertEquals("Email required", error(email));
        // "ann@mail" has no dot after the @ and is rejected as neither an email nor a mobile
        // number.
        type(email, "ann@mail");
        click(login.findViewById(R.id.btn_login));
        assertEquals("Enter valid email or mobile number", error(email));
        type(email, "ann@mail.example");
        click(login.findViewById(R.id.btn_login));
        assertEquals("Password required", error(password));
        type(password, "wrong-one");
        click(login.findViewById(R.id.btn_login));
        waitForToast("These credentials do not match our records.");
        assertNull(nextStarted());
        // A failed log-in leaves no user id in preferences.
        assertEquals(0, prefs().getLong("user_id", 0));

        // Leaving the form before the answer: nothing opens.
        ActivityController<LoginSignupActivity> left = Robolectric.buildActivity(LoginSignupActivity.class).setup();
        View leftLogin = fragment(left.get(), LoginFragment.class).getView();
        type(leftLogin.findViewById(R.id.et_email_mobile), "ann@mail.example");
        type(leftLogin.findViewById(R.id.et_password), "secret12");
        // The same held-lock pattern as in sign-up: the log-in reply arrives only after the screen
        // is destroyed.
        synchronized (server) {
            click(leftLogin.findViewById(R.id.btn_login));
            left.pause().stop().destroy();
        }
        waitForAnswers();
        // The reply to a destroyed screen must not open the dashboard.
        assertNull(nextStarted());
    }

    @Test
    public void forgotPasswordSendsTheResetLinkAndReturnsToLogin() {
        server.state.addUser("Ann", "ann@mail.example", "5550001111", "secret12");
        LoginSignupActivity tabs = open(LoginSignupActivity.class);
        click(fragment(tabs, LoginFragment.class).getView().findViewById(R.id.tv_forgot_pass));
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, started(ForgotPasswordActivity.class));
        View email = forgot.findViewById(R.id.edtEmail);
        View send = forgot.findViewById(R.id.txtForgotPassword);

        click(send);
        assertEquals("Email required", error(email));
        // Without an @ the address is rejected locally before any request.
        type(email, "ann.mail.example");
        click(send);
        assertEquals("Enter valid email address", error(email));
        type(email, "nobody@mail.example");
        click(send);
        // An unknown address reaches the server and its message comes back as a toast.
        waitForToast("We can't find a user with that e-mail address.");

        type(email, "ann@mail.example");
        click(send);
        Dialog done = dialogTitled("Success!");
        assertEquals("We have e-mailed your password reset link to ann@mail.example!",
                ((TextView) done.findViewById(com.afollestad.materialdialogs.R.id.md_content)).getText().toString());
        // Dismissing the success dialog sends the user back to log-in.
        done.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = started(LoginSignupActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP must be set on the return intent, and the reset screen finishes.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(forgot.isFinishing());
    }

    // ---- social log-in, mobile number and code

    @Test
    public void socialLoginSignsInAndAsksForTheMobileNumber() {
        LoginSignupActivity tabs = open(LoginSignupActivity.class);
        // The Facebook button signs in at once, and the server record is then looked up by the
        // address this flow produces.
        click(fragment(tabs, LoginFragment.class).getView().findViewById(R.id.imgFacebook));
        Intent mobile = started(MobileNumberActivity.class);
        State.User user = server.state.userByLogin("a1b2c3d4e5f60718@facebook.example");
        assertEquals("Facebook User", user.name);
        // The user id is passed to the mobile screen as a string extra.
        assertEquals(String.valueOf(user.id), mobile.getStringExtra("user_id"));
        assertSession(user);
        // A default of -1 tells a stored 0 apart from a missing key, so this shows mobile_verified
        // was saved as 0.
        assertEquals(0, prefs().getLong("mobile_verified", -1));
    }

    @Test
    public void mobileNumberIsVerifiedWithTheTextedCode() {
        // A user without mobile or password, like one from social log-in.
        State.User user = server.state.addUser("Facebook User", "fb@facebook.example", null, null);
        MobileNumberActivity mobile = open(MobileNumberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MobileNumberActivity.class).putExtra("user_id", String.valueOf(user.id)));
        type(mobile.findViewById(R.id.edtMobileNumber), "9876543210");
        click(mobile.findViewById(R.id.imgContinue));
        Intent otpIntent = started(VerifyOtpActivity.class);
        assertEquals("9876543210", otpIntent.getStringExtra("MOBILE_NO"));
        assertEquals("9876543210", user.mobile);
        // Submitting the number stores it on the user and creates a code for it on the server.
        assertNotNull(server.state.otps.get("9876543210"));

        VerifyOtpActivity otp = open(VerifyOtpActivity.class, otpIntent);
        assertEquals("Enter the code sent to 9876543210", ((TextView) otp.findViewById(R.id.txtMobile)).getText().toString());
        click(otp.findViewById(R.id.txtResend));
        waitFor(() -> "OTP sent again to 9876543210".equals(snackbar(otp)));
        // The code is read after the resend, so the test types whatever code is current.
        String code = server.state.otps.get("9876543210");

        type(otp.findViewById(R.id.edtOtp), code);
        click(otp.findViewById(R.id.btnVerify));
        started(DashboardActivity.class);
        assertEquals(1, user.mobileVerified);
        // Verification updates both the server record and the stored preference.
        assertEquals(1, prefs().getLong("mobile_verified", 0));
        assertEquals("9876543210", prefs().getString("mobile", null));
        // A used code is removed from the server.
        assertNull(server.state.otps.get("9876543210"));
    }

    @Test
    public void shortMobileNumberAndWrongCodeAreRefused() {
        State.User user = server.state.addUser("Facebook User", "fb@facebook.example", null, null);
        MobileNumberActivity mobile = open(MobileNumberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MobileNumberActivity.class).putExtra("user_id", String.valueOf(user.id)));
        // Five digits are refused locally; no mobile is saved and no screen opens.
        type(mobile.findViewById(R.id.edtMobileNumber), "98765");
        click(mobile.findViewById(R.id.imgContinue));
        assertEquals("Please enter valid mobile number.", error(mobile.findViewById(R.id.edtMobileNumber)));
        assertNull(user.mobile);
        assertNull(nextStarted());

        // Server state is set by hand so the code screen can be tested on its own with a known
        // code.
        user.mobile = "9876543210";
        server.state.otps.put("9876543210", "123456");
        VerifyOtpActivity otp = open(VerifyOtpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyOtpActivity.class).putExtra("MOBILE_NO", "9876543210"));
        // Verify with an empty field fails with a field error before any request.
        click(otp.findViewById(R.id.btnVerify));
        assertEquals("Please enter OTP", error(otp.findViewById(R.id.edtOtp)));
        // A code different from the stored one is refused by the server, shown in a snackbar, and
        // leaves the user unverified.
        type(otp.findViewById(R.id.edtOtp), "654321");
        click(otp.findViewById(R.id.btnVerify));
        waitFor(() -> "The code is invalid.".equals(snackbar(otp)));
        assertEquals(0, user.mobileVerified);
        assertNull(nextStarted());
    }

    // ---- stay signed in / forced re-login

    @Test
    public void signedInUserStartsOnDashboardAndA401AsksToLogInAgain() {
        State.User ann = signIn("Ann");
        open(SplashActivity.class);
        // Advances the main looper's clock by 500 ms so the splash screen's delayed step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent dashboardIntent = started(DashboardActivity.class);

        // Revoking the tokens makes the dashboard's first request fail, which shows the
        // authentication dialog.
        server.state.revokeTokens(ann);
        open(DashboardActivity.class, dashboardIntent);
        dialogTitled("Authentication failed").dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        started(LoginSignupActivity.class);
        // Forced log-out clears the user id and removes the token from preferences.
        assertEquals(0, prefs().getLong("user_id", 0));
        assertFalse(prefs().contains("api_token"));
    }

    // ---- settings, sign out everywhere, delete account

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingsActivity settings = open(SettingsActivity.class);
        // Each settings row must open its own screen; About Us opens the web page with an address
        // ending in /about.
        click(settings.findViewById(R.id.layLegal));
        started(LegalActivity.class);
        click(settings.findViewById(R.id.layContactUs));
        started(ContactUsActivity.class);
        click(settings.findViewById(R.id.layAboutUs));
        assertTrue(started(WebViewActivity.class).getStringExtra("external_url").endsWith("/about"));
        click(settings.findViewById(R.id.laySecurity));
        started(SecurityActivity.class);
    }

    @Test
    public void signOutOfAllDevicesEndsEverySession() {
        State.User ann = signIn("Ann");
        // A second token stands for another signed-in device.
        String otherDevice = server.state.issueToken(ann);
        SettingsActivity settings = open(SettingsActivity.class);
        click(settings.findViewById(R.id.laySecurity));
        SecurityActivity security = open(SecurityActivity.class, started(SecurityActivity.class));
        click(security.findViewById(R.id.laySignOutAll));
        // The confirmation is the app's own dialog, so the latest shown dialog is read instead of
        // a material-dialogs title.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to clear all device session?",
                ((TextView) confirm.findViewById(R.id.txtDialogMessage)).getText().toString());
        click(confirm.findViewById(R.id.txtOk1));
        started(LoginSignupActivity.class);
        assertTrue(security.isFinishing());
        assertFalse(prefs().contains("api_token"));
        // The other device's token no longer resolves, while the user itself is kept.
        assertNull(server.state.userByToken(otherDevice));
        assertTrue(server.state.users.contains(ann));
    }

    @Test
    public void deleteAccountRemovesTheUserAndWhatTheyMade() {
        State.User ann = signIn("Ann");
        // Bob follows Ann and Ann owns an opinion, so deletion has links and content to remove.
        State.User bob = server.state.addUser("Bob", "bob@mail.example", "5550002222", "secret12");
        bob.following.add(ann.id);
        State.Opinion opinion = new State.Opinion();
        opinion.userId = ann.id;
        server.state.opinions.add(opinion);
        SecurityActivity security = open(SecurityActivity.class);
        click(security.findViewById(R.id.layDeleteAccount));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.txtDialogMessage)).getText().toString()
                .startsWith("Are you sure want to delete your"));
        // In this dialog the txtRateApp button closes it without deleting, and no screen is
        // opened.
        click(confirm.findViewById(R.id.txtRateApp));
        assertFalse(confirm.isShowing());
        assertNull(nextStarted());

        click(security.findViewById(R.id.layDeleteAccount));
        // Confirming with txtOk1 deletes the account and returns to log-in.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtOk1));
        started(LoginSignupActivity.class);
        assertFalse(server.state.users.contains(ann));
        assertNull(server.state.userByLogin(ann.email));
        assertTrue(server.state.opinions.isEmpty());
        // Deletion also removes Ann from Bob's following list.
        assertTrue(bob.following.isEmpty());
        // The local session is cleared as well.
        assertEquals(0, prefs().getLong("user_id", 0));
    }

    // ---- legal pages, contact

    @Test
    public void legalPagesShowTheServersTextsAndLinkToEachOther() {
        LegalActivity legal = open(LegalActivity.class);
        click(legal.findViewById(R.id.layPrivacy));
        PrivacyPolicyActivity privacy = open(PrivacyPolicyActivity.class, started(PrivacyPolicyActivity.class));
        TextView privacyText = privacy.findViewById(R.id.txtPrivacyPolicy);
        // The link count shows when the server's text has arrived and been formatted; each page
        // expects its own count.
        waitFor(() -> links(privacyText) == 1);
        assertTrue(privacyText.getText().toString().startsWith("Privacy Policy"));
        clickLink(privacyText, "support@mail.example");
        // The email link opens a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());

        click(legal.findViewById(R.id.layTermsServices));
        TermsOfServicesActivity terms = open(TermsOfServicesActivity.class, started(TermsOfServicesActivity.class));
        TextView termsText = terms.findViewById(R.id.txtTermsService);
        waitFor(() -> links(termsText) == 6);
        clickLink(termsText, "Full Terms of Service");
        FullTermsServiceActivity full = open(FullTermsServiceActivity.class, started(FullTermsServiceActivity.class));
        TextView fullText = full.findViewById(R.id.txtFullTerms);
        waitFor(() -> links(fullText) == 5);
        clickLink(fullText, "Acceptable Use of Policy");
        AcceptablePolicyActivity acceptable = open(AcceptablePolicyActivity.class, started(AcceptablePolicyActivity.class));
        TextView acceptableText = acceptable.findViewById(R.id.txtAcceptable);
        waitFor(() -> links(acceptableText) == 1);

        // The terms screen's text view is still used after the other screens opened, to reach its
        // remaining links.
        clickLink(termsText, "Trademark Policy");
        TradeMarkPolicyActivity trademark = open(TradeMarkPolicyActivity.class, started(TradeMarkPolicyActivity.class));
        TextView trademarkText = trademark.findViewById(R.id.txtTradeMark);
        waitFor(() -> links(trademarkText) == 1);

        clickLink(termsText, "Copyright Policy");
        CopyrightPolicyActivity copyright = open(CopyrightPolicyActivity.class, started(CopyrightPolicyActivity.class));
        TextView copyrightText = copyright.findViewById(R.id.txtCopyright);
        waitFor(() -> links(copyrightText) == 1);
        assertTrue(copyrightText.getText().toString().startsWith("Copyright Policy"));
        clickLink(copyrightText, "Contact Us");
        started(ContactUsActivity.class);
    }

    @Test
    public void contactFormSendsTheMessage() {
        signIn("Ann");
        ContactUsActivity contact = open(ContactUsActivity.class);
        // With a signed-in user, name and email are filled from the session.
        assertEquals("Ann", ((TextView) contact.findViewById(R.id.edtName)).getText().toString());
        assertEquals("ann@mail.example", ((TextView) contact.findViewById(R.id.edtEmail)).getText().toString());
        type(contact.findViewById(R.id.edtSubject), "Lost my draft");
        type(contact.findViewById(R.id.edtMesssage), "My draft opinion vanished after an update.");
        click(contact.findViewById(R.id.txtSubmit));
        waitForToast("message sent successfully.");
        // A sent message clears subject and body but keeps name and email.
        assertEquals("", ((TextView) contact.findViewById(R.id.edtSubject)).getText().toString());
        assertEquals("", ((TextView) contact.findViewById(R.id.edtMesssage)).getText().toString());
        assertEquals(1, server.state.contactMessages.size());
        // The server stored the typed subject together with the prefilled email.
        assertEquals("Lost my draft", server.state.contactMessages.get(0).get("subject"));
        assertEquals("ann@mail.example", server.state.contactMessages.get(0).get("email"));
    }

    @Test
    public void contactFormSendsOnceTheEmptyFieldIsFilled() {
        ContactUsActivity contact = open(ContactUsActivity.class);
        click(contact.findViewById(R.id.txtSubmit));
        // Without a session, name is the first missing field reported.
        assertEquals("Name required", error(contact.findViewById(R.id.edtName)));
        type(contact.findViewById(R.id.edtName), "Ann");
        type(contact.findViewById(R.id.edtEmail), "ann@mail.example");
        type(contact.findViewById(R.id.edtSubject), "Hello");
        click(contact.findViewById(R.id.txtSubmit));
        // With name, email and subject filled, the empty message is the next field reported.
        assertEquals("Message required", error(contact.findViewById(R.id.edtMesssage)));
        shadowOf(Looper.getMainLooper()).idle();
        // A failed check shows no dialog and sends nothing to the server.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(server.state.contactMessages.isEmpty());
        type(contact.findViewById(R.id.edtMesssage), "Hi");
        click(contact.findViewById(R.id.txtSubmit));
        waitForToast("message sent successfully.");
        // After a successful send, the latest dialog shown is no longer showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
