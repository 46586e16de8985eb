/*
 * Shared base for the app's screens. It gives each activity a NetworkBridge for requests, one
 * reusable loading dialog and fixed transition animations for starting and finishing activities.
 * It also keeps one alert-dialog slot that handleServerError and showServerErrorDialog both write,
 * using the stored dialog's id as a priority. With those ids, an update prompt outranks a login
 * prompt, and a login prompt outranks banned and generic errors. finish sends the last open screen
 * to home or login, and onDestroy tears down the bridge, the loading dialog and image memory.
 */
package com.dorvotec.zeropoint8liter.view.common.activity;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.dorvotec.zeropoint8liter.ApplicationEx;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.LegacyNetworkManager;
import com.dorvotec.zeropoint8liter.network.NetworkBridge;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.CommonApiRequester;
import com.dorvotec.zeropoint8liter.view.dialog.CommonAlertDialog;
import com.dorvotec.zeropoint8liter.view.dialog.LoadingDialog;
import com.dorvotec.zeropoint8liter.view.pages.main.MainActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.LoginActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.SignUpInfoActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.SignUpProvisionActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.EditProfileActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.QnAWriteActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import java.util.Locale;

import rx.functions.Action1;

public class BaseActivity extends AppCompatActivity {
    /**
     * Priorities for the shared alert slot: a smaller id ranks higher, and a new dialog replaces
     * the current one only when the current dialog's id is greater than or equal to its own.
     */
    private final int updateDialogId = 1;
    private final int loginDialogId = 2;
    private final int bannedDialogId = 3;
    /**
     * Set by onNewIntent when the activity was brought forward with
     * FLAG_ACTIVITY_REORDER_TO_FRONT, and read in onDestroy.
     */
    private boolean shouldRestoreTask = false;
    /**
     * Created in onCreate and nulled in onDestroy, so requestApi silently drops calls made outside
     * that window.
     */
    private NetworkBridge networkBridge;
    protected LoadingDialog loadingDialog;
    /**
     * The one alert slot shared by the server-error methods; its getDialogId is the priority
     * checked before it is replaced.
     */
    private CommonAlertDialog alertDialog;
    public static final String TRACKING_EVENT = "TrackingEvent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkBridge = new NetworkBridge();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras rather than the
        // launch intent.
        setIntent(intent);
        // Any nonzero result of the mask means the reorder flag is set.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) > 0) {
            shouldRestoreTask = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishWithAnim, so both the exit animation and the routing in finish
        // apply.
        finishWithAnim();
    }

    @Override
    public void finish() {
        ApplicationEx applicationEx = (ApplicationEx) getApplicationContext();
        // Only when this is the last tracked activity does finish need to pick where the user
        // lands; otherwise it just finishes.
        if(applicationEx.getActivityCount() <= 1){
            String activityName = getClass().getSimpleName();

            // These screens may close the last activity directly. The match is by simple class
            // name, so a subclass with its own name does not match.
            if (activityName.equals(MainActivity.class.getSimpleName())
                    || activityName.equals(LoginActivity.class.getSimpleName())
                    || activityName.equals(SignUpInfoActivity.class.getSimpleName())
                    || activityName.equals(SignUpProvisionActivity.class.getSimpleName())
                    || activityName.equals(EditProfileActivity.class.getSimpleName())
                    || activityName.equals(HomeActivity.class.getSimpleName())){
                super.finish();
                return;
            }

            // Any other screen that closes last opens home for a signed-in member and login
            // otherwise; CLEAR_TOP with SINGLE_TOP reuses an existing instance of that screen in
            // the back stack.
            if(MemberManager.getInstance(this).isLogin()){
                Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Dropping the bridge first makes requestApi a no-op for anything fired during or after
        // teardown.
        if (networkBridge != null) {
            networkBridge.clear();
            networkBridge = null;
        }

        // The loading dialog is dismissed before super.onDestroy runs, while the activity window
        // still exists.
        hideLoading();
        loadingDialog = null;
        super.onDestroy();
        Glide.get(this).clearMemory();
        CommonUtil.unbindDrawables(getWindow().getDecorView());

        // Only on KitKat and later, and only for a non-root activity that was reordered to front,
        // its task is moved to the front with MOVE_TASK_NO_USER_ACTION as it is destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                !isTaskRoot() && shouldRestoreTask) {
            final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_NO_USER_ACTION);
        }
    }

    /**
     * overridePendingTransition has to follow startActivity to set that transition's animations;
     * both start helpers use the same enter and exit pair.
     */
    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(2130771994, 2130771995);
    }

    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(2130771994, 2130771995);
    }

    /**
     * finish runs first, including its routing to home or login, and then the closing animation
     * pair is applied.
     */
    public void finishWithAnim() {
        finish();
        overridePendingTransition(2130771993, 2130771996);
    }

    /**
     * Defaults along the overload chain: cancelable, not cancelable by an outside touch,
     * cancelling closes the screen, the standard loading colors and no message.
     */
    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        showLoading(cancelable, false);
    }

    public void showLoading(boolean cancelable, boolean outsideCancelable) {
        showLoading(cancelable, outsideCancelable, true);
    }

    public void showLoading(boolean cancelable, boolean outsideCancelable, final boolean backPressedAble) {
        showLoading(cancelable, outsideCancelable, backPressedAble, R.color.loading_background, R.color.loading_progress, null);
    }

    /**
     * Reuses one LoadingDialog per activity and reapplies its style and cancel settings on every
     * call, even while it is showing; show is skipped once the activity is finishing. Cancelling
     * the dialog, for example with back when it is cancelable, calls onBackPressed if
     * backPressedAble is set, which finishes the activity through finishWithAnim.
     */
    public void showLoading(boolean cancelable, boolean outsideCancelable, final boolean backPressedAble, int backgroundColor, int loadingColor, String loadingMessage) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setBackgroundResource(backgroundColor);
        loadingDialog.setProgressColor(loadingColor);
        loadingDialog.setMessage(loadingMessage);
        loadingDialog.setCanceledOnTouchOutside(outsideCancelable);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
        loadingDialog.setOnCancelListener(dialog -> {
            if (backPressedAble) {
                onBackPressed();
            }
        });
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            return true;
        else
            return false;
    }

    /**
     * Returns true only for a server error carrying one of the three handled codes, so callers can
     * fall back to their own handling otherwise; a null result returns false. Each code is
     * compared with the stored dialog's id: update (1) replaces any dialog, login (2) replaces a
     * login or banned dialog, and banned (3) replaces only banned. With no stored dialog, the
     * default of 3 lets any of them show. A code still counts as handled when a higher-priority
     * dialog blocks it.
     */
    public boolean handleServerError(CommonResult result) {
        boolean isCustomError = false;
        int dialogId = bannedDialogId;

        if ((result != null) && (result.getErrorType().equals(ErrorType.SERVER))) {
            if (result.getErrorCode().equals(ServerResultCode.NEED_TO_LOGIN.toString())) {
                dialogId = alertDialog != null ? alertDialog.getDialogId() : dialogId;
                if (dialogId >= loginDialogId) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    hideLoading();
                    // Both confirming and cancelling the login prompt open the login screen, which
                    // clears the task.
                    alertDialog = AlertUtil.show(this, result.getErrorMessage(), view -> startLoginActivity());
                    alertDialog.setDialogId(loginDialogId);
                    alertDialog.setOnCancelListener(dialogInterface -> startLoginActivity());
                }
                isCustomError = true;
            } else if (result.getErrorCode().equals(ServerResultCode.NEED_TO_UPDATE.toString())) {
                dialogId = alertDialog != null ? alertDialog.getDialogId() : dialogId;
                if (dialogId >= updateDialogId) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    hideLoading();

                    // Both confirming and cancelling the update prompt open the store and then
                    // close every activity of this task affinity.
                    alertDialog = AlertUtil.show(this, result.getErrorMessage(), view -> {
                        openAppMarket();
                        finishAffinity();
                    });
                    alertDialog.setDialogId(updateDialogId);
                    alertDialog.setOnCancelListener(dialogInterface -> {
                        openAppMarket();
                        finishAffinity();
                    });
                }
                isCustomError = true;
            } else if (result.getErrorCode().equals(ServerResultCode.BANNED.toString())) {
                dialogId = alertDialog != null ? alertDialog.getDialogId() : bannedDialogId;
                if (dialogId >= bannedDialogId) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    hideLoading();
                    // The banned dialog's own cancel listener does nothing, so cancelling it just
                    // closes it.
                    alertDialog = showBannedDialog(result.getErrorMessage());
                    alertDialog.setDialogId(bannedDialogId);
                }
                isCustomError = true;
            }
        }

        return isCustomError;
    }

    public CommonAlertDialog showServerErrorDialog(Context context, String errorMessage) {
        return showServerErrorDialog(context, errorMessage, null);
    }

    /**
     * Generic errors share the banned priority, so they replace only a banned-level dialog and
     * never an update or login prompt. When the slot is empty, a new dialog with that id is stored
     * first so the check passes. The return value is whatever dialog ends up in the slot, which is
     * the existing higher-priority dialog when no replacement happened. Cancelling runs onOk the
     * same way as confirming, when onOk is given.
     */
    public CommonAlertDialog showServerErrorDialog(Context context, String errorMessage, Action1<Void> onOk) {
        int dialogId = 0;
        if (alertDialog != null) {
            dialogId = alertDialog.getDialogId();
        } else {
            alertDialog = new CommonAlertDialog(this);
            alertDialog.setDialogId(bannedDialogId);
            dialogId = bannedDialogId;
        }


        if (dialogId >= bannedDialogId) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = AlertUtil.show(context, errorMessage, onOk);
            alertDialog.setDialogId(bannedDialogId);
            alertDialog.setOnCancelListener(dialogInterface -> {
                if(onOk != null) {
                    onOk.call(null);
                }
            });
        }

        return alertDialog;
    }

    /**
     * A null or empty message falls back to the default banned text. The first callback opens the
     * terms page in a web view at a URL built from the server domain and the device language in
     * lower case; for a language of "en" this gives domain + "/policies/en/terms?Mobile". The
     * second callback opens the question form.
     */
    public CommonAlertDialog showBannedDialog(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.banned_default_message);
        }

        CommonAlertDialog alertDialog = AlertUtil.show(this, errorMessage, R.string.terms_of_use, R.string.btn_view_terms, view -> {
                    Intent intent = new Intent(this, WebViewLayerActivity.class);
                    intent.putExtra("EXTRA_URL", LegacyNetworkManager.getInstance(this).getDomain() + "/policies/" + Locale.getDefault().getLanguage().toLowerCase() + "/terms?Mobile");
                    intent.putExtra("EXTRA_TITLE", getString(R.string.terms_of_use));
                    intent.putExtra("EXTRA_USE_BACK", true);
                    startActivityWithAnim(intent);
                }, view -> startActivityWithAnim(new Intent(this, QnAWriteActivity.class))
        );
        alertDialog.setOnCancelListener(dialog -> {
        });

        return alertDialog;
    }

    protected void requestApi(CommonApiRequester requester, Action1<? super CommonResult> onNext, Action1<? super CommonResult> onError) {
        if (networkBridge != null) {
            networkBridge.request(requester, onNext, onError);
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK removes every activity in the task; super.finish bypasses this
     * class's finish so that it does not also launch home or login.
     */
    protected void startLoginActivity() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        super.finish();
    }

    /**
     * Requests this package's store page when CommonUtil reports the Play Store app, and a bare
     * market details URI otherwise. If nothing handles the intent, it falls back to the system's
     * app-market category and starts that only when some activity resolves it.
     */
    protected void openAppMarket() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (CommonUtil.isGooglePlayStoreApp(this)) {
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            } else {
                intent.setData(Uri.parse("market://details"));
            }

            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MARKET).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }
}
