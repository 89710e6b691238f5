/*
 * Calls the Retrofit interfaces directly, with no screen, to check login and session rules. A
 * session id from a good login works for a branch-list call until logout ends it. A wrong password
 * returns the server's error message. Password values never appear in a request URL.
 */
package com.calvevia.payrolladmin;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.API.Interface.BranchInterface;
import com.calvevia.payrolladmin.API.Interface.LoginInterface;
import com.calvevia.payrolladmin.API.Response.BranchReponse;
import com.calvevia.payrolladmin.API.Response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The API layer against the server stand-in: sign in, a session-bound call, logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiTest extends ServerTestSupport {

    @Test
    public void sessionFromLoginIsAcceptedUntilLogout() throws Exception {
        LoginInterface login = APIClient.getClient().create(LoginInterface.class);
        LoginResponse signedIn = login.Calldologin("admin", "admin123", "device", "phone", "").execute().body();
        assertTrue(signedIn.isStatus());
        // The session id is passed explicitly to every later call.
        String session = signedIn.getData().getSessionID();

        BranchInterface branches = APIClient.getClient().create(BranchInterface.class);
        BranchReponse list = branches.CallBranchList("6", "", session).execute().body();
        assertTrue(list.isStatus());
        assertEquals("Head Office", list.getData().get(0).getName());

        assertTrue(login.CallLogoutResponse(session).execute().body().isStatus());
        // After logout the same id must be refused with "Session Expired", so the session is
        // checked on each call.
        BranchReponse refused = branches.CallBranchList("6", "", session).execute().body();
        assertFalse(refused.isStatus());
        assertEquals("Session Expired", refused.getError_msg());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginInterface login = APIClient.getClient().create(LoginInterface.class);
        LoginResponse refused = login.Calldologin("admin", "wrong", "device", "phone", "").execute().body();
        assertFalse(refused.isStatus());
        assertEquals("Invalid username or password", refused.getError_msg());
    }

    @Test
    public void passwordsAreSentInTheBodyNotTheAddress() {
        LoginInterface login = APIClient.getClient().create(LoginInterface.class);
        // request() builds the request without sending it, so only its URL is inspected.
        String signIn = login.Calldologin("admin", "admin123", "device", "phone", "").request().url().toString();
        String change = login.callChangePasswordAPI("1", "admin123", "secret456").request().url().toString();
        // Both URLs are joined so the old password is checked in each; the new one can only be in
        // the change request.
        assertFalse(signIn + " " + change, (signIn + change).contains("admin123") || change.contains("secret456"));
    }
}
