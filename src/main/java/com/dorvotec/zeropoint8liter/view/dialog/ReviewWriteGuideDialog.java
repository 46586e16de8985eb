/*
 * Shows a guide with cancel and OK buttons; each button runs its optional callback with null and
 * then dismisses the dialog, and the back key acts like OK after the default back handling.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;

import rx.functions.Action1;

public class ReviewWriteGuideDialog extends CommonDialog {

    /**
     * Raw Action1 callbacks; every call in this class passes null, so the argument carries
     * nothing.
     */
    private Action1 cancelAction, okAction;

    public void setCancelAction(Action1 cancelAction) {
        this.cancelAction = cancelAction;
    }

    public void setOkAction(Action1 okAction) {
        this.okAction = okAction;
    }

    public ReviewWriteGuideDialog(@NonNull Context context) {
        super(context, false,false);
        setContentView(R.layout.review_write_guide_dialog);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_cancel)
    public void clickCancel() {
        if (cancelAction != null) {
            cancelAction.call(null);
        }
        dismiss();
    }

    @OnClick(R.id.btn_ok)
    public void clickOk() {
        if (okAction != null) {
            okAction.call(null);
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then okAction, so a back press reports the same as
        // a tap on OK.
        super.onBackPressed();
        if (okAction != null) {
            okAction.call(null);
        }
    }
}
