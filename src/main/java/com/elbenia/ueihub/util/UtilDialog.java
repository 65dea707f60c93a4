/*
 * Holds three reusable dialogs for one context, built once in the constructor and picked by an int
 * code: an alert with an OK button, a plain progress dialog and a full-screen custom progress
 * layout. showDialog, dismissDialog and isDialogShowing switch on the same codes. An unknown code
 * does nothing, or reports false.
 */
package com.elbenia.ueihub.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.elbenia.ueihub.R;

public class UtilDialog {
    public static final int ALERT_DIALOG = 13;
    /**
     * This code is private, so outside callers have no named constant for the plain progress
     * dialog; only 13 and 14 are exposed.
     */
    private static final int PROGRESS_DIALOG = 12;
    public static final int ONLY_PROGRESS = 14;

    private static final String TAG = "UtilDialog";

    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    private Context context;
    private Dialog dialog;

    public UtilDialog(Context context) {
        this.context = context;
        alertDialog = new AlertDialog.Builder(context).create();
        // Setting OK Button
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.okay),  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        progressDialog = new ProgressDialog(context);
        // Both progress dialogs are non-cancelable, so back presses and outside touches leave them
        // up until dismissDialog is called.
        progressDialog.setCancelable(false);

        dialog = new Dialog(context, R.style.ThemeDialogCustomFull);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
    }

    public void showDialog(String message, int dialogType, String title) {
        switch (dialogType) {
            case ALERT_DIALOG:
                // The same alert instance is reused, so each call replaces the previous title and
                // message.
                alertDialog.setTitle(title);
                alertDialog.setMessage(message);
                alertDialog.show();
                break;
            case PROGRESS_DIALOG:
                progressDialog.setMessage(message);
                progressDialog.show();
                break;
            case ONLY_PROGRESS:
                dialog.show();
                break;
        }

    }

    public void dismissDialog(int dialogType) {
        switch (dialogType) {
            case ALERT_DIALOG:
                alertDialog.dismiss();
                break;
            case PROGRESS_DIALOG:
                progressDialog.dismiss();
                break;
            case ONLY_PROGRESS:
                dialog.dismiss();
                break;
        }
    }

    public boolean isDialogShowing(int dialogType) {
        switch (dialogType) {
            case ALERT_DIALOG:
                return alertDialog.isShowing();
            case PROGRESS_DIALOG:
                return progressDialog.isShowing();
            case ONLY_PROGRESS:
                return dialog.isShowing();
        }
        return false;
    }
}
