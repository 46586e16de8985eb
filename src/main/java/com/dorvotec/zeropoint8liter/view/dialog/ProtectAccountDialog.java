/*
 * Asks the user for an email address and submits it with EmailCertificationRequester. On success
 * the dialog closes and the optional callback receives the submitted address; on failure it closes
 * and shows the error message in an alert. The cancelable flag only chooses between two title and
 * message pairs.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.requester.certification.EmailCertificationRequester;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

import rx.functions.Action1;

public class ProtectAccountDialog extends CommonDialog{

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @BindView(R.id.et_email)
    EditText etEmail;

    private Action1<String> confirmAction;

    public ProtectAccountDialog(@NonNull Context context) {
        this(context, null, false);
    }

    public ProtectAccountDialog(@NonNull Context context, Action1<String> confirmAction, boolean cancelable) {
        super(context, false);
        setContentView(R.layout.dialog_protect_account);
        ButterKnife.bind(this);
        this.confirmAction = confirmAction;

        // true shows the change-email texts and false the protect-account texts; the one-argument
        // constructor passes false and no callback.
        tvTitle.setText(cancelable ? R.string.title_change_email_address_request : R.string.title_protect_account_request);
        tvMsg.setText(cancelable ? R.string.msg_change_email_address_request : R.string.msg_protect_account_request);
    }

    @OnClick(R.id.ib_dialog_close)
    public void close(){
        dismiss();
    }

    @OnClick(R.id.bt_done)
    public void sendCertMail(){
        String email = etEmail.getText().toString();
        // An empty field sends nothing and leaves the dialog open.
        if (!TextUtils.isEmpty(email)){
            EmailCertificationRequester emailCertificationRequester = new EmailCertificationRequester(getContext());
            emailCertificationRequester.setEmail(email);
            emailCertificationRequester.request(commonResult -> {
                // Both callbacks check isShowing first, so a reply that arrives after the dialog
                // was closed some other way does nothing.
                if (isShowing()){
                    dismiss();
                    if (confirmAction != null){
                        confirmAction.call(email);
                    }
                }
            },commonResult -> {
                if (isShowing()){
                    dismiss();
                    AlertUtil.show(getContext(), commonResult.getErrorMessage());
                }
            });
        }
    }

    public void setEmail(String email){
        // Null or empty input leaves the field as it is; otherwise the cursor is moved to the end
        // of the inserted text.
        if (!TextUtils.isEmpty(email)){
            etEmail.setText(email);
            etEmail.setSelection(email.length());
        }
    }
}
