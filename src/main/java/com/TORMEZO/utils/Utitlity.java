/*
 * A lazily created singleton of UI helpers: progress dialogs, toasts, snackbars, blank-field
 * checks, and dialogs that cannot be dismissed without an answer. Only CheckNetworkConnection is
 * static; every other helper is reached through getInstance, and the instance holds no state of
 * its own.
 */
package com.TORMEZO.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.TORMEZO.activity.DialogClickListner;

import java.util.UUID;

public class Utitlity {
    private static Utitlity instance;

    /**
     * synchronized, so two threads calling at once cannot both see null and create separate
     * instances.
     */
    public static synchronized Utitlity getInstance() {
        if (instance == null) {
            instance = new Utitlity();
        }
        return instance;
    }

    public static boolean CheckNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network, which counts as offline
        // here.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Back cannot dismiss it, so each caller must dismiss it itself on every outcome of its
        // work.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showSnackBar(String message, Activity activity) {
        // Anchored on the activity's content view, so the activity must already have set its
        // content.
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /** False when the field holds nothing but spaces. */
    public boolean checkEmpty(EditText editText) {
        // Because of the trim, "  " counts as blank; callers read true as filled in.
        return editText.getText().toString().trim().length() > 0;
    }

    /** Two buttons: positive answers true, negative false; Back and outside touches do nothing. */
    public void ShowDialogNoCancable(Context context, String title, String negative, String positive, String message,
                                     final DialogClickListner listener) {
        // The shared builder adds the title, message, positive button and non-cancelable flag;
        // only the negative button is added here.
        noCancable(context, title, positive, message, listener)
                .setNegativeButton(negative, (dialog, which) -> listener.onDialogClick(false))
                .show();
    }

    /** One button, which answers true. */
    public void ShowDialogNoCancable(Context context, String title, String button, String message,
                                     DialogClickListner listener) {
        noCancable(context, title, button, message, listener).show();
    }

    private AlertDialog.Builder noCancable(Context context, String title, String positive, String message,
                                           final DialogClickListner listener) {
        // setCancelable(false) means Back cannot close the dialog without the listener hearing an
        // answer.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> listener.onDialogClick(true));
    }

    /** A new unique id for each request that needs one. */
    public String guidNubmer() {
        // A random version 4 UUID in its 36-character text form, so repeated calls differ.
        return UUID.randomUUID().toString();
    }
}
