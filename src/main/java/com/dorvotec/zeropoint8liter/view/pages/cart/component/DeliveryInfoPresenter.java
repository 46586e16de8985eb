/*
 * Shows the chosen shipping address in the cart's delivery-info section and checks it before
 * checkout. The constructor binds the views, stores the address and both callbacks, then renders
 * through updateViews. update replaces the address and renders again. The section's button runs
 * addAction while no address is set and changeAction once one is, so the caller decides how an
 * address is picked and then passes it back through update. checkValid reads the same address plus
 * the English-address notice visibility that updateViews last set, so it relies on updateViews
 * having run for the current address and delivery type.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.util.LocaleUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

import rx.functions.Action1;

public class DeliveryInfoPresenter {

    @BindView(R.id.tv_delivery_info_name)
    TextView tvDeliveryInfoName;

    @BindView(R.id.b_change_delivery_info_button)
    TextView bChangeDeliveryInfo;

    @BindView(R.id.tv_receiver)
    TextView tvReceiver;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    @BindView(R.id.tv_input_english_address)
    TextView tvInputEnglishAddress;

    /**
     * activity is the target for alerts; context comes from the bound view and is used for strings
     * and the locale service.
     */
    private Activity activity;
    private Context context;

    /**
     * Null means no address has been chosen yet; rendering, validation and the button click all
     * branch on this.
     */
    private ShippingAddress shippingAddress;
    private Action1<Void> addAction;

    private Action1<Void> changeAction;


    public DeliveryInfoPresenter(View v, Activity activity, ShippingAddress shippingAddress, Action1<Void> addAction, Action1<Void> changeAction, ApiEnums.DeliveryType deliveryType) {
        // Binding must come before updateViews below, which writes to the bound TextViews.
        ButterKnife.bind(this, v);

        this.context = v.getContext();
        this.activity = activity;
        this.shippingAddress = shippingAddress;
        this.addAction = addAction;
        this.changeAction = changeAction;

        updateViews(deliveryType);
    }

    /**
     * Runs three checks in order and alerts on the first that fails, returning false; it returns
     * true only if an address exists, is in English whenever the English notice is showing, and
     * has a receiver phone valid for the current service country.
     */
    public boolean checkValid() {
        if (null == shippingAddress) {
            AlertUtil.show(activity, R.string.cart_delivery_info_alert_empty);
            return false;

        } else if (tvInputEnglishAddress.getVisibility() == View.VISIBLE && !shippingAddress.isEnglish()) {
            AlertUtil.show(activity, R.string.cart_delivery_info_alert_not_english);
            return false;

        } else if (!LocaleUtil.validPhoneNumber(LocaleServiceManager.getInstance(context).getServiceCountry(), shippingAddress.getReceiverPhone())) {
            AlertUtil.show(activity, R.string.common_invalid_phone_number);
            return false;

        } else {
            return true;
        }
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    @OnClick(R.id.b_change_delivery_info_button)
    void onClickChangeDeliveryInfoButton() {
        // If the callback needed for the current state is null, the click does nothing.
        if (null == shippingAddress && null != addAction) {
            addAction.call(null);
        } else if (null != shippingAddress && null != changeAction) {
            changeAction.call(null);
        }
    }

    public void update(ShippingAddress shippingAddress, ApiEnums.DeliveryType deliveryType) {
        this.shippingAddress = shippingAddress;
        updateViews(deliveryType);
    }

    private void updateViews(ApiEnums.DeliveryType deliveryType) {
        if (shippingAddress == null) {
            tvDeliveryInfoName.setText(R.string.cart_delivery_info);
            bChangeDeliveryInfo.setText(R.string.cart_delivery_info_add_delivery_info);
            tvReceiver.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            tvPhoneNumber.setVisibility(View.GONE);
            // With no address, the notice shows only when the country is KR and the delivery type
            // is OVERSEA; any other pair, or a null in either, gives GONE.
            tvInputEnglishAddress.setVisibility(!isKoreaOverseas(LocaleServiceManager.getInstance(activity).getServiceCountry(), deliveryType) ? View.GONE : View.VISIBLE);
        } else {
            if (shippingAddress.isDefaultYn()) {
                // A default address puts its title into the cart_default_changeable format string
                // instead of showing the bare title.
                tvDeliveryInfoName.setText(String.format(context.getString(R.string.cart_default_changeable), shippingAddress.getTitle()));
            } else {
                tvDeliveryInfoName.setText(shippingAddress.getTitle());
            }
            bChangeDeliveryInfo.setText(R.string.common_change);
            tvReceiver.setText(shippingAddress.getReceiverName());
            tvAddress.setText(LocaleUtil.genAddress(context, shippingAddress));
            tvPhoneNumber.setText(shippingAddress.getReceiverPhone());
            tvReceiver.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvPhoneNumber.setVisibility(View.VISIBLE);
            // Here the notice is also hidden when the address is already English, so with KR and
            // OVERSEA an English address gives GONE and a non-English one VISIBLE.
            tvInputEnglishAddress.setVisibility(!isKoreaOverseas(LocaleServiceManager.getInstance(activity).getServiceCountry(), deliveryType) || shippingAddress.isEnglish()
                    ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A null country or delivery type yields false, which hides the notice.
     */
    private boolean isKoreaOverseas(ApiEnums.Country country, ApiEnums.DeliveryType deliveryType) {
        return null != country && null != deliveryType
                && deliveryType.equals(ApiEnums.DeliveryType.OVERSEA)
                && country.equals(ApiEnums.Country.KR);
    }
}
