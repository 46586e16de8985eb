/*
 * Shows the pay-agreement section and its toggle, and through checkValid blocks a purchase until
 * the toggle is checked. The constructor makes both views visible. checkValid shows an alert and
 * returns false only when the section is not GONE, the toggle exists and it is unchecked.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.app.Activity;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

public class PayAgreementPresenter {
    private View view;
    private ToggleButton agreeToggle;
    private Activity activity;

    public PayAgreementPresenter(View view, ToggleButton agreeToggle, Activity activity) {
        ButterKnife.bind(this, view);

        this.view = view;
        this.agreeToggle = agreeToggle;
        this.activity = activity;

        agreeToggle.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    public boolean checkValid() {
        // A view that is INVISIBLE still counts as shown here; only GONE skips the check.
        if (view.getVisibility() != View.GONE && agreeToggle != null) {
            if (!agreeToggle.isChecked()) {
                AlertUtil.show(activity, R.string.alert_agree);
                return false;
            }
        }

        return true;
    }
}
