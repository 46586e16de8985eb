/*
 * Korean-won payment choice between credit card and phone, built on PayMethodPresenter. The
 * constructor inflates its layout into the given container and hands the container up to the
 * parent. There the radio views are bound, and checkValid relies on getSelectedPayType to know
 * whether a choice was made.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class KrPayMethodPresenter extends PayMethodPresenter {

    @BindView(R.id.rg_purchase_type)
    RadioGroup rgPurchaseType;
    @BindView(R.id.rb_phone)
    RadioButton rbPhone;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    public KrPayMethodPresenter(View view, Activity activity) {
        //inflate this presenter's own layout into the given container
        super(LayoutInflater.from(activity).inflate(R.layout.component_krw_kind_pay_methods, (ViewGroup)view), activity);
    }

    @Override
    public ApiEnums.PayType getSelectedPayType() {
        ApiEnums.PayType selectedType = null;
        // With nothing checked the id is -1. That matches no case and yields null, so checkValid
        // shows the pay-type alert.
        switch (rgPurchaseType.getCheckedRadioButtonId()) {
            case R.id.rb_credit_card:
                selectedType = ApiEnums.PayType.CREDIT_CARD;
                break;
            case R.id.rb_phone:
                selectedType = ApiEnums.PayType.PHONE;
                break;
        }
        return selectedType;
    }

    /*
    hides or shows the phone pay option
    and shows the matching message below it.
     */
    public void unablePhonePay(boolean unable) {
        // Passing true hides the phone option and shows the exclusion text; false shows the option
        // along with the other message.
        rbPhone.setVisibility(unable ? View.GONE : View.VISIBLE);
        tvMessage.setText(unable ? R.string.try_message_exclude_phone_pay : R.string.try_message_dont_support_phone_pay);
    }
}
