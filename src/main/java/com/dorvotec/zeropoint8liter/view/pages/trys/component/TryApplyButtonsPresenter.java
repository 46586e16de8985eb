/*
 * Inflates one apply button into parent and forwards its clicks to the given action. When
 * isForCountry is set, the service country picks the layout; otherwise a generic layout is used.
 * Only the generic layout has its title looked up and switched by update between the apply and
 * like texts. For the country layouts titleView stays null and update does nothing.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

import rx.functions.Action1;

public class TryApplyButtonsPresenter {
    private TextView titleView;

    /**
     * Example: isForCountry true with service country CN inflates the CN layout, and any country
     * other than KR or CN gets the default one.
     */
    public TryApplyButtonsPresenter(ViewGroup parent, boolean isForCountry, boolean isTry, Action1<Void> applyTryClickListener) {
        int layoutId;
        if(isForCountry) {
            ApiEnums.Country serviceCountry = LocaleServiceManager.getInstance(parent.getContext()).getServiceCountry();
            if(serviceCountry.equals(ApiEnums.Country.KR)) {
                layoutId = R.layout.layout_btn_apply_multi_try_kr;
            } else if(serviceCountry.equals(ApiEnums.Country.CN)) {
                layoutId = R.layout.layout_btn_apply_multi_try_cn;
            } else {
                layoutId = R.layout.layout_btn_apply_multi_try_default;
            }
        } else {
            layoutId = R.layout.layout_btn_apply_multi_try;
        }
        // Inflated without attaching, so the click listener and the title are set before the
        // addView call at the end.
        View btnView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        btnView.setOnClickListener((v) -> {
            if(applyTryClickListener != null) {
                applyTryClickListener.call(null);
            }
        });

        if(!isForCountry) {
            titleView = (TextView) btnView.findViewById(R.id.tv_title);
            update(isTry);
        }
        parent.addView(btnView);
    }

    public void update(boolean isTry) {
        if(titleView != null) {
            if(isTry) {
                titleView.setText(R.string.action_apply);
            } else {
                titleView.setText(R.string.action_click_like);
            }
        }
    }
}
