/*
 * Gives every Robolectric job test a fresh StubServer from Host.prepare before each test, plus
 * shared helpers for reading the next activity the app started, polling a condition through
 * Host.waitFor and reaching the default shared preferences. signIn ties the two sides together: it
 * adds a verified user to the server state and writes the matching session keys into the
 * preferences. A subclass should call it before building a screen, because the screens read the
 * session from those preferences when they start.
 */
package com.app.weopined;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.app.weopined.stub.Host;
import com.app.weopined.stub.State;
import com.app.weopined.stub.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Base of the job tests: the device and the stand-in server of stubs/host, fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Replaced before every test by prepareHost, so no seeded users, articles or notifications
     * carry over; subclasses seed and inspect it through server.state.
     */
    protected StubServer server;

    @Before
    public void prepareHost() throws Exception {
        server = Host.prepare();
    }

    protected static Intent nextStarted() {
        // Pops the oldest activity start the application recorded and not yet read, so each call
        // sees the next one; it gives null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void waitFor(BooleanSupplier condition) {
        Host.waitFor(condition);
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A user of the server, signed in on this device as the app stores a session. */
    protected State.User signIn(String name) {
        // The phone number ends with the user count taken before this user is added, so each user
        // gets a different number; with no users yet the suffix is 0.
        State.User user = server.state.addUser(name, name.toLowerCase() + "@mail.example", "5550000" + server.state.users.size(), "secret12");
        user.mobileVerified = 1;
        prefs().edit()
                .putLong("user_id", user.id)
                .putLong("mobile_verified", 1)
                .putString("user_name", user.name)
                .putString("email", user.email)
                .putString("user_prof_image", "https://www.host.example/user/image/" + user.id + "?type=profile&size=thumb")
                .putString("api_token", "Bearer " + server.state.issueToken(user))
                .apply();
        return user;
    }
}
