/*
 * Hosts the main screen. It provides a toolbar with a navigation drawer, a custom drawer header
 * holding the profile and link rows, a bottom bar whose five tabs swap fragments in
 * container_main, and a toolbar menu. The profile header is filled from the PrefManager keys saved
 * by LoginActivity at login. On every resume the activity asks the server for the balance, using
 * the saved credentials, and stores it in the static AppController.balance. Other screens are
 * opened through intents that carry an int under "Frag_Type", and the receiving activity decides
 * what that number means. Logout clears PrefManager after a confirmation dialog.
 */
package com.TORMEZO.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.TORMEZO.R;
import com.TORMEZO.controller.AppController;
import com.TORMEZO.fragment.HistoryFragment;
import com.TORMEZO.fragment.HomePageFragment;
import com.TORMEZO.fragment.MyAccountsFragment;
import com.TORMEZO.fragment.MyWalletFragment;
import com.TORMEZO.fragment.QRscanFragment;
import com.TORMEZO.utils.CircleTransform;
import com.TORMEZO.utils.CustomAlertDialog;
import com.TORMEZO.utils.PrefManager;
import com.TORMEZO.utils.Utitlity;
import com.TORMEZO.web_service.APIService;
import com.TORMEZO.web_service.RetrofitBuilder;
import com.TORMEZO.web_service.model.GetBalanceResponseBean;
import com.TORMEZO.web_service.model.GetDashboardResponseBean;
import com.TORMEZO.web_service.model.GetLoginDetailResponseBean;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Created once in bindView and reused by every balance request.
     */
    public ProgressDialog progressDialog;
    public PrefManager prefManager;
    List<GetDashboardResponseBean.DataBean.ServiceTypeArrayBean> activeService = new ArrayList<>();
    private Context context;

    private ImageView homeIv, accountIv, scanQRIv, myMoneyIv, historyIv;
    private TextView homeTv, accountTv, scanQRTv, myMoneyTv, historyTv;
    private LinearLayout homeLl, accountLl, scanQRLl, myMoneyLl, historyLl;

    private RelativeLayout newsEventsRl, helpSupportRl, aboutUsRl, contactUsRl, rateUsRl,
            shareAppRl, feedbackRl, faqsRl, logoutRl;
    private ImageView imageView, newsEventsIv, helpSupportIv, aboutUsIv, contactUsIv, rateUsIv, shareAppIv, feedbackIv, faqsIv, logoutIv;
    private TextView userNameTv, contactNoTv, emailTv, lastLoginTv, newsEventsTv, helpSupportTv, aboutUsTv, contactUsTv, rateUsTv,
            shareAppTv, feedbackTv, faqsTv, logoutTv;

    private String balance = "";
    public boolean NoticePopup = true;
    /**
     * Kept from onCreateOptionsMenu.
     */
    private Menu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must run before handleNavigationView, because setProfileData reads prefManager.
        bindView();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // Ties the drawer to the toolbar's navigation icon; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // Header rows are plain views, not menu items, so their taps go to onClick rather than
        // onNavigationItemSelected.
        handleNavigationView(navigationView);
        // Binds the bottom bar before any tap can reach onClick, which uses these views.
        itemFindBottomMenu();
        setByDefault();
    }

    private void itemFindBottomMenu() {
        homeLl = findViewById(R.id.homeLl);
        homeIv = findViewById(R.id.homeIv);
        homeTv = findViewById(R.id.homeTv);
        accountLl = findViewById(R.id.accountLl);
        accountIv = findViewById(R.id.accountIv);
        accountTv = findViewById(R.id.accountTv);
        scanQRLl = findViewById(R.id.scanQRLl);
        scanQRIv = findViewById(R.id.scanQRIv);
        scanQRTv = findViewById(R.id.scanQRTv);
        myMoneyLl = findViewById(R.id.myMoneyLl);
        myMoneyIv = findViewById(R.id.myMoneyIv);
        myMoneyTv = findViewById(R.id.myMoneyTv);
        historyLl = findViewById(R.id.historyLl);
        historyIv = findViewById(R.id.historyIv);
        historyTv = findViewById(R.id.historyTv);

        homeLl.setOnClickListener(this);
        accountLl.setOnClickListener(this);
        scanQRLl.setOnClickListener(this);
        myMoneyLl.setOnClickListener(this);
        historyLl.setOnClickListener(this);
    }

    /**
     * Shows HomePageFragment first, without adding it to the back stack.
     */
    private void setByDefault() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container_main, new HomePageFragment()).commit();
    }

    private void handleNavigationView(NavigationView navigationView) {
        // All drawer rows and profile fields live in the first header view and are looked up
        // inside it.
        View headerView = navigationView.getHeaderView(0);

        imageView = headerView.findViewById(R.id.imageView);
        userNameTv = headerView.findViewById(R.id.userNameTv);
        contactNoTv = headerView.findViewById(R.id.contactNoTv);
        emailTv = headerView.findViewById(R.id.emailTv);
        lastLoginTv = headerView.findViewById(R.id.lastLoginTv);

        newsEventsRl = headerView.findViewById(R.id.newsEventsRl);
        newsEventsIv = headerView.findViewById(R.id.newsEventsIv);
        newsEventsTv = headerView.findViewById(R.id.newsEventsTv);

        helpSupportRl = headerView.findViewById(R.id.helpSupportRl);
        helpSupportIv = headerView.findViewById(R.id.helpSupportIv);
        helpSupportTv = headerView.findViewById(R.id.helpSupportTv);

        aboutUsRl = headerView.findViewById(R.id.aboutUsRl);
        aboutUsIv = headerView.findViewById(R.id.aboutUsIv);
        aboutUsTv = headerView.findViewById(R.id.aboutUsTv);

        contactUsRl = headerView.findViewById(R.id.contactUsRl);
        contactUsIv = headerView.findViewById(R.id.contactUsIv);
        contactUsTv = headerView.findViewById(R.id.contactUsTv);

        rateUsRl = headerView.findViewById(R.id.rateUsRl);
        rateUsIv = headerView.findViewById(R.id.rateUsIv);
        rateUsTv = headerView.findViewById(R.id.rateUsTv);

        shareAppRl = headerView.findViewById(R.id.shareAppRl);
        shareAppIv = headerView.findViewById(R.id.shareAppIv);
        shareAppTv = headerView.findViewById(R.id.shareAppTv);

        feedbackRl = headerView.findViewById(R.id.feedbackRl);
        feedbackIv = headerView.findViewById(R.id.feedbackIv);
        feedbackTv = headerView.findViewById(R.id.feedbackTv);

        faqsRl = headerView.findViewById(R.id.faqsRl);
        faqsIv = headerView.findViewById(R.id.faqsIv);
        faqsTv = headerView.findViewById(R.id.faqsTv);

        logoutRl = headerView.findViewById(R.id.logoutRl);
        logoutIv = headerView.findViewById(R.id.logoutIv);
        logoutTv = headerView.findViewById(R.id.logoutTv);

        newsEventsRl.setOnClickListener(this);
        helpSupportRl.setOnClickListener(this);
        aboutUsRl.setOnClickListener(this);
        contactUsRl.setOnClickListener(this);
        rateUsRl.setOnClickListener(this);
        shareAppRl.setOnClickListener(this);
        feedbackRl.setOnClickListener(this);
        faqsRl.setOnClickListener(this);
        logoutRl.setOnClickListener(this);

        setProfileData();
    }

    /**
     * Fills the header from the strings LoginActivity saved; an empty stored email hides the email
     * line.
     */
    private void setProfileData() {
        bindProfileImg(imageView);
        String mobileNo = prefManager.getString("MobileNo_");
        contactNoTv.setText(mobileNo);

        String userName = prefManager.getString("Name_");
        userNameTv.setText("Hi, " + userName);

        String email = prefManager.getString("Email_");
        if (!email.equalsIgnoreCase("")) {
            emailTv.setText(prefManager.getString("Email_"));
        } else
            emailTv.setVisibility(View.GONE);

        // Gson returns null for empty input, so the null check leaves the last-login line unset
        // when no profile was stored.
        GetLoginDetailResponseBean.DataBean profile = new Gson().fromJson(prefManager.getString("CompletedProfile_"), GetLoginDetailResponseBean.DataBean.class);
        if (profile != null) {
            lastLoginTv.setText("Last Login : " + profile.getLastLoginDate());
        }
    }

    /**
     * The stored image name is appended to a fixed base address. Picasso loads it asynchronously,
     * crops it to a circle and shows person_img while loading or on error.
     */
    private void bindProfileImg(ImageView imageView) {
        try {
            String profilepic = prefManager.getString("MemberImage");
            String profilepic_url = "http://images.example/" + profilepic;
            Picasso.get().load(profilepic_url)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.person_img)
                    .error(R.drawable.person_img)
                    .into(imageView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets up the PrefManager and the shared progress dialog that later steps rely on.
     */
    private void bindView() {
        context = this;
        prefManager = new PrefManager(context);
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait...");
        setTitle("Home");
    }

    private void underConstIntent() {
        startActivity(new Intent(context, UnderConstractionActivity.class));
    }

    /**
     * Back first closes an open drawer and leaves the activity only when the drawer is shut.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each drawer item maps to one launcher and a Frag_Type number. The number is read by the
     * target activity, so 112 opens FAQ content in WebViewActivity but is handled separately by
     * NormalActivity for My Commission.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            // home is already shown, only the drawer is closed
        } else if (id == R.id.nav_Pin) {
            profileSettingIntent(102);
        } else if (id == R.id.nav_ChangePassword) {
            profileSettingIntent(101);
        } else if (id == R.id.nav_share) {
            underConstIntent();
        } else if (id == R.id.nav_RechargeHisty) {
            historyIntent(105);
        } else if (id == R.id.nav_Profile) {
            profileSettingIntent(103);
        } else if (id == R.id.nav_TermsCondi) {
            CallIntentWebView(113);
        } else if (id == R.id.nav_FAQ) {
            CallIntentWebView(112);
        } else if (id == R.id.nav_MyCommission) {
            CallIntentNormal(112);
        }else if (id == R.id.nav_LogOut) {
            // Confirming clears PrefManager and finishes this activity, and no other screen is
            // started; "No" only closes the dialog.
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(context,"Are you sure",
                    "No","Yes","Do you want ot exit?",
                    new DialogClickListner() {
                        @Override
                        public void onDialogClick(boolean isConfirm) {
                            if (isConfirm) {
                                prefManager.clear();
                                finish();
                            }
                        }
                    });
            customAlertDialog.show();
        }else if (id == R.id.nav_FundRequestHistory) {
            fundRequestIntent(107);
        } else if (id == R.id.nav_FundRequestDownline) {
            fundRequestIntent(109);
        } else if (id == R.id.nav_DisputSattelment) {
            historyIntent(115);
        } else if (id == R.id.nav_AcceptPaymetn) {
            underConstIntent();
        }else if (id == R.id.nav_DownlineFundTransfer) {
            fundRequestIntent(110);
        }
        // Every selection, even an unmatched id, closes the drawer and returns true so the item is
        // shown as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Each of these launchers differs only in the target activity, and each passes the number
     * under "Frag_Type".
     */
    public void CallIntentNormal(int FragType) {
        Intent intent = new Intent(context, NormalActivity.class);
        intent.putExtra("Frag_Type", FragType);
        startActivity(intent);
    }

    public void CallIntentWebView(int FragType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Frag_Type", FragType);
        startActivity(intent);
    }

    public void historyIntent(int FragType) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("Frag_Type", FragType);
        startActivity(intent);
    }

    public void fundRequestIntent(int FragType) {
        Intent intent = new Intent(context, FundRequestActivity.class);
        intent.putExtra("Frag_Type", FragType);
        startActivity(intent);
    }

    public void profileSettingIntent(int FragType) {
        Intent intent = new Intent(context, ProfileSettingActivity.class);
        intent.putExtra("Frag_Type", FragType);
        startActivity(intent);
    }

    /**
     * Sends the same request format as the login, with ActionName "GetBalance" and the credentials
     * LoginActivity saved under "userID_" and "password_".
     */
    private void CallAPIGetBalance() {
        try {
            progressDialog.show();
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            HashMap<String, String> hashMap = new HashMap<>();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "GetBalance");
            jsonObject.put("LoginPassword", prefManager.getString("password_"));
            jsonObject.put("LoginID", prefManager.getString("userID_"));

            hashMap.put("RequestJson", jsonObject.toString());

            Call<GetBalanceResponseBean> call = apiService.getBalance(hashMap);
            call.enqueue(new Callback<GetBalanceResponseBean>() {
                @Override
                public void onResponse(Call<GetBalanceResponseBean> call, Response<GetBalanceResponseBean> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        // Only status "0" updates the balance, taken from the first data entry.
                        // Any other status, a null body or a failure leaves AppController.balance
                        // unchanged.
                        if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                            List<GetBalanceResponseBean.DataBean> dataBeanList = response.body().getData();
                            AppController.balance = dataBeanList.get(0).getBalance();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetBalanceResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes the balance each time the screen comes back to the foreground, for example after
     * returning from another activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        CallAPIGetBalance();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_Notification:
                startActivity(new Intent(context, NotificationActivity.class));
                return true;
            // This toolbar action opens UnderConstractionActivity; the scanQRLl bottom tab is
            // where QRscanFragment is shown.
            case R.id.action_ScanQR:
                startActivity(new Intent(context, UnderConstractionActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Bottom tabs reset all five tabs through setDefaultIcon, then highlight the tapped one and
     * set the title. Header rows start other activities, the share chooser or the logout dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.homeLl:
                setDefaultIcon();
                setTitle("Home");
                homeIv.setImageResource(R.drawable.home_active);
                homeTv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // The fragment is replaced only if a different type is showing, so tapping the
                // active tab keeps its current fragment and state.
                if (!(getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof HomePageFragment)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new HomePageFragment()).commit();
                }
                break;

            case R.id.accountLl:
                setDefaultIcon();
                setTitle("My Account");
                accountIv.setImageResource(R.drawable.myaccount_active);
                accountTv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                if (!(getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof MyAccountsFragment)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new MyAccountsFragment()).commit();
                }

                break;

            case R.id.scanQRLl:
                setTitle("Scan QR");
                setDefaultIcon();
                scanQRIv.setImageResource(R.drawable.qrscan_active);
                scanQRTv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                if (!(getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof QRscanFragment)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new QRscanFragment()).commit();
                }
                break;

            case R.id.myMoneyLl:
                setTitle("My Wallet");
                setDefaultIcon();
                myMoneyIv.setImageResource(R.drawable.mywallet_active);
                myMoneyTv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                if (!(getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof MyWalletFragment)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new MyWalletFragment()).commit();
                }

                break;

            case R.id.historyLl:
                setTitle("My History");
                setDefaultIcon();
                historyIv.setImageResource(R.drawable.history_active);
                historyTv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                if (!(getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof HistoryFragment)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new HistoryFragment()).commit();
                }

                break;

            // These header rows open WebViewActivity, each with its own Frag_Type number; FAQs
            // reuse 112, the same number as the drawer's FAQ item.
            case R.id.newsEventsRl:
                CallIntentWebView(121);
                break;
            case R.id.helpSupportRl:
                CallIntentWebView(122);
                break;
            case R.id.aboutUsRl:
                CallIntentWebView(123);
                break;
            case R.id.contactUsRl:
                CallIntentWebView(124);
                break;
            case R.id.rateUsRl:
                // startActivity throws when no installed app can view the store link; the catch
                // then shows a toast instead of crashing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.TORMEZO")));
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Oh no, we've lost you! Please check your internet connection.", Toast.LENGTH_LONG).show();
                    ex.printStackTrace();
                }
                break;
            // Shares the store link as plain text through the system chooser.
            case R.id.shareAppRl:
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.TORMEZO");
                startActivity(Intent.createChooser(intent, "Share Via"));
                break;
            case R.id.feedbackRl:
                CallIntentWebView(125);
                break;

            case R.id.faqsRl:
                CallIntentWebView(112);
                break;

            case R.id.logoutRl:
                // Works like the drawer's logout, but the confirm button reads "Yes Sure".
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(context,"Are you sure",
                        "No","Yes Sure","Do you want ot exit?",
                        new DialogClickListner() {
                            @Override
                            public void onDialogClick(boolean isConfirm) {
                                if (isConfirm) {
                                    prefManager.clear();
                                    finish();
                                }
                            }
                        });
                customAlertDialog.show();

                break;
            default:
                break;
        }
    }

    /**
     * Puts all five tabs in the inactive icon and grey text, so after onClick highlights one, only
     * that tab looks active.
     */
    public void setDefaultIcon() {
        homeIv.setImageResource(R.drawable.home);
        accountIv.setImageResource(R.drawable.myaccount);
        scanQRIv.setImageResource(R.drawable.qrscan);
        myMoneyIv.setImageResource(R.drawable.mywallet);
        historyIv.setImageResource(R.drawable.history);

        homeTv.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        accountTv.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        scanQRTv.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        myMoneyTv.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        historyTv.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));

    }
}
