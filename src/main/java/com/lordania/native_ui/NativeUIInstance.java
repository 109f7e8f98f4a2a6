package com.lordania.native_ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Both methods need receiveUnityActivity to be called first and must run on the UI thread.
 */
public class NativeUIInstance {
    
    private static Activity unityActivity;
    
    
    /**
     * Receives the activity to be used as reference for displaying UI elements.
     * @param activity The Unity activity.
     */
    public static void receiveUnityActivity(Activity activity) {
        unityActivity = activity;
    }
    
    
    /**
     * Displays a toast as per the device's UI standards and the following parameters.
     * @param text The text to display in the toast.
     */
    public static void displayToast(final String text) {
        // The duration is always LENGTH_LONG; callers cannot choose it.
        Toast.makeText(unityActivity, text, Toast.LENGTH_LONG).show();
    }
    
     
    /**
     * Displays an alert as per the device's UI standards and the following parameters.
     * @param title The title of the alert.
     * @param text  The text/message of the alert.
     * @param positiveButtonText The text to display in the "positive" button.
     * @param negativeButtonText The text to display in the "negative" button.
     */
    public static void displayAlert(final String title, final String text, final String positiveButtonText, final String negativeButtonText) {
        // A dialog needs the activity itself as context, not its base context.
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(unityActivity);

        // show() builds and displays the dialog in one step; no reference is kept, so it cannot be
        // dismissed from here.
        alertBuilder.setTitle(title)
                    .setMessage(text)
                    .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // nothing.
                        }
                    })
                    .setNegativeButton(negativeButtonText, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
    }
}
