/*
 * Requests runtime permissions named in the launching intent and reports the outcome to the caller
 * as the activity result. A caller uses the static startActivityForResult, which puts the names
 * into the intent extra. onResume checks them once each time checkOnResume is armed and asks the
 * system for any that are lacking. onRequestPermissionsResult then either finishes or shows a
 * dialog. The dialog's settings button re-arms the check, so returning from the settings screen
 * runs the same test again.
 */
package com.yb.adsdk.polyactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.yb.adsdk.R;
import com.yb.adsdk.plugin.PermissionsChecker;

/**
 * Asks for the lacking permissions. Result 0: all granted; result 1: the user chose to quit.
 */
public class PermissionsActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "com.yb.adsdk.permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;

    // Checked on the next resume: at the start and on return from the app's settings.
    private boolean checkOnResume = true;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without this guard, every resume would request again, including the one after the system
        // permission prompt closes.
        if (!checkOnResume) {
            return;
        }
        checkOnResume = false;
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (new PermissionsChecker(this).lacksPermissions(false, permissions)) {
            requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        } else {
            finishWith(0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int result : grantResults) {
            // One denied permission is enough to show the dialog instead of finishing.
            if (result != PackageManager.PERMISSION_GRANTED) {
                showMissingPermissionDialog();
                return;
            }
        }
        finishWith(0);
    }

    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_message)
                .setCancelable(false)
                .setNegativeButton(R.string.permission_quit, (dialog, which) -> finishWith(1))
                .setPositiveButton(R.string.permission_settings, (dialog, which) -> {
                    // Armed before leaving, so the onResume that follows the return from settings
                    // tests the permissions again.
                    checkOnResume = true;
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName())));
                })
                .show();
    }

    private void finishWith(int resultCode) {
        // The result must be set before finish for the caller to receive the code.
        setResult(resultCode);
        finish();
    }
}
