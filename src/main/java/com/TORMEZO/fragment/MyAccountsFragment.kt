/*
 * Builds an account screen that shows profile values read from PrefManager and a set of cards that
 * each open a different screen. onCreateView inflates the layout, keeps the host as MainActivity
 * and calls initView, which looks up every view, registers the fragment as the single click
 * listener and then fills the profile header. onClick matches the clicked view against the stored
 * fields and either hands a numeric code to one of MainActivity's helpers or starts an activity
 * directly. The views, PrefManager and host reference are shared lateinit state, so they must be
 * assigned before setProfileData or onClick read them.
 */
package com.TORMEZO.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.TORMEZO.R
import com.TORMEZO.activity.MainActivity
import com.TORMEZO.activity.MyLanguage
import com.TORMEZO.activity.MyQRCodeActivity
import com.TORMEZO.activity.PoliciesActivity
import com.TORMEZO.utils.CircleTransform
import com.TORMEZO.utils.PrefManager
import com.squareup.picasso.Picasso

class MyAccountsFragment : Fragment(), View.OnClickListener {

    lateinit var mainActivity: MainActivity
    lateinit var prefManager: PrefManager
    lateinit var editProfileTv: TextView

    lateinit var imageView: ImageView
    lateinit var userNameTv: TextView
    lateinit var contactNoTv: TextView
    lateinit var emailTv: TextView

    lateinit var managePackageCard: CardView
    lateinit var manageMemberCard: CardView
    lateinit var bankAccountCard: CardView
    lateinit var my_outletCard: CardView
    lateinit var myKycDetailsCard: CardView
    lateinit var myCommissionCard: CardView
    lateinit var myQrCodeCard: CardView
    lateinit var myLanguageCard: CardView
    lateinit var changePasswordCard: CardView
    lateinit var changeTpinCard: CardView
    lateinit var policiesCard: CardView
    lateinit var step_verificationCard: CardView

    companion object {
        /**
         * Creates the fragment with no argument Bundle, since everything it shows is read from
         * PrefManager at view creation.
         */
        fun newInstance(): MyAccountsFragment {
            return MyAccountsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_myaccount, container, false)
        // The host is cast once here because onClick needs MainActivity's helper methods; a host
        // of any other type makes this cast throw.
        mainActivity = activity as MainActivity
        initView(view)
        return view
    }

    private fun initView(view: View) {
        // PrefManager is created before any view work because setProfileData, called at the end of
        // this method, reads from it.
        prefManager = PrefManager(activity as Context)
        editProfileTv = view.findViewById<TextView>(R.id.editProfileTv)
        imageView = view.findViewById(R.id.imageView)
        userNameTv = view.findViewById(R.id.userNameTv)
        contactNoTv = view.findViewById(R.id.contactNoTv)
        emailTv = view.findViewById(R.id.emailTv)
        managePackageCard = view.findViewById(R.id.manage_packageCard)
        manageMemberCard = view.findViewById(R.id.manage_memberCard)
        bankAccountCard = view.findViewById(R.id.bank_accountCard)
        myKycDetailsCard = view.findViewById(R.id.my_kyc_detailsCard)
        myCommissionCard = view.findViewById(R.id.my_commissionCard)
        myLanguageCard = view.findViewById(R.id.my_languageCard)
        myQrCodeCard = view.findViewById(R.id.my_qr_codeCard)
        changePasswordCard = view.findViewById(R.id.change_passwordCard)
        changeTpinCard = view.findViewById(R.id.change_tpinCard)
        policiesCard = view.findViewById(R.id.policiesCard)
        my_outletCard = view.findViewById(R.id.my_outletCard)
        step_verificationCard = view.findViewById(R.id.step_verificationCard)

        // Every clickable view shares this fragment as its listener, so onClick has to tell them
        // apart by comparing the view it receives.
        editProfileTv.setOnClickListener(this)
        managePackageCard.setOnClickListener(this)
        manageMemberCard.setOnClickListener(this)
        bankAccountCard.setOnClickListener(this)
        myKycDetailsCard.setOnClickListener(this)
        myCommissionCard.setOnClickListener(this)
        myLanguageCard.setOnClickListener(this)
        myQrCodeCard.setOnClickListener(this)
        changePasswordCard.setOnClickListener(this)
        changeTpinCard.setOnClickListener(this)
        policiesCard.setOnClickListener(this)
        my_outletCard.setOnClickListener(this)
        step_verificationCard.setOnClickListener(this)

        // Runs last so that all lateinit views and prefManager are already assigned; reading one
        // of them earlier throws UninitializedPropertyAccessException.
        setProfileData()
    }

    private fun setProfileData() {

        bindProfileImg(imageView)
        contactNoTv.setText(prefManager.getString("MobileNo_"))
        // The stored name gets a greeting prefix, so a stored "Sam" is shown as "Hi, Sam".
        userNameTv.setText("Hi, "+prefManager.getString("Name_"))
        // An empty stored email hides the field instead of leaving a blank line; because the view
        // is inflated again on each onCreateView, the hidden state does not carry over.
        if (!prefManager.getString("Email_").equals("")){
            emailTv.setText(prefManager.getString("Email_"))
        }
        else{
            emailTv.setVisibility(View.GONE)
        }
    }

    /**
     * The stored image path is appended to a fixed base address and the result is drawn as a
     * circle. The same drawable is shown while loading and when the load fails.
     */
    private fun bindProfileImg(img_profile: ImageView) {
        try {
            Picasso.get()
                    .load("http://allpay.example/" + prefManager.getString("MemberImage"))
                    .transform(CircleTransform())
                    .placeholder(R.drawable.person_img)
                    .error(R.drawable.person_img)
                    .into(img_profile)
        } catch (e: Exception) {
            // Only exceptions thrown while building the request reach this catch; a failed
            // download shows the error drawable instead.
            e.printStackTrace()
        }
    }

    /**
     * Each branch compares by reference against a stored field, and a view that matches none of
     * them is ignored.
     */
    override fun onClick(v: View?) {
        if (v == editProfileTv){
            // The edit-profile, password and TPIN entries pass different codes to the same
            // MainActivity helper, which therefore relies on the code to tell them apart.
            mainActivity.profileSettingIntent(103)

        } else if (v == managePackageCard){
            mainActivity.CallIntentWebView(138)

        } else if (v == manageMemberCard) {
            mainActivity.CallIntentWebView(139)

        } else if (v == bankAccountCard){
            mainActivity.CallIntentWebView(140)

        }else if (v == myKycDetailsCard){
            mainActivity.CallIntentWebView(141)

        }else if (v == myCommissionCard){
            mainActivity.CallIntentNormal(112)

        }else if (v == myLanguageCard){
            // The language, QR code and policies screens are started from the fragment itself
            // rather than through MainActivity.
            startActivity(Intent(context, MyLanguage::class.java))

        }else if (v == myQrCodeCard){
            startActivity(Intent(context, MyQRCodeActivity::class.java))

        }else if (v == changePasswordCard){
            mainActivity.profileSettingIntent(101)

        }else if (v == changeTpinCard){
            mainActivity.profileSettingIntent(102)

        }else if (v == policiesCard){
            startActivity(Intent(context, PoliciesActivity::class.java))

        }else if (v == step_verificationCard){
            mainActivity.CallIntentWebView(147)

        }else if (v == my_outletCard){
            mainActivity.CallIntentWebView(146)

        }
    }
}
