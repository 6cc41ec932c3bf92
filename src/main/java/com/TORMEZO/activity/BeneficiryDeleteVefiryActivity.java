/*
 * Confirms a beneficiary deletion by sending the OTP the user types in. The submit button runs a
 * loose length check and then callAPISubmitOTP, which accepts only exactly six trimmed characters.
 * It then posts a "BeneficiaryDelete_Validate" request with the session login, the remitter from
 * AppController and the BeneficiaryId extra of the launching intent. A "TXN" status closes the
 * screen; any other status shows the server message as a toast, and a network failure shows its
 * message in a snackbar.
 */
package com.TORMEZO.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.TORMEZO.R;
import com.TORMEZO.controller.AppController;
import com.TORMEZO.utils.PrefManager;
import com.TORMEZO.utils.Utitlity;
import com.TORMEZO.web_service.RetrofitBuilder;
import com.TORMEZO.web_service.model.API_DMR_Service;
import com.TORMEZO.web_service.model.GetBeneficryDeleteValidateResponseBean;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiryDeleteVefiryActivity extends AppCompatActivity implements View.OnClickListener {
    public PrefManager prefManager;
    public ProgressDialog progressDialog;
    private TextInputEditText edt_Password;
    private FloatingActionButton btn_Submit;
    private String mParam1;
    private String mParam2;
    private TextInputLayout input_Password;
    public Context context;
    String loginID = "";
    public String password = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiry_delete_vefiry);
        bindView();
    }

    private void bindView() {
        context = this;
        prefManager = new PrefManager(context);
        // The single dialog shown during the OTP request, dismissed by both callbacks and by the
        // catch.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        edt_Password = findViewById(R.id.edt_Password);
        input_Password = findViewById(R.id.input_Password);
        btn_Submit = findViewById(R.id.fb_Password);
        btn_Submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v==btn_Submit){
            input_Password.setErrorEnabled(false);
            // The previous error is cleared on every press, so a corrected entry does not keep an
            // old message.
            input_Password.setError("");

            // Rejects a missing value or one of three characters or fewer after trimming. Lengths
            // four and five pass here but fail the exact-six check in callAPISubmitOTP: "12345"
            // gets the snackbar there, while "123" gets the field error here.
            if (edt_Password.getText() == null || edt_Password.getText().toString().trim().length() <= 3) {
                input_Password.setErrorEnabled(true);
                input_Password.setError(context.getResources().getString(R.string.enter_6digOtp));
                return;
            }

            callAPISubmitOTP();
        }

    }



    private void callAPISubmitOTP() {
        try {
            // Only exactly six trimmed characters send a request; e.g. "1234567" skips the network
            // call and shows the snackbar below.
            if (edt_Password.getText() != null && !edt_Password.getText().toString().trim().equalsIgnoreCase("") && edt_Password.getText().toString().trim().length() == 6) {

                progressDialog.show();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ActionName", "BeneficiaryDelete_Validate");
                jsonObject.put("LoginID", AppController.loginId);
                jsonObject.put("LoginPassword", AppController.loginPassword);
                jsonObject.put("RemitterMobile", AppController.remitterBean.getMobile());
                jsonObject.put("RemitterId", AppController.remitterBean.getId());
                // The beneficiary to delete comes only from the launching intent's "BeneficiaryId"
                // extra.
                jsonObject.put("BeneficiaryId", getIntent().getStringExtra("BeneficiaryId"));
                jsonObject.put("OTP", edt_Password.getText().toString().trim());
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("RequestJson", jsonObject.toString());
                API_DMR_Service apiDmrService =
                        RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
                apiDmrService.getBeneficiryDeleteValidate(hashMap).enqueue(new Callback<GetBeneficryDeleteValidateResponseBean>() {
                    @Override
                    public void onResponse(Call<GetBeneficryDeleteValidateResponseBean> call, Response<GetBeneficryDeleteValidateResponseBean> response) {
                        progressDialog.dismiss();
                        if (response != null) {

                            if (response.body() != null) {
                                if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {
                                    // On success the screen closes without any message.
                                    finish();
                                }else {
                                    // Server-side rejections, such as a wrong OTP, show the
                                    // returned message as a toast and leave the screen open for
                                    // another try.
                                    Utitlity.getInstance().showToast(context,response.body().getMessage());
                                }

                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<GetBeneficryDeleteValidateResponseBean> call, Throwable t) {
                        progressDialog.dismiss();
                        // Network failures show the throwable's message rather than a fixed text.
                        Utitlity.getInstance().showSnackBar(t.getMessage(), BeneficiryDeleteVefiryActivity.this);
                    }
                });
            } else {
                Utitlity.getInstance().showSnackBar("Enter valid 6 ditg. OTP", BeneficiryDeleteVefiryActivity.this);
            }
        } catch (Exception e) {
            // Also covers a failure while building the request, such as a null
            // AppController.remitterBean, after the dialog was already shown.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
