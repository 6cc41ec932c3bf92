/*
 * Builds a two-button AlertDialog once, in the constructor, and shows it on each show call. The
 * dialog keeps AlertDialog's default cancelable setting, so Back closes it without calling the
 * listener, unlike the non-cancelable dialogs in Utitlity.
 */
package com.TORMEZO.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.TORMEZO.activity.DialogClickListner;

/** A two-button question: the positive button answers true, the negative one false. */
public class CustomAlertDialog {
    private final AlertDialog dialog;

    public CustomAlertDialog(Context context, String title, String negative, String positive, String message,
                             final DialogClickListner listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, (d, which) -> listener.onDialogClick(false))
                .setPositiveButton(positive, (d, which) -> listener.onDialogClick(true))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
