package com.evlenex.inventorymanagement.cmi.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.widget.ProgressBar;

import com.evlenex.inventorymanagement.cmi.R;

/**
 * Holds the one progress dialog the screens share, and shows the force-update dialog.
 */
public class DialogUtils {

    private static final String TAG = DialogUtils.class.getSimpleName();
    private static Dialog mProgressDialog;

    /**
     * Shows a spinner that can't be cancelled, replacing one still showing. It needs an activity
     * context and must be called on the UI thread.
     */
    public static void showProgressDialog(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;
        cancelProgressDialog();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        mProgressDialog = dialog;
    }

    /**
     * Hides the progress dialog, if one is showing; it may be called from any thread.
     */
    public static void cancelProgressDialog() {
        Dialog dialog = mProgressDialog;
        mProgressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone.
                LoggerUtils.info(TAG, e.getMessage());
            }
        }
    }

    /**
     * Tells the user that this app version must be updated; the only way on is the store page,
     * and the app closes. It shows once per visit: the "showAlertFlag" preference records that it
     * has been shown, and MSCApp clears it when the task's root activity stops.
     */
    public static void displayAlertDialogForceUpdate(final Activity activity) {
        if (activity == null || activity.isFinishing()
                || PreferenceUtils.getBooleanValueFromPreference(activity, "showAlertFlag"))
            return;
        PreferenceUtils.storeBooleanValueInPreference(activity, "showAlertFlag", true);
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.alert)
                .setMessage(R.string.force_update_message)
                .setCancelable(false)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            LoggerUtils.info(TAG, "No app store: " + e.getMessage());
                        }
                        activity.finishAffinity();
                    }
                })
                .create();
        alertDialog.show();
    }
}
