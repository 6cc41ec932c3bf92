/*
 * Shows one of many server-hosted content pages inside a WebView, picked by an integer "Frag_Type"
 * passed in the launching intent's extras. onCreate inflates the layout. bindView then finds the
 * WebView, turns on the action bar's up arrow and reads the code. After that, handleFragment maps
 * the code to a page type and screen title, builds the URL from the static reseller and login
 * values in AppController, and loads it. Pages whose URL carries the login are sent as a POST over
 * HTTPS rather than a GET. The up arrow acts like the system back key.
 */
package com.TORMEZO.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.TORMEZO.R;
import com.TORMEZO.controller.AppController;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Code read from the "Frag_Type" extra. It keeps 0 when the extra is absent, and 0 matches no
     * branch in handleFragment.
     */
    private int fragmentType = 0;
    /**
     * Page address built by handleFragment. It starts empty and stays empty when the code matches
     * no branch; the empty string has no "&LoginID=", so it is what reaches loadUrl.
     */
    private String url = "";
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before bindView runs, because findViewById looks up the WebView
        // inside it.
        setContentView(R.layout.activity_web_view);
        // Must run before handleFragment, since it sets webView and fragmentType, which
        // handleFragment reads.
        bindView();
        // set the view from the fragmentType
        handleFragment();
    }

    private void bindView() {
        webView = findViewById(R.id.webView);
        try {
            // If the theme gives no action bar, this returns null and the next line throws. The
            // catch below then skips the extras read as well, so fragmentType stays 0 and no
            // branch matches.
            ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.setHomeButtonEnabled(true);      //for back button
            supportActionBar.setDisplayHomeAsUpEnabled(true); //for back button

            Bundle bundle = getIntent().getExtras(); // get argument from intent;

            // With no extras or no "Frag_Type" key, fragmentType keeps its default of 0.
            if (bundle != null && bundle.containsKey("Frag_Type"))
                fragmentType = bundle.getInt("Frag_Type");

        } catch (Exception ex) {
            // A failure here is only logged. The activity carries on with whatever was set before
            // the throw.
            ex.printStackTrace();
        }
    }

    private void handleFragment() {
        try {
            // Each branch pairs a code with a page type and a title, and the codes are tested in
            // no numeric order. Codes 112, 113, 120, 143 and 145 send only ResellerMsrNo. Every
            // other branch also appends LoginID and LoginPassword, and that decides between GET
            // and POST at the end. Codes 113 and 134 both ask for type=TermsAndConditions; only
            // 134 adds the login.
            if (fragmentType == 112) {
                setTitleBar("FAQ's");
                // The AppController values are static fields read at this moment. They must hold
                // their values before this activity starts, or the request carries whatever they
                // are then. Within a branch, setting the title before or after the URL makes no
                // difference.
                url="http://portal.example/ApiServices/Mobile/App_Content.aspx?type=FAQ&ResellerMsrNo="+ AppController.resellerMsrNo+"";
            }

            else if (fragmentType == 113) {
                url="http://portal.example/ApiServices/Mobile/App_Content.aspx?type=TermsAndConditions&ResellerMsrNo="+ AppController.resellerMsrNo+"";
                setTitleBar("Terms & Conditions");
            }

            else if (fragmentType == 114) {
                // From here on, the login pair is always the last part of the URL. The POST split
                // at the end relies on that, taking everything from "&LoginID=" onward as the
                // body.
                url="http://portal.example/ApiServices/Mobile/App_Content.aspx?type=DMT&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Domestic Money Transfer");
            }

            else if (fragmentType == 123) {
                url="http://portal.example/ApiServices/Mobile/App_Content.aspx?type=AboutUs&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("About Us");
            }

            else if (fragmentType == 14) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=AEPS&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Micro ATM AEPS");
            }

            else if (fragmentType == 120) {
                url="http://portal.example/ApiServices/Mobile/App_Content.aspx?type=DMT_Terms&ResellerMsrNo="+ AppController.resellerMsrNo+"";
                setTitleBar("Terms and Conditions");
            }
            else if (fragmentType == 145) {
                url="http://portal.example/ApiServices/Mobile/App_Content.aspx?type=FORGOT&ResellerMsrNo="+ AppController.resellerMsrNo+"";
                setTitleBar("Forgot Password/TPIN");
            }
            else if (fragmentType == 143) {
                url="http://portal.example/ApiServices/Mobile/App_Content.aspx?type=PartnerTermsAndConditions&ResellerMsrNo="+ AppController.resellerMsrNo+"";
                setTitleBar("Terms and Conditions");
            }

            else if (fragmentType == 121) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=NewsAndEvents&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("News & Events");
            }

            else if (fragmentType == 122) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=HelpAndSupport&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Help & Support");
            }

            else if (fragmentType == 124) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=ContactUs&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Contact Us");
            }

            else if (fragmentType == 125) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=Feedback&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Feedback");
            }

            else if (fragmentType == 126) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=Offline&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Offline Services");
            }

            else if (fragmentType == 127) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=BBPS&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("BBPS");
            }

            else if (fragmentType == 128) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=PANUTI&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Pancard (UTI)");
            }

            else if (fragmentType == 129) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=PANNSDL&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Pancard (NSDL)");
            }

            else if (fragmentType == 130) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=DSC&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Digital Signature");
            }

            else if (fragmentType == 131) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=BUS&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Bus");
            }

            else if (fragmentType == 132) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=Flight&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Flight");
            }

            else if (fragmentType == 133) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=HOTEL&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Hotel");
            }

            else if (fragmentType == 135) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=Grievance&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Grievance");
            }

            else if (fragmentType == 134) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=TermsAndConditions&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Terms & Conditions");
            }

            else if (fragmentType == 136) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=PrivacyPolicy&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Privacy Policy");
            }

            else if (fragmentType == 137) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=CancellationAndRefund&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Cancellation & Refund");
            }

            else if (fragmentType == 139) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=MyMember&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("My Member");
            }

            else if (fragmentType == 138) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=MyPackage&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("My Package");
            }

            else if (fragmentType == 140) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=MyBankAccount&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("My Bank Account");
            }

            else if (fragmentType == 141) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=MyKYC&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("My KYC");
            }

            else if (fragmentType == 142) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=DownlineBalance&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Downline Balance");
            }

            else if (fragmentType == 144) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=ProfitReport&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Profit Report");
            }

            else if (fragmentType == 146) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=MyOutlet&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("My Outlet");
            }

            else if (fragmentType == 147) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=2StepVerification&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("2-Step Verification");
            }

            else if (fragmentType == 148) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=DTHConnection&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("DTH Connection");
            }

            else if (fragmentType == 149) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=mPOS&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("mPOS");
            }

            else if (fragmentType == 150) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=Shopping&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Shopping");
            }

            else if (fragmentType == 151) {
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=DMT_Charges&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar("Rates & Charges");
            }
            else if (fragmentType == 152) {
                // Last branch. Any code not listed above falls through with url still empty and
                // the title unchanged.
                url="http://portal.example//ApiServices/Mobile/App_Content.aspx?type=DMT_ProfitReport&ResellerMsrNo="+ AppController.resellerMsrNo+"&LoginID="+ AppController.loginId+"&LoginPassword="+ AppController.loginPassword+"";
                setTitleBar(" DMT Profit Report");
            }


            // Reached for every code, matched or not, as long as nothing above threw.
            if (url != null) {
                // A page that needs the login gets it in a POST body over HTTPS, not in its URL.
                int login = url.indexOf("&LoginID=");
                // When "&LoginID=" is absent, the URL is loaded unchanged with a GET, keeping its
                // http scheme.
                if (login < 0) {
                    webView.loadUrl(url);
                } else {
                    webView.postUrl(url.substring(0, login).replace("http:", "https:"), url.substring(login + 1).getBytes());
                }
                // JavaScript and the client are applied after the load call has been issued. With
                // a plain WebViewClient set, links and redirects open inside this WebView instead
                // of being handed to another app.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
            }

        } catch (Exception ex) {
            // Exceptions are only logged. A failure before the load leaves the WebView blank under
            // whatever title was already set.
            ex.printStackTrace();
        }
    }



    /**
     * Thin wrapper over Activity.setTitle; the text appears in the action bar enabled in bindView.
     */
    private void setTitleBar(String title){
        setTitle(title);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow that bindView turns on.
        switch (item.getItemId()) {

            case android.R.id.home:
                // Treats up the same as back. By default that finishes this activity and returns
                // to the screen that launched it, and returning true marks the tap as handled.
                super.onBackPressed();
                return true;

            default:
                // Any other menu item gets the default handling from the superclass.
                return super.onOptionsItemSelected(item);
        }

    }
}
