/*
 * Drives SignInActivity through its Google sign-in result without the real Google screen. The
 * button click records a started intent, and a crafted result intent is returned for it through
 * receiveResult. A GoogleSignInAccount built from JSON carries an ID token on to the BackEnd test
 * server. The string signIn then polls the main looper until either the login form reappears or a
 * next activity is queued. The tests cover a successful sign-in, a failed Google status, a token
 * the back end does not accept, and a stopped server.
 */
package com.bridetor.fitnessplan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridetor.fitnessplan.MyApplication;
import com.bridetor.fitnessplan.R;
import com.bridetor.fitnessplan.api.BackEnd;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Before
    public void freshViewModelFactory() {
        // lifecycle 2.2's AndroidViewModelFactory keeps the first test's Application in a static field.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /** Taps the button and plays the Google sign-in screen answering with the result extras. */
    private SignInActivity signIn(Intent result) {
        // This is built without an intent and tapped straight away, the same way for every test.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The recorded intent stands in for the Google screen. The reply always comes back as
        // RESULT_OK, and whether sign-in worked is carried in the extras: an account for success,
        // a status for failure.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, result);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Signs in with a Google account whose ID token is given, then waits for the back end's answer. */
    private SignInActivity signIn(String idToken) throws Exception {
        BackEnd.server();
        // Only tokenId differs between tests. The email here is the one checked after a successful
        // sign-in.
        String json = "{\"id\":\"7\",\"tokenId\":\"" + idToken + "\",\"email\":\"carl@example.com\","
                + "\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"o\",\"grantedScopes\":[\"email\"]}";
        SignInActivity activity = signIn(new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(json)));
        // The back-end reply arrives on another thread, so this waits up to 100 rounds of 50 ms.
        // It stops early once the login form is visible again (failure) or an activity start is
        // queued (success). peekNextStartedActivity leaves that intent in place for the test to
        // take.
        for (int i = 0; i < 100 && activity.findViewById(R.id.login_form).getVisibility() == View.GONE
                && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void signingInRegistersStoresTheUserAndOpensMain() throws Exception {
        SignInActivity activity = signIn(BackEnd.idToken("carl@example.com"));

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The class is compared by its full name, and the new activity must start in a new task.
        assertEquals("com.bridetor.fitnessplan.ui.activity.MainActivity", next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("carl@example.com", MyApplication.get(activity).getHelper().getUser().getEmail());
    }

    @Test
    public void aFailedSignInShowsItsErrorCode() {
        // The status code is passed straight through, and the error label must end with it after a
        // colon.
        SignInActivity activity = signIn(new Intent().putExtra("googleSignInStatus", new Status(12501)));

        TextView error = activity.findViewById(R.id.sign_in_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString().endsWith(": 12501"));
        // After a failure, the login form is shown again so the user can retry.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_form).getVisibility());
    }

    @Test
    public void anEmptyReplyShowsTheGenericMessage() throws Exception {
        // A token that is not the one BackEnd issued for the address gets no user back, which must
        // lead to the generic retry-later message.
        SignInActivity activity = signIn("not-a-google-token");

        TextView error = activity.findViewById(R.id.sign_in_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.sign_in_failed_try_later), error.getText().toString());
    }

    @Test
    public void aBackEndThatIsDownShowsTheGenericMessage() throws Exception {
        // The server is restarted in finally, even when an assertion fails, so later tests find it
        // running.
        BackEnd.server().stop();
        try {
            TextView error = signIn(BackEnd.idToken("carl@example.com")).findViewById(R.id.sign_in_error);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(error.getContext().getString(R.string.sign_in_failed_try_later), error.getText().toString());
        } finally {
            BackEnd.server().start();
        }
    }
}
