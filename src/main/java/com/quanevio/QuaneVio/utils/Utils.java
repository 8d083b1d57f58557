package com.quanevio.QuaneVio.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class Utils {

    /**
     * Shows the message in a dialog that OK closes.
     */
    public static void showDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
