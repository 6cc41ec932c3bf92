/*
 * Checks MainActivity for the logged-in seed member. It covers the drawer header, the balance and
 * dashboard fetches, the notice popup, offline and refused replies, and where taps on tiles, quick
 * actions, the bottom bar, drawer rows and menus lead. Replies are awaited by idling the main
 * looper, and a screen change is read from the intent started next, along with its Frag_Type where
 * one is set.
 */
package com.TORMEZO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.TORMEZO.activity.DMRActivity;
import com.TORMEZO.activity.FundRequestActivity;
import com.TORMEZO.activity.MainActivity;
import com.TORMEZO.activity.NotificationActivity;
import com.TORMEZO.activity.ProfileSettingActivity;
import com.TORMEZO.activity.RechargeActivity;
import com.TORMEZO.activity.UnderConstractionActivity;
import com.TORMEZO.activity.WebViewActivity;
import com.TORMEZO.controller.AppController;
import com.TORMEZO.fragment.HomePageFragment;
import com.TORMEZO.fragment.MyAccountsFragment;
import com.TORMEZO.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends HostBase {

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The main screen once the dashboard has answered. */
    private MainActivity openHome() {
        // The operator and circle lists are static and outlive any one activity. They are emptied
        // first so that the sizes checked later count only this dashboard reply.
        AppController.operatorList.clear();
        AppController.circleList.clear();
        MainActivity activity = open();
        // The wait ends once NoticePopup is false, which is taken as the sign that the dashboard
        // reply was handled.
        await(() -> !activity.NoticePopup);
        return activity;
    }

    private static View header(MainActivity activity, int id) {
        // Looks inside the NavigationView's first header view, where the profile lines and drawer
        // rows live.
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
    }

    private static RecyclerView section(MainActivity activity, int id) {
        // A RecyclerView only makes view holders for children it has laid out. It is therefore
        // measured 1080 pixels wide with free height, then laid out, before its rows are looked up
        // or clicked.
        RecyclerView recycler = activity.findViewById(id);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        return recycler;
    }

    @Test
    public void drawerHeaderShowsTheProfileAndBalanceIsFetched() {
        logIn();
        // Cleared first so that the wait below can pass only once a new balance reply has been
        // stored.
        AppController.balance = "";
        MainActivity activity = open();
        assertEquals("Hi, Asha Verma", text(header(activity, R.id.userNameTv)));
        assertEquals("9876543210", text(header(activity, R.id.contactNoTv)));
        assertEquals("asha.verma@mail.example", text(header(activity, R.id.emailTv)));
        assertEquals("Last Login : 14-12-2026 18:05", text(header(activity, R.id.lastLoginTv)));
        await(() -> AppController.balance.equals("1520.50"));

        // An empty stored email hides the email line in the header of a newly opened activity.
        new PrefManager(context).setString("Email_", "");
        assertEquals(View.GONE, header(open(), R.id.emailTv).getVisibility());
    }

    @Test
    public void dashboardFillsSectionsBannerNoticeAndLists() {
        logIn();
        MainActivity activity = openHome();
        // The counts this dashboard reply should yield: 4 menu tiles, 2 financial and 2 citizen
        // services, with the travel card hidden and the recharge and banner cards shown.
        assertEquals(4, section(activity, R.id.recyclerViewMenu).getAdapter().getItemCount());
        assertEquals(2, section(activity, R.id.recyclerFinanceServices).getAdapter().getItemCount());
        assertEquals(2, section(activity, R.id.recyclerCitizenSer).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.card_sr_travel).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_sr_recharge).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_banner).getVisibility());
        assertEquals(3, AppController.operatorList.size());
        assertEquals(2, AppController.circleList.size());

        // The notice shows as a dialog, found through its OK view; tapping OK closes it.
        Dialog notice = dialogWith(R.id.okTv);
        assertTrue(text(notice.findViewById(R.id.textTv)).startsWith("Maintenance on Sunday"));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.backgroundView).getVisibility());
        notice.findViewById(R.id.okTv).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void leavingHomeBeforeTheDashboardAnswersKeepsTheNoticeForLater() {
        logIn();
        MainActivity activity = openHome();
        // Moves to the account tab first so that home can be opened again, then forces the notice
        // flag on to see whether a late dashboard reply clears it.
        activity.findViewById(R.id.accountLl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.NoticePopup = true;
        // The home request is answered only after the account tab is back, and the flag must still
        // be set, so the notice is kept for a later visit.
        leaveBeforeTheReply(activity, R.id.homeLl, R.id.accountLl);
        assertTrue(activity.NoticePopup);
    }

    @Test
    public void dashboardRefusalShowsTheServerMessage() {
        logIn();
        // A changed stored password makes the server refuse the dashboard call, and its message is
        // shown just as it was sent.
        new PrefManager(context).setString("password_", "changed");
        MainActivity activity = open();
        await(() -> snackbarText(activity) != null);
        assertEquals("Invalid Login ID or Password", snackbarText(activity));
    }

    @Test
    public void offlineAsksToRetryOrCloses() {
        logIn();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity offers retry or close. Retry hides the first dialog;
        // the dialog found next has a cancel view, and cancel finishes the activity.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = open();
        Dialog offline = dialogWith(R.id.retryTv);
        offline.findViewById(R.id.retryTv).performClick();
        assertFalse(offline.isShowing());
        dialogWith(R.id.cancelTv).findViewById(R.id.cancelTv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serviceTileOpensTheScreenOfItsServiceTypeId() {
        logIn();
        MainActivity activity = openHome();
        RecyclerView financial = section(activity, R.id.recyclerFinanceServices);
        // Positions 0 and 1 of the financial section lead to money transfer with Frag_Type 116 and
        // to a web page with 14.
        financial.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertOpened(activity, DMRActivity.class, 116);
        financial.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpened(activity, WebViewActivity.class, 14);

        HomePageFragment home = (HomePageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
        // Service type IDs are passed in directly. 11 opens recharge with 11, 9 opens a web page
        // with 126, and 25 opens the under-construction screen, whose Frag_Type is not checked.
        home.handleServiceClick(11);
        assertOpened(activity, RechargeActivity.class, 11);
        home.handleServiceClick(9);
        assertOpened(activity, WebViewActivity.class, 126);
        home.handleServiceClick(25);
        assertOpened(activity, UnderConstractionActivity.class, 0);
    }

    @Test
    public void quickActionOpensFundTransfer() {
        logIn();
        MainActivity activity = open();
        activity.findViewById(R.id.img_fundTransfer).performClick();
        assertOpened(activity, FundRequestActivity.class, 108);
    }

    @Test
    public void bottomBarSwapsFragmentIconAndColour() {
        logIn();
        MainActivity activity = open();
        activity.findViewById(R.id.accountLl).performClick();
        // The fragment swap is posted, so the looper is idled before the container is read.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof MyAccountsFragment);
        assertEquals("My Account", activity.getTitle().toString());
        // Icons are compared by the resource each drawable was made from. The tapped tab gets its
        // active icon and the primary colour, the other tab its plain icon and grey.
        assertEquals(R.drawable.myaccount_active, shadowOf(((ImageView) activity.findViewById(R.id.accountIv)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.home, shadowOf(((ImageView) activity.findViewById(R.id.homeIv)).getDrawable()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), ((TextView) activity.findViewById(R.id.accountTv)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.colorGrey), ((TextView) activity.findViewById(R.id.homeTv)).getCurrentTextColor());
    }

    @Test
    public void drawerRowsOpenPagesAndLogoutAsksFirst() {
        logIn();
        MainActivity activity = open();
        header(activity, R.id.newsEventsRl).performClick();
        assertOpened(activity, WebViewActivity.class, 121);

        header(activity, R.id.logoutRl).performClick();
        // Declining the logout question leaves the activity open and the session as it was.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertTrue(new PrefManager(context).getIsLogin());

        header(activity, R.id.logoutRl).performClick();
        // Confirming logs out: the activity finishes, the login flag clears and the stored name
        // becomes empty.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertFalse(new PrefManager(context).getIsLogin());
        assertEquals("", new PrefManager(context).getString("Name_"));
    }

    @Test
    public void drawerAndOptionsMenusOpenTheirScreens() {
        logIn();
        MainActivity activity = open();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // The drawer item handler is called directly, without a drawer tap.
        activity.onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_Pin));
        assertOpened(activity, ProfileSettingActivity.class, 102);

        shadowOf(activity).clickMenuItem(R.id.action_Notification);
        assertOpened(activity, NotificationActivity.class, 0);
    }
}
