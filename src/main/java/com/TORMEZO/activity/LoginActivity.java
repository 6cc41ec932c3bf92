package com.TORMEZO.activity;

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
        try {
            bindView();
            checkLogin();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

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

    public void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fs = fm.beginTransaction();
        fs.replace(R.id.container_main, fragment).commit();
    }

    private void bindView() {
        context = this;
        prefManager = new PrefManager(context);
    }

    public void OpenWebview(int FragType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Frag_Type", FragType);
        startActivity(intent);
    }

    public void setTitleName(String title) {
    }
}
