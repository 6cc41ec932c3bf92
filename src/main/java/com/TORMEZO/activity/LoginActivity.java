/*
 * Picks which fragment fills this login screen's container, based on the login flag kept by
 * PrefManager, and runs the login request itself. The login posts a JSON string through Retrofit
 * as one form field. On a "0" status it saves the user's profile under keys that MainActivity
 * reads back, then hands over to MainActivity. bindView has to run before checkLogin, because
 * checkLogin reads prefManager.
 */
package com.TORMEZO.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.TORMEZO.R;
import com.TORMEZO.fragment.MobileVerifyFragment;
import com.TORMEZO.fragment.PINFragment;
import com.TORMEZO.utils.PrefManager;
import com.TORMEZO.utils.Utitlity;
import com.TORMEZO.web_service.APIService;
import com.TORMEZO.web_service.RetrofitBuilder;
import com.TORMEZO.web_service.model.GetLoginDetailResponseBean;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    private TextInputEditText edt_Email, edt_password;
    private TextInputLayout input_Email, input_password;
    private Context context;
    private TextView txtTermsConditaion, txtPowerdBy;
    private PrefManager prefManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // If bindView throws, checkLogin is skipped and the container stays empty; the exception
        // is only printed.
        try {
            bindView();
            checkLogin();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A saved login shows PINFragment with a greeting built from the stored "Name_" value;
     * otherwise MobileVerifyFragment starts the flow.
     */
    private void checkLogin() {
        try {
            if (prefManager.getIsLogin()) {
                replaceFragment(new PINFragment());
                String userName = prefManager.getString("Name_");
                setTitleName("Welcome Back, " + userName);
            } else {
                replaceFragment(new MobileVerifyFragment());
                setTitleName("Verify Mobile");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Nothing is added to the back stack, so Back leaves the activity instead of returning to the
     * previous fragment.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fs = fm.beginTransaction();
        fs.replace(R.id.container_main, fragment).commit();
    }

    private void bindView() {
        context = this;
        prefManager = new PrefManager(context);
    }

    /**
     * The receiving WebViewActivity reads the int under "Frag_Type" to pick its content.
     */
    public void OpenWebview(int FragType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Frag_Type", FragType);
        startActivity(intent);
    }

    public void setTitleName(String title) {
        setTitle(title);
    }

    /**
     * The login both fragments use: on success the profile is kept in PrefManager and MainActivity
     * opens in place of this screen; otherwise the server's message shows.
     */
    public void callAPILogin(final String loginId, final String password) {
        // The dialog is created outside the try so the catch can dismiss it.
        final ProgressDialog progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait...");
        try {
            progressDialog.show();
            // The body is a JSON string such as
            // {"ActionName":"Login","LoginID":id,"LoginPassword":pw}, sent as the value of the
            // single "RequestJson" entry.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "Login");
            jsonObject.put("LoginID", loginId);
            jsonObject.put("LoginPassword", password);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("RequestJson", jsonObject.toString());
            APIService apiService = RetrofitBuilder.getRetrofitInstance().create(APIService.class);
            // enqueue returns at once; the callbacks run later, on the main thread on Android.
            apiService.getLogin(hashMap).enqueue(new Callback<GetLoginDetailResponseBean>() {
                @Override
                public void onResponse(Call<GetLoginDetailResponseBean> call, Response<GetLoginDetailResponseBean> response) {
                    progressDialog.dismiss();
                    // A missing body, as with a non-2xx reply, only dismisses the dialog and shows
                    // no message.
                    if (response.body() == null) {
                        return;
                    }
                    // Status "0" means success and is compared without regard to case.
                    if (response.body().getStatusCode().equalsIgnoreCase("0")) {
                        // Only the first entry of the data list is used.
                        GetLoginDetailResponseBean.DataBean dataBean = response.body().getData().get(0);
                        prefManager.setString("userID_", loginId);
                        prefManager.setString("password_", password);
                        prefManager.setString("Name_", dataBean.getName());
                        prefManager.setString("MobileNo_", dataBean.getMobile());
                        prefManager.setString("Email_", dataBean.getEmail());
                        prefManager.setString("MemberImage", dataBean.getMemberImage());
                        // The whole bean is kept as JSON so MainActivity.setProfileData can
                        // rebuild it with Gson.
                        prefManager.setString("CompletedProfile_", new Gson().toJson(dataBean));
                        // The flag makes checkLogin show PINFragment on the next launch, and
                        // finish keeps Back in MainActivity from returning here.
                        prefManager.setIsLogin(true);
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    } else {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), LoginActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetLoginDetailResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                    // A network or parse failure shows the Throwable's message.
                    Utitlity.getInstance().showSnackBar(t.getMessage(), LoginActivity.this);
                }
            });
        } catch (Exception ex) {
            // This catches JSONException from put and any error before enqueue, so the dialog does
            // not stay on screen.
            progressDialog.dismiss();
            ex.printStackTrace();
        }
    }
}
