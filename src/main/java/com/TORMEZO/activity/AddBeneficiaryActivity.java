/*
 * Collects a new beneficiary's name, IFSC and account number, registers them with the remittance
 * service and optionally verifies the account afterwards. onCreate binds the views and immediately
 * requests the bank list, which fills the spinner with a "Select Bank" entry followed by the banks
 * whose is_down flag is "0". Picking a bank writes its IFSC into the IFSC field and locks it. The
 * submit button checks the three fields, then posts a registration request; on a "TXN" status a
 * dialog offers verification, which posts a second request built from the same field values and
 * the session values held in AppController. All requests share one progress dialog that their
 * callbacks dismiss.
 */
package com.TORMEZO.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.TORMEZO.R;
import com.TORMEZO.adapter.AdapterBanksSpinner;
import com.TORMEZO.controller.AppController;
import com.TORMEZO.utils.Utitlity;
import com.TORMEZO.web_service.RetrofitBuilder;
import com.TORMEZO.web_service.model.API_DMR_Service;
import com.TORMEZO.web_service.model.GetBeneficiryReg_ResponeBean;
import com.TORMEZO.web_service.model.GetBeneficryACValidateResponseBean;
import com.TORMEZO.web_service.model.GetDownBankDetailsResponseBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBeneficiaryActivity extends AppCompatActivity implements View.OnClickListener {

    private TextInputLayout input_Be_ifsc;
    private TextInputLayout input_Be_AcNumber;
    private TextInputLayout input_firstName;
    private EditText edt_be_name;
    private EditText edt_be_ifsc;
    private EditText edt_be_ac_number;
    /**
     * Shared by the bank-list, registration and verification requests; each onResponse and
     * onFailure dismisses it before doing anything else.
     */
    public ProgressDialog progressDialog;
    /**
     * Backing list for the spinner; the selection listener indexes it with the spinner position,
     * so it must stay the same instance the adapter was given. After a successful bank-list
     * response, index 0 holds the placeholder.
     */
    ArrayList<GetDownBankDetailsResponseBean.DataBean> dataBeans = new ArrayList<>();
    private Context context;
    private FloatingActionButton fb_submit;
    public Spinner spinBank;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_beneficiary);
        // Must run before callAPIBankList, which uses the progress dialog and spinner that
        // bindView creates.
        bindView();

        callAPIBankList();
    }

    private void bindView() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Add New Beneficiary");
        context = this;
        // Built here so that callAPIBankList, called right after bindView, has a dialog to show.
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait");
        input_firstName = findViewById(R.id.input_firstName);
        input_Be_ifsc = findViewById(R.id.input_Be_ifsc);
        input_Be_AcNumber = findViewById(R.id.input_Be_AcNumber);
        edt_be_name = findViewById(R.id.edt_be_name);
        edt_be_ifsc = findViewById(R.id.edt_be_ifsc);
        edt_be_ac_number = findViewById(R.id.edt_be_ac_number);
        fb_submit = findViewById(R.id.fb_submit);
        spinBank = findViewById(R.id.sp_bank);
        // Only the submit button is routed to onClick; bank choice is handled by the spinner
        // listener installed once the bank list arrives.
        fb_submit.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        if (view == fb_submit) {
            // All three errors are cleared on every press, so a field fixed since the last attempt
            // stops showing its old message.
            input_Be_AcNumber.setErrorEnabled(false);
            input_Be_ifsc.setErrorEnabled(false);
            input_firstName.setErrorEnabled(false);
            // The checks run in the order name, IFSC, account number and stop at the first
            // failure, so only one error shows at a time; with both name and IFSC empty, only the
            // name field is flagged.
            if (!Utitlity.getInstance().checkEmpty(edt_be_name)) {
                input_firstName.setErrorEnabled(true);
                input_firstName.setError("Enter Valid Name");
                return;
            }
            if (!Utitlity.getInstance().checkEmpty(edt_be_ifsc)) {
                input_Be_ifsc.setErrorEnabled(true);
                input_Be_ifsc.setError("Enter Valid IFSC");
                return;
            }
            if (!Utitlity.getInstance().checkEmpty(edt_be_ac_number)) {
                input_Be_AcNumber.setErrorEnabled(true);
                input_Be_AcNumber.setError("Enter Valid Account Number");
                return;
            }
            callAPIBeneficiryRegistration();
        }
    }

    public void callAPIBankList() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            // Every request in this activity uses the same envelope: a JSON object with ActionName
            // and the session LoginID and LoginPassword, serialized into a single "RequestJson"
            // form entry.
            jsonObject.put("ActionName", "GetDownBankDetails");
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("BeneficiaryAccountNumber", "ALL");
            hashMap.put("RequestJson", jsonObject.toString());
            // Shown only after the JSON is built, so if building it throws, the empty catch below
            // has no dialog left open.
            progressDialog.show();
            API_DMR_Service apiDmrService =
                    RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            apiDmrService.getDownBank(hashMap).enqueue(new Callback<GetDownBankDetailsResponseBean>() {
                @Override
                public void onResponse(Call<GetDownBankDetailsResponseBean> call, Response<GetDownBankDetailsResponseBean> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // Only the "TXN" status counts as success; any other status shows the
                        // server's message in a snackbar and leaves the spinner as it was.
                        if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {
                            // A fresh list on each successful load, so reloading never stacks
                            // duplicate entries behind the placeholder.
                            dataBeans = new ArrayList<>();
                            // Placeholder entry with empty IFSC so the user can type one manually
                            GetDownBankDetailsResponseBean.DataBean selectBank = new GetDownBankDetailsResponseBean.DataBean();
                            selectBank.setBranch_ifsc("");
                            selectBank.setBank_name("Select Bank");
                            dataBeans.add(selectBank);
                            for (GetDownBankDetailsResponseBean.DataBean dataBean : response.body().getData()) {
                                // Only banks whose is_down value is "0" (case-insensitive) are
                                // offered; any other value, such as "1", keeps that bank out of
                                // the spinner.
                                if (dataBean.getIs_down().equalsIgnoreCase("0")) {
                                    dataBeans.add(dataBean);
                                }
                            }
                            // The adapter gets the same list that the listener below reads, which
                            // keeps spinner positions and list indices aligned.
                            spinBank.setAdapter(new AdapterBanksSpinner(AddBeneficiaryActivity.this, R.layout.layout_spinner_dialog, dataBeans, spinBank));
                            spinBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The placeholder has an empty IFSC, so choosing it clears and
                                    // unlocks the field for manual entry. Choosing a real bank
                                    // fills in its IFSC and disables the field, so the submitted
                                    // IFSC matches the chosen bank.
                                    if (TextUtils.isEmpty(dataBeans.get(i).getBranch_ifsc())) {
                                        edt_be_ifsc.setText("");
                                        edt_be_ifsc.setEnabled(true);
                                    } else {
                                        edt_be_ifsc.setText(dataBeans.get(i).getBranch_ifsc());
                                        edt_be_ifsc.setEnabled(false);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), AddBeneficiaryActivity.this);
                        }


                    }

                }

                @Override
                public void onFailure(Call<GetDownBankDetailsResponseBean> call, Throwable t) {
                    // On a network failure the dialog is only dismissed; the spinner keeps
                    // whatever adapter it had, or none on the first load.
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {

        }
    }

    private void callAPIBeneficiryRegistration() {
        try {
            // Shown before the JSON is built, so the catch below dismisses it if building the
            // request throws, for example when AppController.remitterBean is null.
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "BeneficiaryRegistration");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("RemitterMobile", AppController.remitterBean.getMobile());
            jsonObject.put("RemitterId", AppController.remitterBean.getId());
            jsonObject.put("BeneficiaryName", edt_be_name.getText().toString().trim());
            jsonObject.put("BeneficiaryIFSC", edt_be_ifsc.getText().toString().trim());
            // Sent as an empty string here and in the verification request.
            jsonObject.put("BeneficiaryBankCode", "");
            jsonObject.put("BeneficiaryAccountNumber", edt_be_ac_number.getText().toString().trim());
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("RequestJson", jsonObject.toString());


            API_DMR_Service apiDmrService =
                    RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            apiDmrService.getBeneficiryReg(hashMap).enqueue(new Callback<GetBeneficiryReg_ResponeBean>() {
                @Override
                public void onResponse(Call<GetBeneficiryReg_ResponeBean> call, Response<GetBeneficiryReg_ResponeBean> response) {
                    progressDialog.dismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {

                            // The dialog cannot be cancelled, so the user must answer: a true
                            // isYes starts account verification, and false closes the activity
                            // with the beneficiary already registered.
                            Utitlity.getInstance().ShowDialogNoCancable(context, "Validate Account", "No", "Yes", "Do you want to validate your Account", new DialogClickListner() {
                                @Override
                                public void onDialogClick(boolean isYes) {
                                    if (isYes) {
                                        // Verification reads the three edit texts again, so it
                                        // sends whatever they hold at that moment.
                                        CallAPIValidateAc();
                                    } else {
                                        finish();
                                    }
                                }
                            });

                        } else {
                            Utitlity.getInstance().showSnackBar(response.body().getMessage(), AddBeneficiaryActivity.this);
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetBeneficiryReg_ResponeBean> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });


        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }


    /**
     * Posts the registration fields again plus ResellerMsrNo and a GUID newly generated for each
     * call. On "TXN" the returned APIMessage is treated as the account holder's name.
     */
    private void CallAPIValidateAc() {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ActionName", "BeneficiaryAccount_Verification");
            jsonObject.put("LoginID", AppController.loginId);
            jsonObject.put("LoginPassword", AppController.loginPassword);
            jsonObject.put("RemitterMobile", AppController.remitterBean.getMobile());
            jsonObject.put("RemitterId", AppController.remitterBean.getId());
            jsonObject.put("BeneficiaryName", edt_be_name.getText().toString().trim());
            jsonObject.put("BeneficiaryIFSC", edt_be_ifsc.getText().toString().trim());
            jsonObject.put("BeneficiaryBankCode", "");
            jsonObject.put("BeneficiaryAccountNumber", edt_be_ac_number.getText().toString().trim());
            jsonObject.put("ResellerMsrNo", AppController.resellerMsrNo);
            jsonObject.put("GUID", Utitlity.getInstance().guidNubmer());
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("RequestJson", jsonObject.toString());
            // If building the JSON throws, the catch dismisses a dialog that was never shown.
            progressDialog.show();
            API_DMR_Service apiDmrService =
                    RetrofitBuilder.getRetrofitInstance().create(API_DMR_Service.class);
            apiDmrService.getBeneficiryACValidate(hashMap).enqueue(new Callback<GetBeneficryACValidateResponseBean>() {
                @Override
                public void onResponse(Call<GetBeneficryACValidateResponseBean> call, Response<GetBeneficryACValidateResponseBean> response) {
                    progressDialog.dismiss();
                    // A response without a body ends silently once the dialog is dismissed.
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().getStatusCode().equalsIgnoreCase("TXN")) {

                        String msg = "Name : " + response.body().getData().getAPIMessage();
                        // The returned message replaces the typed name, and the dialog shows it
                        // prefixed with "Name : ".
                        edt_be_name.setText(response.body().getData().getAPIMessage());
                        Utitlity.getInstance().ShowDialogNoCancable(context, "Account Details", "Done", msg, new DialogClickListner() {
                            @Override
                            public void onDialogClick(boolean isYes) {
                                // The activity closes whichever way the dialog is answered.
                                finish();

                            }
                        });


                    } else {
                        Utitlity.getInstance().showSnackBar(response.body().getMessage(), AddBeneficiaryActivity.this);
                    }

                }

                @Override
                public void onFailure(Call<GetBeneficryACValidateResponseBean> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar Up arrow behaves like the back button; any other menu item goes to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
