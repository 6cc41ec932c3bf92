/*
 * Robolectric tests drive the app's screens on the JVM and check titles, view text, started
 * screens, permission requests and soft-keyboard state. Each test either logs in and opens a
 * main-screen tab or builds an activity directly, then clicks bar items, cards or rows. After a
 * click it idles the main looper so queued fragment transactions and posted work run. Values that
 * arrive later are waited for with await. AppController's static balance, loginId and
 * loginPassword are written before screens open and stay set across the tab switches within a
 * test. Two nested shadows, installed per test through @Config, record camera opens and postUrl
 * calls.
 */
package com.TORMEZO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.TORMEZO.activity.BaseActivity;
import com.TORMEZO.activity.HistoryActivity;
import com.TORMEZO.activity.MainActivity;
import com.TORMEZO.activity.PoliciesActivity;
import com.TORMEZO.activity.ProfileSettingActivity;
import com.TORMEZO.activity.WebViewActivity;
import com.TORMEZO.controller.AppController;
import com.TORMEZO.fragment.QRscanFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends HostBase {

    /** The main screen, moved to the tab that bar item opens. */
    private MainActivity openTab(int barItem) {
        logIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bar is clicked only once NoticePopup has gone false, so the tab switch comes after
        // the activity has cleared that flag.
        await(() -> !activity.NoticePopup);
        activity.findViewById(barItem).performClick();
        // Idling runs the fragment transaction the click queued; without it tab() would still see
        // the previous tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Searches only the view of the fragment now in container_main, so it finds views of the last
     * opened tab alone. It throws a NullPointerException if no fragment is there or its view is
     * not yet created.
     */
    private static View tab(MainActivity activity, int id) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main).getView().findViewById(id);
    }

    @Test
    public void myAccountShowsTheProfileAndOpensCards() {
        MainActivity activity = openTab(R.id.accountLl);
        // The name is shown with a "Hi, " prefix; the mobile and email are shown as they are.
        assertEquals("Hi, Asha Verma", text(tab(activity, R.id.userNameTv)));
        assertEquals("9876543210", text(tab(activity, R.id.contactNoTv)));
        assertEquals("asha.verma@mail.example", text(tab(activity, R.id.emailTv)));
        tab(activity, R.id.editProfileTv).performClick();
        assertOpened(activity, ProfileSettingActivity.class, 103);
        tab(activity, R.id.policiesCard).performClick();
        assertOpened(activity, PoliciesActivity.class, 0);
    }

    @Test
    public void myWalletShowsBalancesOrTheServerMessage() {
        // Set before the tab opens because the wallet balance is read at once, as the next assert
        // shows, and is prefixed with the rupee sign U+20B9.
        AppController.balance = "1520.50";
        MainActivity activity = openTab(R.id.myMoneyLl);
        assertEquals("\u20B91520.50", text(tab(activity, R.id.walletBalanceTv)));
        // The locked balance arrives later than the wallet balance, so it is awaited rather than
        // asserted at once.
        await(() -> text(tab(activity, R.id.locakedBalanceTv)).equals("\u20B9200.00"));

        // With a wrong password, leaving for history and coming back opens the wallet tab afresh,
        // so its next request is refused.
        AppController.loginPassword = "stale";
        activity.findViewById(R.id.historyLl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.myMoneyLl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> snackbarText(activity) != null);
        // The refusal's Message goes to a snackbar, and the freshly built tab leaves the locked
        // balance empty instead of showing the earlier 200.00.
        assertEquals("Invalid Login ID or Password", snackbarText(activity));
        assertEquals("", text(tab(activity, R.id.locakedBalanceTv)));

        AppController.loginPassword = "4321";
        activity.findViewById(R.id.historyLl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        leaveBeforeTheReply(activity, R.id.myMoneyLl, R.id.historyLl);
        // After leaveBeforeTheReply with the wallet and history tabs, the activity must be titled
        // for history, not for the wallet.
        assertEquals("My History", activity.getTitle().toString());
    }

    @Test
    public void historyCardsPassTheirCodes() {
        MainActivity activity = openTab(R.id.historyLl);
        tab(activity, R.id.downline_recharge_historyCard).performClick();
        // 1051 is the Frag_Type that the last test shows titles HistoryActivity "Downline Recharge
        // History".
        assertOpened(activity, HistoryActivity.class, 1051);
        tab(activity, R.id.recharge_profit_reportCard).performClick();
        // The profit report card opens WebViewActivity rather than HistoryActivity.
        assertOpened(activity, WebViewActivity.class, 144);
    }

    /** Counts the cameras opened, which Robolectric's camera shadow does not. */
    @Implements(Camera.class)
    public static class CountingCamera extends ShadowCamera {
        /**
         * Volatile, so an open made off the test thread is seen when the test reads the count; the
         * test resets it to 0 before the part it counts.
         */
        static volatile int opened;

        @Implementation
        protected static Camera open(int cameraId) {
            opened++;
            // Delegating to the stock shadow keeps the camera behaving as Robolectric's does; only
            // the count is added.
            return ShadowCamera.open(cameraId);
        }
    }

    /** Records postUrl, which Robolectric's web view shadow leaves to the absent browser engine. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Held per shadow instance, so each WebView pulled out with Shadow.extract carries its own
         * last post.
         */
        String postedUrl;
        String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // Only the last call is kept, and the bytes are decoded with the platform default
            // charset.
            postedData = new String(postData);
        }
    }

    @Test
    @Config(shadows = CountingCamera.class)
    public void qrScanAsksPermissionStartsTheCameraWhenGrantedAndTakesAResult() throws InterruptedException {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        MainActivity activity = openTab(R.id.scanQRLl);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);
        // The tab asks on opening, and the order matters: camera first, then storage.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[1]);

        ViewGroup scanner = (ViewGroup) tab(activity, R.id.scannerView);
        await(() -> scanner.getChildCount() > 0);
        View previewBefore = scanner.getChildAt(0);
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // Both permissions are granted in the shadow application and reported as result 0,
        // PackageManager.PERMISSION_GRANTED. The scanner must then swap its preview child, which
        // the next await detects by identity.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        await(() -> scanner.getChildAt(0) != previewBefore);

        QRscanFragment fragment = (QRscanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
        fragment.handleResult(new Result(" upi://pay?pa=asha@bank \n", null, null, BarcodeFormat.QR_CODE));
        // The toast shows the scanned text unchanged, while the log under tag "QR Code" gets it
        // with the leading space and trailing newline trimmed.
        assertEquals(" upi://pay?pa=asha@bank \n", ShadowToast.getTextOfLatestToast());
        assertEquals("upi://pay?pa=asha@bank", ShadowLog.getLogsForTag("QR Code").get(0).msg);

        CountingCamera.opened = 0;
        activity.findViewById(R.id.historyLl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.scanQRLl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup again = (ViewGroup) tab(activity, R.id.scannerView);
        await(() -> again.getChildCount() > 0);
        // The sleep and second idle give a late, second open the chance to run before the count is
        // checked. Exactly one open must follow the return to the tab.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CountingCamera.opened);
    }

    @Test
    @Config(shadows = PostingWebView.class)
    public void webViewIsTitledAndLoadsThePageOfItsFragTypeAndGoesBackUp() {
        AppController.loginId = "9876543210";
        AppController.loginPassword = "4321";
        // Frag_Type picks both title and page: 136 gives "Privacy Policy" and type=PrivacyPolicy,
        // and 152 gives type=DMT_ProfitReport.
        WebViewActivity activity = openPage(136);
        assertEquals("Privacy Policy", activity.getTitle().toString());
        PostingWebView page = Shadow.extract(activity.findViewById(R.id.webView));
        // The page must be posted, not loaded with loadUrl, so the shadow's last loaded URL stays
        // null.
        assertNull(page.getLastLoadedUrl());
        assertEquals("https://portal.example//ApiServices/Mobile/App_Content.aspx?type=PrivacyPolicy&ResellerMsrNo=1",
                page.postedUrl);
        // The credentials set in AppController above are what the page posts as form data.
        assertEquals("LoginID=9876543210&LoginPassword=4321", page.postedData);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Pressing the home (up) item must finish the activity.
        assertTrue(activity.isFinishing());

        PostingWebView profit = Shadow.extract(openPage(152).findViewById(R.id.webView));
        // Only the URL's end is checked; on failure the posted URL itself is the assertion
        // message.
        assertTrue(profit.postedUrl, profit.postedUrl.endsWith("?type=DMT_ProfitReport&ResellerMsrNo=1"));
    }

    private WebViewActivity openPage(int fragType) {
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("Frag_Type", fragType);
        // setup() takes the activity through create, start and resume, so the page has been
        // requested by the time this returns.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void baseActivityHidesTheKeyboardOnATouchOutsideTheFocusedField() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        EditText field = new EditText(activity);
        content.addView(field, new LinearLayout.LayoutParams(200, 100));
        activity.setContentView(content);
        View screen = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at 360x640 gives the 200x100 field real screen
        // coordinates. Without this, hit tests and getLocationOnScreen would see a 0x0 view.
        screen.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 360, 640);
        field.requestFocus();
        // Sets what getCurrentFocus answers in the shadow, since requestFocus alone is not relied
        // on here.
        shadowOf(activity).setCurrentFocus(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        int[] at = new int[2];
        field.getLocationOnScreen(at);

        // A touch at (50, 50) from the field's corner falls inside its 200x100 box and keeps the
        // keyboard up. A touch 300 px down lies below the field and hides it.
        activity.dispatchTouchEvent(touch(at[0] + 50, at[1] + 50));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        activity.dispatchTouchEvent(touch(at[0] + 50, at[1] + 300));
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // This listener clears the current focus during dispatch and does not consume the touch.
        // dispatchTouchEvent must then return false and cope with focus being null afterwards.
        content.setOnTouchListener((v, e) -> {
            shadowOf(activity).setCurrentFocus(null);
            return false;
        });
        shadowOf(activity).setCurrentFocus(field);
        assertFalse(activity.dispatchTouchEvent(touch(at[0] + 50, at[1] + 300)));
    }

    private static MotionEvent touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at the given point with meta state 0, stamped with the current uptime for
        // both down and event time.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void baseActivityAddKeepsTheEarlierFragmentAndReplaceWithoutBackStackDoesNot() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.container_main);
        // The frame takes the container_main id so the fragment methods have a container. This
        // test uses the platform FragmentManager, not the support one.
        activity.setContentView(frame);
        FragmentManager manager = activity.getFragmentManager();
        Fragment first = new Fragment(), second = new Fragment(), third = new Fragment();

        activity.addFragmentToActivity(manager, first, R.id.container_main);
        activity.addFragmentToActivity(manager, second, R.id.container_main);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isAdded() && second.isAdded());
        // Both adds leave both fragments attached and each is pushed on the back stack, giving a
        // count of 2.
        assertEquals(2, manager.getBackStackEntryCount());

        activity.replaceNotAddFragmentToActivity(manager, third, R.id.container_main);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isAdded() || second.isAdded());
        assertTrue(third.isAdded());
        // The replace detaches both earlier fragments and adds no back-stack entry, so the count
        // stays 2.
        assertEquals(2, manager.getBackStackEntryCount());
    }

    @Test
    public void destinationIsTitledForItsFragTypeAndPoliciesOpenTheirPages() {
        Intent intent = new Intent(context, HistoryActivity.class).putExtra("Frag_Type", 1051);
        assertEquals("Downline Recharge History",
                Robolectric.buildActivity(HistoryActivity.class, intent).setup().get().getTitle().toString());

        PoliciesActivity policies = Robolectric.buildActivity(PoliciesActivity.class).setup().get();
        // The policies screen's content is a ListView set directly as the first child of
        // android.R.id.content.
        ListView rows = (ListView) ((ViewGroup) policies.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Cancellation & Refund", rows.getAdapter().getItem(3));
        rows.performItemClick(null, 3, 3);
        // Row 3, "Cancellation & Refund", clicked with position 3 and id 3, must open
        // WebViewActivity with 137.
        assertOpened(policies, WebViewActivity.class, 137);
    }
}
