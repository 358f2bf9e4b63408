/*
 * Mixes static helpers for forms, views, connectivity, email syntax, dp conversion, file-size
 * limits and extensions with instance methods bound to one activity. An instance keeps a single
 * progress dialog that both show methods create on first use and then reshow, and
 * hideProgressDialog dismisses it. The message dialogs are built per call; one clears the default
 * preferences and restarts at login when dismissed.
 */
package com.app.weopined.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.weopined.ui.activity.LoginSignupActivity;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utilities {
    MaterialDialog dialog;
    Activity activity;
    private static Pattern pattern;
    private static Matcher matcher;
    private static final String EMAIL_PATTERN =
            "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    public Utilities(Activity activity) {
        this.activity = activity;
    }

    /**
     * Whitespace-only input counts as empty.
     */
    public static boolean isFieldEmpty(EditText etText) {
        return etText.getText().toString().trim().length() == 0;
    }

    /**
     * Recurses depth-first through the whole view tree, so every descendant gets the same enabled
     * state, not just direct children.
     */
    public static void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);

        if ( view instanceof ViewGroup ) {
            ViewGroup group = (ViewGroup)view;

            for ( int idx = 0 ; idx < group.getChildCount() ; idx++ ) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager conManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Needs a non-null active network that is both available and connected; any missing piece
        // returns false.
        return conManager.getActiveNetworkInfo() != null
                && conManager.getActiveNetworkInfo().isAvailable()
                && conManager.getActiveNetworkInfo().isConnected();
    }

    public static boolean validate(final String mail) {
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(mail);
        return matcher.matches();
    }

    public static int dp2px(Context context, int dp) {
        // The float result is truncated: 10 dp at density 2.625 gives 26.25, returned as 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    //    Allow picture less than 5MB
    public static boolean isFileLessthan5Mb(String picturePath) {

        File file = new File(picturePath);
        Log.d("TAG", "isFileLessthan5Mb: "+file.length());

        // Both divisions floor, so a file passes while under 6 MiB: 6,291,455 bytes gives 6143 KiB
        // and then 5 MiB. A missing file reports length 0 and also passes.
        long fileSizeInKB = file.length() / 1024;
        long fileSizeInMB = fileSizeInKB / 1024;
        Log.d("TAG", "isFileLessthan5Mb: "+fileSizeInMB);


        if (fileSizeInMB<=5) {
            return true;
        } else {
            return false;
        }
    }

    //    Allow Video less than 10MB
    public static boolean isFileLessthan10Mb(String filePath) {

        File file = new File(filePath);

        // Floored the same way as the 5 MB check, so anything under 11 MiB passes.
        long fileSizeInKB = file.length() / 1024;
        long fileSizeInMB = fileSizeInKB / 1024;

        if (fileSizeInMB<=10) {
            return true;
        } else {
            return false;
        }
    }

    //    Allow Video less than 25MB
    public static boolean isFileLessthan25Mb(String filePath) {

        File file = new File(filePath);

        // Floored the same way; anything under 26 MiB passes.
        long fileSizeInKB = file.length() / 1024;
        long fileSizeInMB = fileSizeInKB / 1024;

        if (fileSizeInMB<=25) {
            return true;
        } else {
            return false;
        }
    }

    //    Allow Video less than 30MB
    public static boolean isFileLessthan30Mb(String filePath) {

        File file = new File(filePath);

        // Floored the same way; anything under 31 MiB passes.
        long fileSizeInKB = file.length() / 1024;
        long fileSizeInMB = fileSizeInKB / 1024;

        if (fileSizeInMB<=30) {
            return true;
        } else {
            return false;
        }
    }


    public static String getExtension(String fileName) {
        String extension = null;

        // Uses the last dot and lowercases the rest: photo.JPG gives jpg, a.tar.gz gives gz, name.
        // gives an empty string, and no dot or a leading dot as in .env gives null.
        int i = fileName.lastIndexOf(".");
        if (i > 0) {
            extension = fileName.substring(i + 1).toLowerCase();
        }
        return extension;
    }

    public void showProgressDialog(Context context) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Whichever show method runs first fixes the dialog text; later calls from either
                // one reshow that same dialog.
                if (dialog == null) {
                    dialog = new MaterialDialog.Builder(activity)
                            .content("Loading please wait...")
                            .cancelable(false)
                            .progress(true, 500)
                            .show();
                } else {
                    dialog.show();
                }

            }
        });
    }


    public void showContactProgressDialog(Context context) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (dialog == null) {
                    dialog = new MaterialDialog.Builder(activity)
                            .content("Sending your mail. Thank you for reaching out.")
                            .cancelable(false)
                            .progress(true, 500)
                            .show();
                } else {
                    dialog.show();
                }

            }
        });
    }


    /**
     * Runs on the caller's thread, unlike the show methods, which post to the UI thread.
     */
    public void hideProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

//    Alertbox that clears the saved prefs and returns to login when dismissed
    public void showMessageDialogWithExit(String title, String message, Activity activity) {
        new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .positiveText("OK")
                .show().setOnDismissListener(new DialogInterface.OnDismissListener(){

            // Prefs are cleared before navigating, then finishAffinity closes this task's
            // activities and the login screen starts in a cleared task.
            @Override public void onDismiss(DialogInterface dialog) {
                SharedPrefs.clearPrefs(PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()));
                Intent loginSignupIntent = new Intent(activity, LoginSignupActivity.class);
                loginSignupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.finishAffinity();
                activity.startActivity(loginSignupIntent);
            }
        });
    }

//    Alertbox
    public void showMessageDialog(String title, String message, Activity activity) {
        // The activity must implement DialogInterface.OnDismissListener; otherwise the cast throws
        // ClassCastException after the dialog is already shown.
        new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .positiveText("OK")
                .show().setOnDismissListener((DialogInterface.OnDismissListener) activity);
    }


}
