/*
 * Looks up a remitter by mobile, lists its beneficiaries, and lets the user add one or start
 * deleting one. A successful RemitterDetails reply is stored in AppController.remitterBean, and
 * its mobile is kept in remitterMobile. onResume repeats the lookup with that mobile, so the list
 * is refreshed whenever the user comes back from the add or delete screens. A list tap asks for
 * confirmation, then BeneficiaryDelete builds its request from AppController.remitterBean, so a
 * lookup must have succeeded first; a TXN reply opens the OTP screen with the beneficiary's id.
 * Each network call shows the shared progress dialog and dismisses it on every outcome.
 */
package com.TORMEZO.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.TORMEZO.R;
import com.TORMEZO.controller.AppController;
import com.TORMEZO.utils.Utitlity;
import com.TORMEZO.web_service.RetrofitBuilder;
import com.TORMEZO.web_service.model.API_DMR_Service;
import com.TORMEZO.web_service.model.BaseResponseBean;
import com.TORMEZO.web_service.model.GetRemitterDetailsResponseBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Domestic money transfer: finds the remitter by mobile, lists its beneficiaries, adds one through
 * AddBeneficiaryActivity and deletes one through an OTP confirmed in BeneficiryDeleteVefiryActivity.
 */
public class DMRActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    /**
     * One non-cancelable dialog is reused by both calls; each call shows it, and each of its three
     * exits (reply, failure, exception) dismisses it.
     */
    public ProgressDialog progressDialog;
    private TextInputLayout input_RemitterMobile;
    private EditText edt_RemitterMobile;
    private Button btn_search, btn_addBeneficiary;
    private TextView txt_remitterName;
    private ListView lv_beneficiary;
    /**
     * Null until the first successful lookup, then the very list given to the adapter, so a row's
     * position indexes it directly.
     */
    private List<GetRemitterDetailsResponseBean.BeneficiaryBean> beneficiaries;
    /** The mobile of the remitter found on this screen, reloaded on every return to it. */
    private String remitterMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmr);
        bindView();
    }

    private void bindView() {
        context = this;
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        input_RemitterMobile = findViewById(R.id.input_RemitterMobile);
        edt_RemitterMobile = findViewById(R.id.edt_RemitterMobile);
        btn_search = findViewById(R.id.btn_search);
        btn_addBeneficiary = findViewById(R.id.btn_addBeneficiary);
        txt_remitterName = findViewById(R.id.txt_remitterName);
        lv_beneficiary = findViewById(R.id.lv_beneficiary);
        btn_search.setOnClickListener(this);
        btn_addBeneficiary.setOnClickListener(this);
        // position comes from the adapter built on beneficiaries, so it indexes the same list;
        // rows exist only after a lookup has filled both.
        lv_beneficiary.setOnItemClickListener((parent, view, position, id) -> confirmDelete(beneficiaries.get(position)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // remitterMobile is set only by a successful lookup, so the onResume that follows onCreate
        // makes no call; later resumes reload the last remitter found.
        if (remitterMobile != null) {
            callAPIRemitterDetails(remitterMobile);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btn_search) {
            input_RemitterMobile.setErrorEnabled(false);
            // checkEmpty is false for an empty or all-space field, which stops the search with a
            // field error instead of a request.
            if (!Utitlity.getInstance().checkEmpty(edt_RemitterMobile)) {
                input_RemitterMobile.setErrorEnabled(true);
                input_RemitterMobile.setError("Enter Remitter Mobile");
                return;
            }
            callAPIRemitterDetails(edt_RemitterMobile.getText().toString().trim());
        } else if (view == btn_addBeneficiary) {
            // The add screen opens without extras; a successful lookup is what makes this button
            // visible.
            startActivity(new Intent(context, AddBeneficiaryActivity.class));
        }
    }

    private void callAPIRemitterDetails(final String mobile) {
        try {
            progressDialog.show();
            // The fields go into one JSON object, together with the login held in AppController,
            // and its text is sent as the single RequestJson form value.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "RemitterDetails");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("RemitterMobile", mobile);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("RequestJson", jsonObject.toString());
            API_DMR_Service apiDmrService = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            // enqueue returns at once; Retrofit runs the callback later on the main thread, so the
            // views can be touched there.
            apiDmrService.getRemitterDetails(hashMap).enqueue(new Callback<GetRemitterDetailsResponseBean>() {
                @Override
                public void onResponse(Call<GetRemitterDetailsResponseBean> call, Response<GetRemitterDetailsResponseBean> response) {
                    progressDialog.dismiss();
                    // A missing body, for example on an error HTTP status, ends the call with only
                    // the dialog dismissed and no message.
                    if (response.body() == null) {
                        return;
                    }
                    // TXN, in any letter case, is the success status; any other status shows the
                    // server's message in a snackbar.
                    if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {
                        AppController.remitterBean = response.body().getData();
                        // Stored only on success, so after a failed search onResume still reloads
                        // the last remitter found.
                        remitterMobile = mobile;
                        txt_remitterName.setText(AppController.remitterBean.getName());
                        btn_addBeneficiary.setVisibility(View.VISIBLE);
                        // A new adapter each time replaces the rows of any earlier remitter.
                        beneficiaries = AppController.remitterBean.getBeneficiaries();
                        lv_beneficiary.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, beneficiaries));
                    } else {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), DMRActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<GetRemitterDetailsResponseBean> call, Throwable t) {
                    // Network failures are silent apart from dismissing the dialog.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Reached if building the request throws, for example a JSONException from put;
            // dismissing here keeps the screen from staying blocked behind the dialog.
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    private void confirmDelete(final GetRemitterDetailsResponseBean.BeneficiaryBean beneficiary) {
        // The dialog cannot be cancelled, so the user must answer; only Yes starts the deletion,
        // and No just closes it.
        Utitlity.getInstance().ShowDialogNoCancable(context, "Delete Beneficiary", "No", "Yes",
                "Do you want to delete " + beneficiary + "?", new DialogClickListner() {
                    @Override
                    public void onDialogClick(boolean isYes) {
                        if (isYes) {
                            callAPIBeneficiaryDelete(beneficiary.getId());
                        }
                    }
                });
    }

    /** The server sends the remitter an OTP, which the next screen takes to confirm the deletion. */
    private void callAPIBeneficiaryDelete(final String beneficiaryId) {
        try {
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "BeneficiaryDelete");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            // Remitter fields come from the last successful lookup, not from the search field, so
            // they match the listed beneficiaries.
            jsonObject.put("RemitterMobile", AppController.remitterBean.getMobile());
            jsonObject.put("RemitterId", AppController.remitterBean.getId());
            jsonObject.put("BeneficiaryId", beneficiaryId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("RequestJson", jsonObject.toString());
            API_DMR_Service apiDmrService = RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            apiDmrService.getBeneficiryDelete(hashMap).enqueue(new Callback<BaseResponseBean>() {
                @Override
                public void onResponse(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                    progressDialog.dismiss();
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {
                        // On TXN the OTP screen gets the id under the BeneficiaryId key; the list
                        // is refreshed through onResume when the user returns.
                        Intent intent = new Intent(context, BeneficiryDeleteVefiryActivity.class);
                        intent.putExtra("BeneficiaryId", beneficiaryId);
                        startActivity(intent);
                    } else {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), DMRActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
