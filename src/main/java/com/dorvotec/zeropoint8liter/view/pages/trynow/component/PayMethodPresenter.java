/*
 * Base for pay-method pickers. Subclasses report the chosen type through getSelectedPayType, and
 * checkValid alerts and returns false when the section is showing but nothing is chosen.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

public abstract class PayMethodPresenter {
    private Activity activity;
    protected View view;

    public PayMethodPresenter(View view, Activity activity) {
        // ButterKnife binds by the runtime class, so a subclass's @BindView fields are set here,
        // before the subclass constructor body runs.
        ButterKnife.bind(this, view);

        this.view = view;
        this.activity = activity;

        view.setVisibility(View.VISIBLE);
    }

    public boolean checkValid() {
        if (view.getVisibility() != View.GONE && getSelectedPayType() == null) {
            AlertUtil.show(activity, R.string.alert_pay_type);
            return false;
        }

        return true;
    }

    public abstract ApiEnums.PayType getSelectedPayType();
}
