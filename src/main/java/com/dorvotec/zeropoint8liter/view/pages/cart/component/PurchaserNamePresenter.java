/*
 * Holds the buyer's name and email in the cart and checks that both are filled before checkout.
 * The constructor and update both go through fillFields, which writes only non-empty values, so
 * passing null or an empty string keeps what the views already show. Tapping the email
 * certification button hands control to the caller's action; this class only fills the email view
 * through update.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.component;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

import rx.functions.Action1;

public class PurchaserNamePresenter {

    @BindView(R.id.et_purchaser_name)
    EditText etPurchaserName;

    @BindView(R.id.tv_email)
    TextView tvEmail;

    private Activity activity;
    private Action1<Void> emailCertAction;

    public PurchaserNamePresenter(View v, Activity activity, Action1<Void> certAction, String purchaserName, String email) {
        ButterKnife.bind(this, v);
        this.activity = activity;
        this.emailCertAction = certAction;

        fillFields(purchaserName, email);
    }

    /**
     * Checks the name first and then the email, alerts on the first one that is empty and returns
     * false. The name is not trimmed, so a value of only spaces passes.
     */
    public boolean checkValid() {
        String name = getPurchaserName();
        if (null == name || name.isEmpty()) {
            AlertUtil.show(activity, R.string.cart_purchaser_info_name_not_set);
            return false;

        } else {
            String email = getEmail();
            if (TextUtils.isEmpty(email)) {
                AlertUtil.show(activity, R.string.issues_email_not_set);
                return false;
            } else {
                return true;
            }
        }
    }

    public String getPurchaserName() {
        // Returns null only after unbind has cleared the field.
        return null != etPurchaserName ? etPurchaserName.getText().toString() : null;
    }

    public String getEmail() {
        return null != tvEmail ? tvEmail.getText().toString() : null;
    }

    @OnClick(R.id.tv_btn_email_cert)
    void onClickEmailCert() {
        if (null != emailCertAction) {
            emailCertAction.call(null);
        }
    }


    public void update(String purchaserName, String email) {
        fillFields(purchaserName, email);
    }

    private void fillFields(String purchaserName, String email) {
        if (null != purchaserName && !purchaserName.isEmpty()) {
            etPurchaserName.setText(purchaserName);
        }

        if (null != email && !email.isEmpty()) {
            tvEmail.setText(email);
        }
    }
}
