/*
 * Drives LoginActivity against the server HostBase starts. It covers which screen a new or
 * remembered user sees, a full login that stores the profile, the empty-field and wrong-password
 * errors, and the PIN path that reuses the saved login ID. Results are read from fragments,
 * titles, input errors, Snackbars, preferences and the intent started next.
 */
package com.TORMEZO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;

import com.TORMEZO.activity.LoginActivity;
import com.TORMEZO.activity.MainActivity;
import com.TORMEZO.activity.WebViewActivity;
import com.TORMEZO.fragment.MobileVerifyFragment;
import com.TORMEZO.fragment.PINFragment;
import com.TORMEZO.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends HostBase {

    /**
     * setup() runs create, start and resume, so the first fragment and the title are in place when
     * it returns.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void opensVerifyMobileOrPinForWhoIsLoggedIn() {
        LoginActivity first = open();
        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof MobileVerifyFragment);
        assertEquals("Verify Mobile", first.getTitle().toString());

        // With saved login data the same activity opens the PIN fragment instead and greets the
        // member by the stored name.
        logIn();
        LoginActivity back = open();
        assertTrue(back.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof PINFragment);
        assertEquals("Welcome Back, Asha Verma", back.getTitle().toString());
    }

    @Test
    public void loginSavesTheProfileAndOpensMain() {
        LoginActivity activity = open();
        type(activity, R.id.edt_Email, "9876543210");
        type(activity, R.id.edt_password, "4321");
        activity.findViewById(R.id.fb_Login).performClick();
        // The reply is delivered on the main looper, so await keeps idling it until a good login
        // finishes the activity.
        await(activity::isFinishing);

        assertOpened(activity, MainActivity.class, 0);
        PrefManager prefs = new PrefManager(context);
        assertTrue(prefs.getIsLogin());
        assertEquals("9876543210", prefs.getString("userID_"));
        assertEquals("4321", prefs.getString("password_"));
        assertEquals("Asha Verma", prefs.getString("Name_"));
        assertEquals("asha.verma@mail.example", prefs.getString("Email_"));
        // The image path can only come from the login reply, since nothing typed holds it, so this
        // shows the reply was stored.
        assertEquals("member/asha.png", prefs.getString("MemberImage"));
        assertTrue(prefs.getString("CompletedProfile_").contains("\"LastLoginDate\":\"14-12-2026 18:05\""));
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() {
        LoginActivity activity = open();
        // Spaces alone count as an empty ID. Once the ID is filled, the next click moves on to the
        // empty-password error.
        type(activity, R.id.edt_Email, "  ");
        activity.findViewById(R.id.fb_Login).performClick();
        assertEquals("Enter Login ID", ((TextInputLayout) activity.findViewById(R.id.input_Email)).getError());

        type(activity, R.id.edt_Email, "9876543210");
        activity.findViewById(R.id.fb_Login).performClick();
        assertEquals("Enter Password", ((TextInputLayout) activity.findViewById(R.id.input_password)).getError());

        // With both fields filled but the password wrong, the server refuses, its message shows in
        // a Snackbar, and the login flag stays unset.
        type(activity, R.id.edt_password, "wrong");
        activity.findViewById(R.id.fb_Login).performClick();
        await(() -> snackbarText(activity) != null);
        assertEquals("Invalid Login ID or Password", snackbarText(activity));
        assertFalse(activity.isFinishing());
        assertFalse(new PrefManager(context).getIsLogin());

        // The terms link needs no login; it opens the web screen with Frag_Type 143.
        activity.findViewById(R.id.txtTermsConditaion).performClick();
        assertOpened(activity, WebViewActivity.class, 143);
    }

    @Test
    public void pinIsCheckedWithTheSavedLoginId() {
        logIn();
        LoginActivity activity = open();
        // Only the PIN is typed. The login ID sent is the one logIn saved, so a wrong PIN gets the
        // same refusal as a wrong password.
        type(activity, R.id.edt_password, "0000");
        activity.findViewById(R.id.fb_Login).performClick();
        await(() -> snackbarText(activity) != null);
        assertEquals("Invalid Login ID or Password", snackbarText(activity));

        activity.findViewById(R.id.txtForgot).performClick();
        assertOpened(activity, WebViewActivity.class, 145);

        type(activity, R.id.edt_password, "4321");
        activity.findViewById(R.id.fb_Login).performClick();
        await(activity::isFinishing);
        assertOpened(activity, MainActivity.class, 0);
    }
}
