/*
 * Runs one permission request in a window that ignores touches, then posts a PermissionEvent on
 * RxBus and finishes without animation. onCreate reads the permissions and the deny message from
 * the intent and calls checkPermissions. That method either finishes at once, asks the system, or
 * first shows a dialog leading to the settings screen. System answers arrive in
 * onRequestPermissionsResult; on return from settings, onActivityResult rechecks and reports
 * anything still missing as denied.
 */
package com.dorvotec.zeropoint8liter.model.permission;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.PermissionEvent;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

import java.util.ArrayList;

public class PermissionActivity extends AppCompatActivity {

    /**
     * These request codes tell the system prompt apart from the settings screen when results
     * return.
     */
    public static final int REQ_CODE_PERMISSION = 10;
    public static final int REQ_CODE_SETTING = 20;

    private String[] permissions;
    private String denyMessage;

    public static Intent newIntent(Context context, String[] permissions, String denyMessage) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("deny_message", denyMessage);
        // NEW_TASK lets a non-Activity context, such as the application context, start this
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        permissions = intent.getStringArrayExtra("permissions");
        denyMessage = intent.getStringExtra("deny_message");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches pass through this window while the request runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        readIntentExtras();
        checkPermissions(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // grantResults runs parallel to permissions. Empty arrays mean the request was interrupted,
        // so the current permission state decides the result.
        if (grantResults.length == 0) {
            checkPermissions(true);
            return;
        }

        ArrayList<String> deniedPermissions = new ArrayList<>();

        // For permissions {CAMERA, STORAGE} with results {GRANTED, DENIED}, only STORAGE ends up
        // in the denied list.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions[i]);
            }
        }

        if (deniedPermissions.isEmpty()) {
            finishGranted();
        } else {
            finishDenied(deniedPermissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // Rechecking with afterSettingResult true means nothing is requested again, and any
            // permission still missing counts as denied.
            case REQ_CODE_SETTING:
                checkPermissions(true);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Collects the permissions not yet granted, then takes one path. If none are missing, the
     * request finishes as granted. After settings or an interrupted request, any missing ones are
     * denied. If the system wants a rationale for the first missing one, the settings dialog is
     * shown. Otherwise all missing ones are requested. Example: on first entry, with A granted and
     * B missing and no rationale, only B is requested.
     */
    private void checkPermissions(boolean afterSettingResult) {
        ArrayList<String> permissionsNeedToRequests = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeedToRequests.add(permission);
            }
        }

        if (permissionsNeedToRequests.isEmpty()) {
            finishGranted();
        } else if (afterSettingResult){
            finishDenied(permissionsNeedToRequests);
        } else if (permissionsNeedToRequests.size() > 0 && ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsNeedToRequests.get(0))) {
            showSettingsDialog(permissionsNeedToRequests);
        } else {
            requestPermissionsFromUser(permissionsNeedToRequests);
        }
    }

    @TargetApi(23)
    private void requestPermissionsFromUser(ArrayList<String> permissions) {
        // The answer comes back in onRequestPermissionsResult.
        requestPermissions(permissions.toArray(new String [permissions.size()]), REQ_CODE_PERMISSION);
    }

    private void finishGranted() {
        // The granted event carries a null denied list.
        RxBus.send(new PermissionEvent(true, null));
        finish();
        // Passing zero for both animations turns off the closing transition.
        overridePendingTransition(0, 0);
    }

    private void finishDenied(ArrayList<String> permissions) {
        RxBus.send(new PermissionEvent(false, permissions));
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * An empty message falls back to the default string resource.
     */
    private void showSettingsDialog(ArrayList<String> permissions) {
        if (denyMessage == null) {
            finishDenied(permissions);
        } else {

            if (denyMessage.length() <= 0) {
                denyMessage = getString(R.string.error_network_permission_denied_reason);
            }

            AlertUtil.show(this, null, denyMessage, R.string.deny_settings_confirm, view -> {
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQ_CODE_SETTING);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), REQ_CODE_SETTING);
                }
            },
                    dialogInterface -> finishDenied(permissions));
        }
    }
}
