package com.cyrario.sangam.indianrail2.Activity;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.cyrario.sangam.indianrail2.R;

/**
 * Shared dialogs of the screens.
 */
public class EveryDetail {

    /**
     * Shows a dialog with the title, the message and an OK button that only closes it.
     */
    public static void showErrorDialog(String title, String message, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(R.mipmap.exm_icon)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
