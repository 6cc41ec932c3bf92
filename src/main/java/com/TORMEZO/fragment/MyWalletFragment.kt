/*
 * Shows the user's wallet screen: it inflates the layout, shows the stored wallet balance and
 * sends taps on four cards to MainActivity with fixed numeric codes. When the view is created it
 * also starts one asynchronous Retrofit request for the locked balance. initView must run before
 * that request, because the request uses the lateinit progressDialog and locakedBalanceTv that
 * initView assigns. The reply arrives later on a callback, which dismisses the dialog, checks that
 * the fragment is still attached and then writes the locked balance or shows a snackbar.
 */
package com.TORMEZO.fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.TORMEZO.R
import com.TORMEZO.activity.MainActivity
import com.TORMEZO.controller.AppController
import com.TORMEZO.utils.Utitlity
import com.TORMEZO.web_service.APIService
import com.TORMEZO.web_service.RetrofitBuilder
import com.TORMEZO.web_service.model.GetLockedBalanceResponseBean

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One listener instance serves all four cards, so onClick tells them apart by comparing the
 * clicked view.
 */
class MyWalletFragment : Fragment(), View.OnClickListener {

    lateinit var downlineBalanceCard: CardView
    lateinit var walletBalanceTv: TextView
    lateinit var locakedBalanceTv: TextView
    lateinit var downlineFundTransferCard: CardView
    lateinit var myFundRequestCard: CardView
    lateinit var downlineFundRequestCard: CardView
    lateinit var mainActivity: MainActivity
    lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mywallet, container, false)
        // The cast throws ClassCastException unless the host activity is a MainActivity, and
        // onClick relies on mainActivity to navigate.
        mainActivity = activity as MainActivity
        initView(view)
        // This must follow initView, otherwise progressDialog is still unset and Kotlin throws
        // UninitializedPropertyAccessException.
        callAPILockedBalanc()
        return view
    }

    private fun initView(view: View) {
        walletBalanceTv = view.findViewById(R.id.walletBalanceTv)
        locakedBalanceTv = view.findViewById(R.id.locakedBalanceTv)
        downlineFundRequestCard = view.findViewById(R.id.downline_fund_requestCard)
        downlineFundTransferCard = view.findViewById(R.id.downline_fund_transferCard)
        downlineBalanceCard = view.findViewById(R.id.downline_balanceCard)
        myFundRequestCard = view.findViewById(R.id.my_fund_requestCard)
        downlineFundRequestCard.setOnClickListener(this)
        downlineFundTransferCard.setOnClickListener(this)
        downlineBalanceCard.setOnClickListener(this)
        myFundRequestCard.setOnClickListener(this)
        progressDialog = Utitlity.getInstance().getProgressDialog(context, "Please wait")
        // The balance is read from AppController only once, when the view is created, and it is
        // prefixed with the R.string.rs text.
        walletBalanceTv.setText(resources.getString(R.string.rs) + AppController.balance)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * View does not override equals, so == here matches by identity. fundRequestIntent gets 109,
     * 110 or 107 and CallIntentWebView gets 142, and a view that matches none of the cards does
     * nothing.
     */
    override fun onClick(view: View?) {
        if (view == downlineFundRequestCard) {
            mainActivity.fundRequestIntent(109)
        } else if (view == downlineFundTransferCard) {
            mainActivity.fundRequestIntent(110)
        } else if (view == downlineBalanceCard) {
            mainActivity.CallIntentWebView(142)
        } else if (view == myFundRequestCard) {
            mainActivity.fundRequestIntent(107)
        }
    }

    /* Check Locked Balance Api call*/
    private fun callAPILockedBalanc() {
        // This only catches errors raised while building or enqueuing the request, such as a
        // JSONException; exceptions inside the callbacks happen later and are not caught here.
        try {
            progressDialog.show()
            // The form body has a single field, RequestJson, which holds the serialized action
            // name and the login credentials.
            val hashMap: MutableMap<String, String> = HashMap<String,String>()
            val jsonObject = JSONObject()
            jsonObject.put("ActionName", "GetLockedBalance")
            jsonObject.put("LoginPassword", AppController.loginPassword)
            jsonObject.put("LoginID", AppController.loginId)
            hashMap["RequestJson"] = jsonObject.toString()
            val apiService = RetrofitBuilder.getRetrofitInstance().create(APIService::class.java)
            // enqueue returns at once, and on Android Retrofit delivers both callbacks on the main
            // thread, so they can touch the views directly.
            apiService.getGetLockedBalance(hashMap).enqueue(object : Callback<GetLockedBalanceResponseBean?> {
                override fun onResponse(
                    call: Call<GetLockedBalanceResponseBean?>,
                    response: Response<GetLockedBalanceResponseBean?>
                ) {
                    progressDialog.dismiss()
                    // A screen left before the reply came has no resources or activity to show it.
                    if (!isAdded) return
                    // body() is null for a non-2xx reply, and in that case nothing is shown beyond
                    // dismissing the dialog.
                    val lockedBalanceResponse = response.body()
                    if (lockedBalanceResponse != null) {
                        // Only a status code of "0", compared without regard to case, counts as
                        // success; any other code, for example "1", shows the server's message.
                        if (!lockedBalanceResponse.getStatusCode()
                                .equals("0", ignoreCase = true)
                        ) {
                            try {
                                Utitlity.getInstance().showSnackBar(
                                    lockedBalanceResponse.getMessage(),
                                    activity
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // Only the first entry's locked balance is used, and a null or empty
                            // list leaves the text as it was inflated.
                            if (lockedBalanceResponse.getData() != null) {
                                if (lockedBalanceResponse.getData().size > 0) {
                                    locakedBalanceTv.text =
                                        resources.getString(R.string.rs) + lockedBalanceResponse.getData()
                                            .get(
                                                0
                                            ).getLockedBalance()
                                }
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<GetLockedBalanceResponseBean?>,
                    t: Throwable
                ) {
                    // The dialog is dismissed before the isAdded check so it never stays open.
                    progressDialog.dismiss()
                    if (isAdded) Utitlity.getInstance()
                        .showSnackBar(t.message, activity)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance() = MyWalletFragment()
    }
}
