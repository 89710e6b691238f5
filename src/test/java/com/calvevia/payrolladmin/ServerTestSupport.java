package com.calvevia.payrolladmin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.Connection.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import payrollserver.PayrollServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in in-process on a free port for each test, points APIClient at it,
 * and runs the main looper until Retrofit's callbacks have landed.
 */
public abstract class ServerTestSupport {

    protected PayrollServer server;

    @Before
    public void startServer() throws Exception {
        server = new PayrollServer();
        int port = server.start(0);
        System.setProperty(APIClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            looper.poll(20);
        }
    }

    /** Lets every pending call of the screen land: runs the main looper until no call is running. */
    public static void settle() {
        Dispatcher calls = ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher();
        await(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Signs in through LoginActivity as a person would and returns the Intent it started. */
    public static Intent signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsername)).setText(username);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btLogin).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null || login.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Signs in with the seed's admin account. */
    public static void signInAdmin() {
        signIn("admin", "admin123");
    }

    /** Starts an activity by its intent, runs it to resumed and lets its calls land. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }
}
