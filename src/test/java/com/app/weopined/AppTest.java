package com.app.weopined;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.weopined.network.RetrofitClient;
import com.app.weopined.stub.Host;
import com.app.weopined.stub.State;
import com.app.weopined.stub.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Base of the job tests: the device and the stand-in server of stubs/host, fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void prepareHost() throws Exception {
        server = Host.prepare();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text that the next started activity, a share chooser, offers. */
    protected static String sharedText() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    protected static void waitFor(BooleanSupplier condition) {
        Host.waitFor(condition);
    }

    /** Waits until the app's server calls are all answered, then runs their callbacks. */
    protected static void waitForAnswers() throws ReflectiveOperationException {
        Object handler = Proxy.getInvocationHandler(RetrofitClient.ApiClient.getApiInterface());
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Counts the rows the adapter reports as inserted from now on. */
    protected static int[] insertedRows(RecyclerView.Adapter<?> adapter) {
        int[] inserted = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });
        return inserted;
    }

    /** A finger pulling the list down from its top. */
    protected static void pullToRefresh(ViewGroup swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 60, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 700, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 700, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The spinner calls the refresh listener when its animation ends, which a device's drawing
        // reports to the spinner view (View.onAnimationEnd); Robolectric's legacy graphics draw
        // nothing, so the test reports it.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (!(swipe.getChildAt(i) instanceof RecyclerView)) animationEnd.invoke(swipe.getChildAt(i));
        }
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A user of the server, signed in on this device as the app stores a session. */
    protected State.User signIn(String name) {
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
