package com.TORMEZO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.TORMEZO.activity.MainActivity;
import com.TORMEZO.utils.PrefManager;
import com.TORMEZO.web_service.RetrofitBuilder;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * What the host does before the app runs: the server stand-in on a free port with the app pointed
 * at it, and the manifest's content providers created (Robolectric does not create them).
 */
public abstract class HostBase {
    protected StubServer server;
    protected Context context;

    @Before
    public void startHost() throws Exception {
        server = new StubServer(0);
        System.setProperty(RetrofitBuilder.BASE_URL_PROPERTY, server.getBaseUrl());
        context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class));
        }
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the app never reached the awaited state");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no request is in flight and the app has been handed every reply. */
    public static void awaitReplies() {
        OkHttpClient client = (OkHttpClient) RetrofitBuilder.getRetrofitInstance().callFactory();
        await(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a tab and moves to another before the first tab's request is answered, then takes the reply. */
    public static void leaveBeforeTheReply(MainActivity activity, int tab, int next) {
        activity.findViewById(tab).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.findViewById(next).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        awaitReplies();
    }

    /** The screen opened last from activity, with its Frag_Type when fragType is not 0. */
    public static void assertOpened(Activity activity, Class<?> screen, int fragType) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (fragType != 0) {
            assertEquals(fragType, next.getIntExtra("Frag_Type", 0));
        }
    }

    /** Answers the question dialog shown last, as a tap on that button would. */
    public static void answerDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog that holds the view with this id. */
    public static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog shows that view");
    }

    public static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The message a Snackbar shows on this screen, null when none shows. */
    public static String snackbarText(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The seed's first member, logged in as the login screen leaves it. */
    protected void logIn() {
        PrefManager prefManager = new PrefManager(context);
        prefManager.setString("userID_", "9876543210");
        prefManager.setString("password_", "4321");
        prefManager.setString("Name_", "Asha Verma");
        prefManager.setString("MobileNo_", "9876543210");
        prefManager.setString("Email_", "asha.verma@mail.example");
        prefManager.setString("CompletedProfile_", "{\"LastLoginDate\":\"14-12-2026 18:05\"}");
        prefManager.setIsLogin(true);
    }
}
