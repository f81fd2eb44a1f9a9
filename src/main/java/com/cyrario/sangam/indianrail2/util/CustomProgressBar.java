/*
 * One shared instance, reached through getObject since the constructor is private, holds the
 * progress dialog that every screen starts and stops.
 */
package com.cyrario.sangam.indianrail2.util;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressBar {

    private ProgressDialog progressDialog;

    static CustomProgressBar customProgressBar = new CustomProgressBar();

    private CustomProgressBar() {

    }

    public void startProgressBar(Context context) {
        // The dialog is indeterminate and cannot be cancelled by the user; the field keeps only
        // the latest dialog, so stop dismisses just that one.
        progressDialog = ProgressDialog.show(context, null, "Getting data.....", true, false);
    }

    public void stopProgressBar(Context context) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static CustomProgressBar getObject() {
        return customProgressBar;
    }

}
