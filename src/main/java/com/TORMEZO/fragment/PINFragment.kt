/*
 * The login form for a return visit: it asks only for the password, reads the login ID saved in
 * PrefManager under userID_, and passes both to the host LoginActivity's callAPILogin. The forgot
 * link opens LoginActivity's web view with its own page code.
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
import com.TORMEZO.utils.PrefManager
import com.TORMEZO.utils.Utitlity

/**
 * Return visit: the password or PIN is checked by the same login call, with the saved login ID.
 */
class PINFragment : Fragment(), View.OnClickListener {

    lateinit var loginActivity: LoginActivity
    lateinit var input_password: TextInputLayout
    lateinit var edt_password: TextInputEditText
    lateinit var fb_Login: FloatingActionButton
    lateinit var txtForgot: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pin, container, false)
        // Cast to LoginActivity, so the fragment works only inside that activity.
        loginActivity = activity as LoginActivity
        input_password = view.findViewById(R.id.input_password)
        edt_password = view.findViewById(R.id.edt_password)
        fb_Login = view.findViewById(R.id.fb_Login)
        txtForgot = view.findViewById(R.id.txtForgot)
        fb_Login.setOnClickListener(this)
        txtForgot.setOnClickListener(this)
        return view
    }

    override fun onClick(v: View?) {
        when (v) {
            txtForgot -> loginActivity.OpenWebview(145)
            fb_Login -> {
                input_password.isErrorEnabled = false
                if (!Utitlity.getInstance().checkEmpty(edt_password)) {
                    input_password.error = "Enter Password"
                } else {
                    // PrefManager gives "" when userID_ was never saved, and that value is then
                    // sent as the login ID, so this path relies on an earlier login having stored
                    // it.
                    val loginId = PrefManager(loginActivity).getString("userID_")
                    loginActivity.callAPILogin(loginId, edt_password.text.toString().trim())
                }
            }
        }
    }
}
