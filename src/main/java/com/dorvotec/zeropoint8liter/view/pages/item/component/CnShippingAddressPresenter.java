/*
 * Runs the China shipping-address form: it fills the fields from an existing address, checks the
 * input and writes it back into a ShippingAddress. The caller supplies the province list through
 * updateStates. Until then, tapping the state field does nothing and checkValidation reports a
 * missing state. Picking from the dialog, or matching the stored address's state uid, sets
 * selectedState and shows its name. A state with outputOrder 1 also copies its name into the city
 * field. getShippingAddress needs a selected state, which checkValidation enforces, so callers run
 * it after a successful check.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.util.LocaleUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.network.model.shipping.State;
import com.dorvotec.zeropoint8liter.network.model.shipping.States;
import com.dorvotec.zeropoint8liter.view.dialog.OptionSelectDialog;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

public class CnShippingAddressPresenter extends ShippingAddressPresenter {
    @BindView(R.id.et_receiver_name)
    EditText etReceiverName;
    @BindView(R.id.tv_phone_country_code)
    TextView tvCountryNumber;
    @BindView(R.id.et_receiver_contact_number)
    EditText etContactNumber;
    @BindView(R.id.et_receiver_zipcode)
    EditText etZipCode;
    @BindView(R.id.et_receiver_address)
    EditText etAddress;
    @BindView(R.id.et_receiver_address_detail)
    EditText etDetailAddress;
    @BindView(R.id.cb_default_shipping_address)
    CheckBox cbDefaultShippingAddress;

    @BindView(R.id.et_receiver_city)
    EditText etCity;
    @BindView(R.id.tv_state)
    TextView fbState;
    @BindView(R.id.et_receiver_district)
    EditText etDistrict;

    /**
     * The chosen province. It stays null until the picker or updateStates sets it, and an
     * unmatched uid in updateStates sets it back to null.
     */
    private State selectedState;
    /**
     * The province list from the caller; null until updateStates runs.
     */
    private States states;

    public CnShippingAddressPresenter(View parent, Activity activity, ShippingAddress address) {
        super(parent, activity, address);
    }

    @Override
    protected void populateFields() {
        // With no address, only the service country's phone code is shown and every other field
        // keeps the layout's content.
        if (address == null) {
            tvCountryNumber.setText(LocaleServiceManager.getInstance(activity).getServiceCountry().phoneCodeResourceId);
        } else {
            etReceiverName.setText(address.getReceiverName());
            // Fills in the service country when the address has none, so the next line can read
            // its phone code. This changes the address object that was passed in.
            if (address.getReceiverCountry() == null) {
                address.setReceiverCountry(LocaleServiceManager.getInstance(activity).getServiceCountry());
            }

            tvCountryNumber.setText(address.getReceiverCountry().phoneCodeResourceId);
            etContactNumber.setText(address.getReceiverPhone());
            etZipCode.setText(address.getReceiverZipcode());
            etAddress.setText(address.getReceiverAddress1());
            etDetailAddress.setText(address.getReceiverAddress2());
            cbDefaultShippingAddress.setChecked(address.isDefaultYn());
            etCity.setText(address.getCity());
            etDistrict.setText(address.getDistrict());
        }
    }

    @Override
    public boolean checkValidation() {
        // Checks run in form order and stop at the first failure, so each call shows at most one
        // alert. For example, an empty name and an empty phone show only the name message.
        boolean validation = true;
        if(!hasReceiverName()) {
            validation = false;
            AlertUtil.show(activity, R.string.shipping_address_receiver_no_name);
        } else if(!hasContactNumber()) {
            validation = false;
            AlertUtil.show(activity, R.string.join_phone_number_error);
        } else if(!isContactNumberValid()) {
            validation = false;
            AlertUtil.show(activity, R.string.sign_up_phone_invalid_toast);
        } else if(!hasStateSelected()) {
            validation = false;
            AlertUtil.show(activity, R.string.shipping_address_receiver_address_state);
        } else if(!hasCity()) {
            validation = false;
            AlertUtil.show(activity, R.string.shipping_address_receiver_address_city);
        } else if(!hasDistrict()) {
            validation = false;
            AlertUtil.show(activity, R.string.shipping_address_receiver_address_district);
        } else if(!hasAddress()) {
            validation = false;
            AlertUtil.show(activity, R.string.shipping_address_receiver_address_error);
        } else if (!hasZipCode()) {
            validation = false;
            AlertUtil.show(activity, R.string.shipping_address_receiver_no_zipcode);
        } else if(!isZipCodeValid()) {
            validation = false;
            AlertUtil.show(activity, R.string.shipping_address_zipcode_invalid);
        }

        return validation;
    }

    @Override
    public ShippingAddress getShippingAddress() {
        // Reuses the address given at construction, so fields this form does not edit keep their
        // values; a new object is made only for a fresh form.
        if(this.address == null) {
            this.address = new ShippingAddress();
        }

        // The receiver name also serves as the address title.
        address.setTitle(getReceiverNameInput());
        address.setReceiverName(getReceiverNameInput());
        // The country is taken from the current service locale, not from the phone code shown by
        // populateFields.
        address.setReceiverCountry(LocaleServiceManager.getInstance(activity).getServiceCountry());
        address.setReceiverPhone(getContactNumberInput());
        address.setReceiverZipcode(getZipCodeInput());
        address.setReceiverAddress2(getDetailAddressInput());
        address.setReceiverAddress1(getAddressInput());
        address.setDefaultYn(cbDefaultShippingAddress.isChecked());
        address.setCity(getCityInput());
        // selectedState must be non-null here, which a passing checkValidation guarantees.
        address.setStateCodeValueUid(selectedState.getCodeValueUid());
        address.setStateCodeValueName(selectedState.getCodeValueName());
        address.setDistrict(getDistrictInput());

        return address;
    }

    @OnClick(R.id.tv_state)
    public void showStates() {
        // Does nothing while the activity is finishing or before updateStates has supplied the
        // list.
        if(!activity.isFinishing() && this.states != null) {
            OptionSelectDialog dialog = new OptionSelectDialog(activity);
            dialog.setItems(this.states.getStateStrings());
            dialog.setAction1(integer -> {
                // The dialog returns a position in getStateStrings, which is used as an index into
                // getStates, so both lists must share the same order.
                setSelectedState(this.states.getStates().get(integer));
            });
            dialog.show();
        }
    }

    public void updateStates(States states) {
        this.states = states;

        // Restores the stored state when an existing address is edited. A uid missing from the map
        // yields null, which leaves no state selected.
        if(address != null && !TextUtils.isEmpty(address.getStateCodeValueUid())) {
            setSelectedState(this.states.getStatesMap().get(address.getStateCodeValueUid()));
        }
    }

    private boolean hasReceiverName() {
        return !TextUtils.isEmpty(getReceiverNameInput());
    }

    private boolean hasContactNumber() {
        return !TextUtils.isEmpty(getContactNumberInput());
    }

    private boolean isContactNumberValid() {
        // The number is validated against the CN rules, whatever service country the locale
        // manager reports.
        return LocaleUtil.validPhoneNumber(ApiEnums.Country.CN, getContactNumberInput());
    }

    private boolean hasAddress() {
        return !TextUtils.isEmpty(getAddressInput());
    }

    private boolean hasCity() {
        return !TextUtils.isEmpty(getCityInput());
    }

    private boolean hasDistrict() {
        return !TextUtils.isEmpty(getDistrictInput());
    }

    private boolean hasStateSelected() {
        return selectedState != null;
    }

    private boolean hasZipCode() {
        return !TextUtils.isEmpty(getZipCodeInput());
    }

    private boolean isZipCodeValid() {
        return LocaleUtil.validZipCode(ApiEnums.Country.CN, getZipCodeInput());
    }

    /**
     * Every input getter trims, so a field holding only spaces counts as empty in the has checks.
     */
    private String getReceiverNameInput() {
        return etReceiverName.getText().toString().trim();
    }

    private String getContactNumberInput() { return etContactNumber.getText().toString().trim(); }

    private String getZipCodeInput() { return etZipCode.getText().toString().trim(); }

    private String getAddressInput() {
        return etAddress.getText().toString().trim();
    }

    private String getDetailAddressInput() {
        return etDetailAddress.getText().toString().trim();
    }

    private String getCityInput() {
        return etCity.getText().toString().trim();
    }

    private String getDistrictInput() {
        return etDistrict.getText().toString().trim();
    }

    private void setSelectedState(State state) {
        this.selectedState = state;

        if(this.selectedState != null) {
            fbState.setText(this.selectedState.getCodeValueName());
            fbState.setSelected(true);
            // When the chosen state's outputOrder is 1, the city field is overwritten with the
            // state name.
            if(this.selectedState.getOutputOrder() == 1) {
                etCity.setText(fbState.getText());
            }
        }
    }
}
