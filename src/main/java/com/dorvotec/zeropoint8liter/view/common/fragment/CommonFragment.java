/*
 * Base fragment that holds a NetworkBridge from onCreate to onDestroy and passes loading,
 * server-error, dialog and activity-start calls on to its host activity. Those calls take effect
 * only when the host is a BaseActivity; otherwise they do nothing or return false or null. Network
 * results reach the caller's callbacks only while the fragment is still attached to an activity.
 * Teardown clears the bridge, drops the title, unbinds drawables from the view tree and clears
 * Glide's memory cache.
 */
package com.dorvotec.zeropoint8liter.view.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.dorvotec.zeropoint8liter.network.NetworkBridge;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.CommonApiRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.dialog.CommonAlertDialog;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import rx.functions.Action1;

/**
 * 모든 종류의 프래그먼트의 기본 부모 클래스
 */
public class CommonFragment extends Fragment {
    /**
     * Public bundle or intent extra keys; each key's value is the same as its constant name.
     */
    public static final String EXTRA_MOVE_TO_TAB = "EXTRA_MOVE_TO_TAB";
    public static final String EXTRA_ACTION_ID = "EXTRA_ACTION_ID";
    /**
     * Non-null only between onCreate and onDestroy; requestWithCallbacks checks it, so a request
     * made outside that window is dropped without any callback.
     */
    private NetworkBridge networkBridge;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        networkBridge = new NetworkBridge();
    }

    @Override
    public void onDestroy() {
        // The bridge is cleared and then dropped, so any later requestWithCallbacks call skips the
        // request instead of using a cleared bridge.
        if (networkBridge != null) {
            networkBridge.clear();
            networkBridge = null;
        }
        title = null;

        super.onDestroy();

        // This runs after super.onDestroy, but getContext() still returns the host here because
        // the fragment is detached only later, in onDetach.
        Glide.get(getContext()).clearMemory();
    }

    @Override
    public void onDestroyView() {
        // Drawables are released from the fragment's view tree before super.onDestroyView lets go
        // of it.
        CommonUtil.unbindDrawables(getView());

        super.onDestroyView();
    }

    /**
     * Does nothing here; a subclass may override it to handle the bundle it is given.
     */
    public void onNewBundle(Bundle bundle) {
    }

    /**
     * 타이틀 문자열
     */
    public String getTitle() {
        return title;
    }

    /**
     * 타이틀 문자열 설정
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /*****************************
     * LoadingView display 관련 메서드
     ****************************/
    public void showLoading() {
        // When getActivity() is null (fragment detached) or not a BaseActivity, instanceof is
        // false and the call does nothing; every loading method below follows the same rule.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoading();
    }

    public void showLoading(boolean showMessage) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoading(showMessage);
    }

    public void showLoading(boolean show, boolean fullScreen) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoading(show, fullScreen);
    }

    public void showLoading(boolean show, boolean fullScreen, boolean showMessage) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoading(show, fullScreen, showMessage);
    }

    public void showLoading(boolean show, boolean fullScreen, boolean showMessage, int verticalGravity, int topMargin, String loadingMessage) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoading(show, fullScreen, showMessage, verticalGravity, topMargin, loadingMessage);
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).hideLoading();
    }

    public boolean isLoading() {
        if (getActivity() instanceof BaseActivity)
            return ((BaseActivity) getActivity()).isLoading();
        // A fragment with no BaseActivity host, including a detached one, reports that nothing is
        // loading.
        return false;
    }

    /*****************************
     * 네트워크 요청 관련 메서드
     ****************************/
    protected void requestWithCallbacks(
            CommonApiRequester requester,
            Action1<? super CommonResult> onNext,
            Action1<? super CommonResult> onError) {
        // Before onCreate or after onDestroy the bridge is null, so nothing is sent and neither
        // callback runs.
        if (networkBridge != null) {
            networkBridge.request(requester, result -> {
                // A result that arrives after the fragment has left its activity is discarded, so
                // callbacks never touch a detached UI; a null onNext or onError simply ignores
                // that outcome.
                if (getActivity() != null && onNext != null) {
                    onNext.call(result);
                }
            }, result -> {
                if (getActivity() != null && onError != null) {
                    onError.call(result);
                }
            });
        }
    }

    /**
     * Returns the host's answer, or false when there is no BaseActivity host, so the caller then
     * treats the error as not handled.
     */
    protected boolean handleServerError2(CommonResult result) {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).handleServerError(result);
        }
        return false;
    }

    /*****************************
     * 알림창 관련 메서드
     ****************************/
    protected CommonAlertDialog showServerErrorDialog2(String message) {
        if (getActivity() instanceof BaseActivity) {
            // The activity is both the receiver and the context argument; the method returns null
            // without a BaseActivity host, so callers must check the dialog for null.
            return ((BaseActivity) getActivity()).showServerErrorDialog(getActivity(), message);
        }
        return null;
    }

    protected CommonAlertDialog showServerErrorDialogWithAction(String message, Action1<Void> positiveAction) {
        if (getActivity() instanceof BaseActivity) {
            // Same as showServerErrorDialog2, but also passes positiveAction on to the host's
            // dialog.
            return ((BaseActivity) getActivity()).showServerErrorDialog(getActivity(), message, positiveAction);
        }
        return null;
    }

    /*****************************
     * 액티비티 이동 관련 메서드
     ****************************/
    protected void startActivityWithAnim2(Intent intent) {
        // Without a BaseActivity host the intent is not started at all.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startActivityWithAnim(intent);
        }
    }
}
