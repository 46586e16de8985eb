/*
 * Picks the pay-button layout for the service country (Korea, China, or a default for any other),
 * inflates it, wires a single click callback to its root view, and adds it to the container.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

import rx.functions.Action1;

/**
 * PayButtonsPresenter.java
 * <p>
 * 국가별로 다르게 보여지는 결제 버튼을 생성해 주는 객체
 */
public class PayButtonsPresenter {

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// ---
    ///// Constructor
    ///// ---
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public PayButtonsPresenter(ViewGroup container, Action1<Void> buttonClick) {

        Context context = container.getContext();
        ApiEnums.Country country = LocaleServiceManager.getInstance(context).getServiceCountry();
        int layout =
                country.equals(ApiEnums.Country.KR) ? R.layout.layout_pay_buttons_kr :
                        country.equals(ApiEnums.Country.CN) ? R.layout.layout_pay_buttons_cn : R.layout.layout_pay_buttons_default;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the container with attachToRoot false gives the view the container's layout
        // params without adding it, and it is added explicitly below.
        View view = inflater.inflate(layout, container, false);
        // The listener sits on the inflated root, so a tap anywhere on it counts. buttonClick
        // receives null because it takes Void.
        view.setOnClickListener(o -> {
            if (buttonClick != null)
                buttonClick.call(null);
        });
        container.addView(view);
    }

}
