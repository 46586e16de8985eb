/*
 * Fills and reads a Korean shipping address form. populateFields copies an existing
 * ShippingAddress into the inputs, checkValidation checks the trimmed inputs in a fixed order, and
 * getShippingAddress writes them back into the same object or a new one. The zip code button opens
 * an address search under request code 1001. handleActivityResult keeps the chosen Address, so
 * toggling the English checkbox can swap the address line between its English and road forms.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.app.Activity;
import android.content.Intent;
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
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryAddressFindActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.data.Address;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

public class KrShippingAddressPresenter extends ShippingAddressPresenter {

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // ---
    // Variables
    // ---
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    @BindView(R.id.et_shipping_address_name)
    EditText etShippingAddressName;
    @BindView(R.id.et_receiver_name)
    EditText etReceiverName;
    @BindView(R.id.tv_country_number)
    TextView tvCountryNumber;
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    @BindView(R.id.et_zip_code)
    EditText etZipCode;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.cb_default_shipping_address)
    CheckBox cbDefaultShippingAddress;
    @BindView(R.id.cb_english_address)
    CheckBox cbEnglishAddress;

    /**
     * Last address returned by the search screen. It stays null until a result arrives, and until
     * then toggling the English checkbox leaves the address text untouched.
     */
    private Address selectedAddress;

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // ---
    // Constructor
    // ---
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    public KrShippingAddressPresenter(View view, Activity activity, ShippingAddress address) {
        super(view, activity, address);

        // The lambda updates the constructor argument, not the field. When no address was passed
        // in, the flag lives only in the checkbox, which getShippingAddress reads directly.
        cbEnglishAddress.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (address != null)
                address.setEnglish(isChecked);

            if (selectedAddress != null) {
                // Uses the saved search result, so any address text typed by hand after a search
                // is replaced on each toggle.
                etAddress.setText(cbEnglishAddress.isChecked() ? selectedAddress.getEngAddr() : selectedAddress.getRoadAddr());
            }
        });
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // ---
    // Override Methods
    // ---
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void populateFields() {
        // With no address, only the phone code of the app's service country is shown, and the
        // other inputs keep their layout defaults.
        if(address == null) {
            tvCountryNumber.setText(LocaleServiceManager.getInstance(activity).getServiceCountry().phoneCodeResourceId);
        }else{
            etShippingAddressName.setText(address.getTitle());
            etReceiverName.setText(address.getReceiverName());
            // A missing receiver country is filled in on the passed object itself, so displaying
            // an address changes the caller's instance.
            if(address.getReceiverCountry() == null)
                address.setReceiverCountry(LocaleServiceManager.getInstance(activity).getServiceCountry());
            // phoneCodeResourceId goes to TextView.setText(int), so it must be a string resource
            // id, not the code text itself.
            tvCountryNumber.setText(address.getReceiverCountry().phoneCodeResourceId);
            etContactNumber.setText(address.getReceiverPhone());
            etZipCode.setText(address.getReceiverZipcode());
            etAddress.setText(address.getReceiverAddress1());
            etDetailAddress.setText(address.getReceiverAddress2());
            cbDefaultShippingAddress.setChecked(address.isDefaultYn());
            cbEnglishAddress.setChecked(address.isEnglish());
        }
    }

    /**
     * Stops at the first failing check, so the user sees one alert at a time, in this order:
     * title, receiver, phone presence, phone format, zip and address, detail address. Inputs are
     * trimmed first, so a title made only of spaces counts as empty.
     */
    @Override
    public boolean checkValidation() {
        if (!isTitleValid()) {
            AlertUtil.show(activity, R.string.please_insert_address_title);
            return false;
        } else if (!isReceiverNameValid()) {
            AlertUtil.show(activity, R.string.please_insert_valid_receiver_name);
            return false;
        } else if (!isPhoneNumberFilled()) {
            AlertUtil.show(activity, R.string.please_insert_phone_number);
            return false;
        } else if (!isPhoneNumberValid()) {
            // The phone format is always checked against Korean rules, whatever receiver country
            // the address holds.
            AlertUtil.show(activity, R.string.please_insert_valid_phone_number);
            return false;
        } else if (!isAddressFilled()) {
            // One message covers both a missing zip code and a missing main address, since
            // isAddressFilled needs both.
            AlertUtil.show(activity, R.string.please_insert_address);
            return false;
        } else if (!isDetailAddressFilled()) {
            AlertUtil.show(activity, R.string.please_insert_detail_address);
            return false;
        }
        return true;
    }

    /**
     * When the constructor got an address, that same instance is mutated and returned. Otherwise a
     * new one is created and kept in the field, so later calls reuse it. The receiver country is
     * always reset to the service country, overriding any other country the address held.
     */
    @Override
    public ShippingAddress getShippingAddress() {
        if(address == null)
            address = new ShippingAddress();

        address.setTitle(getTitleText());
        address.setReceiverName(getReceiverNameText());
        address.setReceiverCountry(LocaleServiceManager.getInstance(activity).getServiceCountry());
        address.setReceiverPhone(getPhoneText());
        address.setReceiverZipcode(getZipCodeText());
        address.setReceiverAddress1(getAddressText());
        address.setReceiverAddress2(getDetailAddressText());
        address.setDefaultYn(cbDefaultShippingAddress.isChecked());
        address.setEnglish(cbEnglishAddress.isChecked());

        return address;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // ---
    // Click Listener
    // ---
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.bt_zip_code)
    void onClickRequestZipCode() {
        Intent intent = new Intent(activity, TryAddressFindActivity.class);
        intent.putExtra("EXTRA_ENGLISH", cbEnglishAddress.isChecked());
        // 1001 must match the case in handleActivityResult, or the returned address is ignored.
        activity.startActivityForResult(intent, 1001);
        activity.overridePendingTransition(2130771987, android.R.anim.fade_out);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// ---
    ///// Public Methods
    ///// ---
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Meant to receive the hosting activity's results, because the search was started through
        // that activity. Other request codes, non-OK results and null data are ignored.
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Kept so the English checkbox can later swap the address line. The detail
                    // address and zip code fields are overwritten too, losing anything typed
                    // there.
                    selectedAddress = data.getParcelableExtra("EXTRA_ADDRESS");
                    etAddress.setText(cbEnglishAddress.isChecked() ? selectedAddress.getEngAddr() : selectedAddress.getRoadAddr());
                    etDetailAddress.setText(selectedAddress.getDetails());
                    etZipCode.setText(selectedAddress.getZipNo());
                }
                break;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // ---
    // Private Methods
    // ---
    /////////////////////////////////////////////////////////////////////////////////////////////////////

    private boolean isTitleValid() {
        return !TextUtils.isEmpty(getTitleText());
    }

    private boolean isReceiverNameValid() {
        return !TextUtils.isEmpty(getReceiverNameText());
    }

    private boolean isPhoneNumberFilled() {
        return !TextUtils.isEmpty(getPhoneText());
    }

    private boolean isPhoneNumberValid() {
        return LocaleUtil.validPhoneNumber(ApiEnums.Country.KR, getPhoneText());
    }

    private boolean isAddressFilled() {
        // Both zip code and main address must be non-empty.
        return !TextUtils.isEmpty(getZipCodeText()) && !TextUtils.isEmpty(getAddressText());
    }

    private boolean isDetailAddressFilled() {
        return !TextUtils.isEmpty(getDetailAddressText());
    }

    /**
     * Each getter trims, so leading and trailing spaces never reach validation or the saved
     * address.
     */
    private String getTitleText() {
        return etShippingAddressName.getText().toString().trim();
    }

    private String getReceiverNameText() {
        return etReceiverName.getText().toString().trim();
    }

    private String getPhoneText() {
        return etContactNumber.getText().toString().trim();
    }

    private String getZipCodeText() {
        return etZipCode.getText().toString().trim();
    }

    private String getAddressText() {
        return etAddress.getText().toString().trim();
    }

    private String getDetailAddressText() {
        return etDetailAddress.getText().toString().trim();
    }

}
