/*
 * The login form for a first sign-in: it checks that the login ID and password fields are not
 * blank and hands both, trimmed, to its host LoginActivity's callAPILogin. The terms text opens
 * LoginActivity's web view with its own page code. The fragment keeps no state beyond its views.
 */
package com.TORMEZO.fragment

import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.TORMEZO.R
import com.TORMEZO.activity.LoginActivity
import com.TORMEZO.utils.Utitlity

/**
 * First login: the login ID (mobile) and password go to LoginActivity's login call.
 */
class MobileVerifyFragment : Fragment(), View.OnClickListener {

    lateinit var loginActivity: LoginActivity
    lateinit var input_Email: TextInputLayout
    lateinit var edt_Email: TextInputEditText
    lateinit var input_password: TextInputLayout
    lateinit var edt_password: TextInputEditText
    lateinit var fb_Login: FloatingActionButton
    lateinit var txtTermsConditaion: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mobile_verify, container, false)
        // The host must be LoginActivity; hosted elsewhere, this cast throws ClassCastException as
        // the view is created.
        loginActivity = activity as LoginActivity
        input_Email = view.findViewById(R.id.input_Email)
        edt_Email = view.findViewById(R.id.edt_Email)
        input_password = view.findViewById(R.id.input_password)
        edt_password = view.findViewById(R.id.edt_password)
        fb_Login = view.findViewById(R.id.fb_Login)
        txtTermsConditaion = view.findViewById(R.id.txtTermsConditaion)
        fb_Login.setOnClickListener(this)
        txtTermsConditaion.setOnClickListener(this)
        return view
    }

    override fun onClick(v: View?) {
        when (v) {
            txtTermsConditaion -> loginActivity.OpenWebview(143)
            fb_Login -> {
                // Both error flags are cleared first so messages from an earlier tap go away; the
                // else-if chain then reports only the first blank field, login ID before password.
                input_Email.isErrorEnabled = false
                input_password.isErrorEnabled = false
                if (!Utitlity.getInstance().checkEmpty(edt_Email)) {
                    input_Email.error = "Enter Login ID"
                } else if (!Utitlity.getInstance().checkEmpty(edt_password)) {
                    input_password.error = "Enter Password"
                } else {
                    // Trimmed, so spaces typed around either value are not sent.
                    loginActivity.callAPILogin(edt_Email.text.toString().trim(), edt_password.text.toString().trim())
                }
            }
        }
    }
}
