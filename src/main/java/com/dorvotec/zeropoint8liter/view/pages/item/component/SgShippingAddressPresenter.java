/*
 * Binds a shipping-address form for Singapore, fills it from an existing ShippingAddress, checks
 * the entries and writes them back into an address object. The base constructor binds the views
 * and then calls populateFields, so the fields are filled before any other method runs. Callers
 * are expected to call checkValidation first. It stops at the first failing check and shows one
 * alert. Then getShippingAddress reads the same trimmed field values into the address.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.util.LocaleUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

public class SgShippingAddressPresenter extends ShippingAddressPresenter {

    @BindView(R.id.etReceiverName)
    EditText etReceiverName;
    @BindView(R.id.tvCountryNumber)
    TextView tvCountryNumber;
    @BindView(R.id.etContactNumber)
    EditText etContactNumber;
    @BindView(R.id.etZipCode)
    EditText etZipCode;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress;
    @BindView(R.id.cbDefaultShippingAddress)
    CheckBox cbDefaultShippingAddress;
    @BindView(R.id.etCity)
    EditText etCity;

    public SgShippingAddressPresenter(View view, Activity activity, ShippingAddress address) {
        super(view, activity, address);
    }

    @Override
    protected void populateFields() {
        // With no address to edit, only the phone-code label is set from the service country's
        // resource id, and every input starts empty.
        if(address == null){
            tvCountryNumber.setText(LocaleServiceManager.getInstance(activity).getServiceCountry().phoneCodeResourceId);
        }else{
            etReceiverName.setText(address.getReceiverName());
            // A stored address may lack a country, so the service country is written onto the
            // address itself; this gives the phone-code label below a resource id to show.
            if(address.getReceiverCountry() == null){
                address.setReceiverCountry(LocaleServiceManager.getInstance(activity).getServiceCountry());
            }
            tvCountryNumber.setText(address.getReceiverCountry().phoneCodeResourceId);
            etContactNumber.setText(address.getReceiverPhone());
            etZipCode.setText(address.getReceiverZipcode());
            etAddress.setText(address.getReceiverAddress1());
            etDetailAddress.setText(address.getReceiverAddress2());
            cbDefaultShippingAddress.setChecked(address.isDefaultYn());
            etCity.setText(address.getCity());
        }
    }

    @Override
    public boolean checkValidation() {
        // Checks run in the form's order and return at the first failure, so the user sees one
        // alert at a time; a name of only spaces trims to empty and fails here.
        if(!hasReceiverName()){
            AlertUtil.show(activity, R.string.please_insert_receiver_name);
            return false;
        }

        if(!hasContactNumber()){
            AlertUtil.show(activity, R.string.please_insert_contact_number);
            return false;
        }

        // Reached only with a non-empty number, and the Singapore phone rule is used whatever
        // country the address came with.
        if(!isContactNumberValid()){
            AlertUtil.show(activity, R.string.please_insert_valid_contact_number);
            return false;
        }

        if(!hasAddress1()){
            AlertUtil.show(activity, R.string.please_insert_shipping_address);
            return false;
        }

        if(!hasCity()){
            AlertUtil.show(activity, R.string.please_insert_city);
            return false;
        }

        if(!hasZipCode()){
            AlertUtil.show(activity, R.string.please_insert_postal_code);
            return false;
        }

        if(!isCustomValid()){
            AlertUtil.show(activity, R.string.please_insert_valid_postal_code);
            return false;
        }

        return true;
    }

    @Override
    public ShippingAddress getShippingAddress() {
        // A new form creates its address here, while an edited one is updated in place, so the
        // object passed to the constructor is the one returned.
        if(address == null){
            address = new ShippingAddress();
        }
        // The title is taken from the receiver name, so both hold the same text after this call.
        address.setTitle(getReceiverName());
        address.setReceiverName(getReceiverName());
        // The country is always reset to the service country, replacing any country kept from the
        // edited address.
        address.setReceiverCountry(LocaleServiceManager.getInstance(activity).getServiceCountry());
        address.setReceiverPhone(getContactNumber());
        address.setReceiverZipcode(getZipCode());
        address.setReceiverAddress1(getAddress1());
        address.setReceiverAddress2(getAddress2());
        address.setDefaultYn(cbDefaultShippingAddress.isChecked());
        address.setCity(getCity());
        return address;
    }

    private boolean hasReceiverName(){
        return !TextUtils.isEmpty(getReceiverName());
    }

    private boolean hasContactNumber(){
        return !TextUtils.isEmpty(getContactNumber());
    }

    private boolean isContactNumberValid(){
        return LocaleUtil.validPhoneNumber(ApiEnums.Country.SG, getContactNumber());
    }

    private boolean hasAddress1(){
        return !TextUtils.isEmpty(getAddress1());
    }

    private boolean hasCity(){
        return !TextUtils.isEmpty(getCity());
    }

    private boolean hasZipCode(){
        return !TextUtils.isEmpty(getZipCode());
    }

    // No further check applies for this country
    private boolean isCustomValid(){
        return true;
    }

    /**
     * Every getter trims its field, so validation and the saved address both see text without
     * outer spaces; for example ' 123 Street ' becomes '123 Street'.
     */
    private String getReceiverName(){
        return etReceiverName.getText().toString().trim();
    }

    private String getContactNumber(){
        return etContactNumber.getText().toString().trim();
    }

    private String getZipCode(){
        return etZipCode.getText().toString().trim();
    }

    private String getAddress1(){
        return etAddress.getText().toString().trim();
    }

    private String getAddress2(){
        return etDetailAddress.getText().toString().trim();
    }

    private String getCity(){
        return etCity.getText().toString().trim();
    }
}
