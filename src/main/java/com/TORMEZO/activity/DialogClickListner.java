package com.TORMEZO.activity;

public interface DialogClickListner {
    /** isConfirm is true for the positive button, false for the negative one. */
    void onDialogClick(boolean isConfirm);
}
