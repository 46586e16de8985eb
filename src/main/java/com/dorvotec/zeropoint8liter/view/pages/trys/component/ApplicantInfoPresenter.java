/*
 * Shows and reads the applicant's contact details: name, email and phone. update fills the fields
 * from an OrderMember, checkValid requires all three to be non-empty, and getMember returns the
 * name and email. The two certification buttons forward to the actions given to the constructor.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.model.member.OrderMember;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

import rx.functions.Action1;

public class ApplicantInfoPresenter {
    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.tv_phone_country)
    TextView tvCountry;

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    private Activity activity;

    /**
     * Called with null when the email certification button is clicked. If the action is null, the
     * click does nothing.
     */
    private Action1<Void> emailCertAction;

    private Action1<Void> phoneCertAction;

    public ApplicantInfoPresenter(View view, Activity activity, Action1<Void> emailCertAction, Action1<Void> phoneCertAction){
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.emailCertAction = emailCertAction;
        this.phoneCertAction = phoneCertAction;
    }

    /**
     * Stops at the first empty field, in the order name, email, phone, and shows one alert.
     */
    public boolean checkValid() {
        if (TextUtils.isEmpty(etName.getText())){
            AlertUtil.show(activity, R.string.common_input_name);
            return false;
        } else if (TextUtils.isEmpty(tvEmail.getText())){
            AlertUtil.show(activity, R.string.auth_email_hint);
            return false;
        } else if (TextUtils.isEmpty(tvPhoneNumber.getText())){
            AlertUtil.show(activity, R.string.auth_phone_hint);
            return false;
        }
        return true;
    }

    /**
     * The phone number and country are not copied into the returned member.
     */
    public OrderMember getMember() {
        OrderMember member = new OrderMember();
        member.setName(etName.getText().toString());
        member.setEmail(tvEmail.getText().toString());
        return member;
    }

    @OnClick(R.id.btn_email_cert)
    void onClickEmailCert(){
        if (emailCertAction != null){
            emailCertAction.call(null);
        }
    }

    @OnClick(R.id.btn_phone_cert)
    void onClickPhoneCert(){
        if (phoneCertAction != null){
            phoneCertAction.call(null);
        }
    }

    public void update(OrderMember orderMember) {
        fillMember(orderMember);
    }

    /**
     * Non-empty member values overwrite the fields, while empty ones leave the current text, and a
     * null member changes nothing. The country label is refreshed from the service country's phone
     * code on every non-null call.
     */
    private void fillMember(OrderMember orderMember) {
        if (orderMember != null) {
            if (!TextUtils.isEmpty(orderMember.getName())) {
                etName.setText(orderMember.getName());
            }
            if (!TextUtils.isEmpty(orderMember.getEmail())) {
                tvEmail.setText(orderMember.getEmail());
            }

            tvCountry.setText(activity.getString(LocaleServiceManager.getInstance(activity).getServiceCountry().phoneCodeResourceId));
            if (!TextUtils.isEmpty(orderMember.getPhone())) {
                tvPhoneNumber.setText(orderMember.getPhone());
            }
        }
    }
}
