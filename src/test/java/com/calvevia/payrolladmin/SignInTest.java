/*
 * Covers the launcher's routing and LoginActivity against the server. SplashActivity is built
 * before and after a successful sign-in to show that the sign-in is remembered. An empty password
 * is refused on the form, and a wrong password surfaces the server's message as a toast.
 */
package com.calvevia.payrolladmin;

import android.content.Intent;
import android.widget.EditText;

import com.calvevia.payrolladmin.Connection.LoginActivity;
import com.calvevia.payrolladmin.Fragment.DashboardNewFragment;
import com.calvevia.payrolladmin.Splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher routes by the stored sign-in; LoginActivity signs in against the server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ServerTestSupport {

    private static String startedBySplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Reads the class of the activity the splash started; this throws if the splash started
        // nothing.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signInFromTheLauncherReachesTheDashboardAndIsRemembered() {
        assertEquals(LoginActivity.class.getName(), startedBySplash());

        Intent main = signIn("admin", "admin123");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = open(MainActivity.class, main);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                instanceof DashboardNewFragment);

        // A second launch now goes straight to MainActivity, because the earlier sign-in was
        // stored.
        assertEquals(MainActivity.class.getName(), startedBySplash());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsername)).setText("admin");
        login.findViewById(R.id.btLogin).performClick();
        // The error is set on the password field at click time, before any request.
        assertNotNull(((EditText) login.findViewById(R.id.etPassword)).getError());
        // Settling lets any call that might have started finish, so the null check below cannot
        // pass just because a callback had not landed yet.
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // `signIn` returns null when no activity was started; its wait ends once the progress bar
        // is gone.
        assertNull(signIn("admin", "wrong"));
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
    }
}
