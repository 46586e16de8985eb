/*
 * Binds a US shipping-address form that adds a state picker to the shared fields; its choices
 * arrive later through updateStates. The base constructor fills the text fields, but a saved state
 * is shown only once updateStates receives the list and finds the address's state uid in its map.
 * Tapping the state label opens a selection dialog that feeds setSelectedState, which records the
 * choice and updates the label. checkValidation must pass before getShippingAddress is called,
 * since that method reads selectedState without a null check.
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

public class UsShippingAddressPresenter extends ShippingAddressPresenter {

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
    @BindView(R.id.fbState)
    TextView fbState;

    /**
     * Null until updateStates runs; while it is null, tapping the state label does nothing.
     */
    private States states;
    /**
     * Set only through setSelectedState, either from the dialog or by matching a saved address's
     * uid.
     */
    private State selectedState;

    public UsShippingAddressPresenter(View view, Activity activity, ShippingAddress address) {
        super(view, activity, address);
    }

    @Override
    protected void populateFields() {
        // The state label is not touched here; a saved state is applied later in updateStates.
        if(address == null){
            tvCountryNumber.setText(LocaleServiceManager.getInstance(activity).getServiceCountry().phoneCodeResourceId);
        }else{
            etReceiverName.setText(address.getReceiverName());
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
        if(!hasReceiverName()){
            AlertUtil.show(activity, R.string.please_insert_receiver_name);
            return false;
        }

        if(!hasContactNumber()){
            AlertUtil.show(activity, R.string.please_insert_contact_number);
            return false;
        }

        // The US phone rule is applied regardless of the address's stored country, and its failure
        // message uses a different string from the Singapore form.
        if(!isContactNumberValid()){
            AlertUtil.show(activity, R.string.please_insert_valid_contact_number_k);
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

        // The state is checked before the zip code. This check is also what keeps
        // getShippingAddress from reading a null selectedState.
        if(!hasSelectedState()){
            AlertUtil.show(activity, R.string.please_select_state);
            return false;
        }

        if(!hasZipCode()){
            AlertUtil.show(activity, R.string.please_insert_postal_code);
            return false;
        }

        // Only a non-empty zip code reaches the US zip-code rule.
        if(!isZipCodeValid()){
            AlertUtil.show(activity, R.string.please_insert_valid_zipcode);
            return false;
        }

        return true;
    }

    @Override
    public ShippingAddress getShippingAddress() {
        if(address == null){
            address = new ShippingAddress();
        }
        address.setTitle(getReceiverName());
        address.setReceiverName(getReceiverName());
        // Country is reset to the service country, as in the Singapore form.
        address.setReceiverCountry(LocaleServiceManager.getInstance(activity).getServiceCountry());
        address.setReceiverPhone(getContactNumber());
        address.setReceiverZipcode(getZipCode());
        address.setReceiverAddress1(getAddress1());
        address.setReceiverAddress2(getAddress2());
        address.setDefaultYn(cbDefaultShippingAddress.isChecked());
        address.setCity(getCity());
        // All three state values come from the chosen State; with no choice this throws, which is
        // why checkValidation must pass first.
        address.setStateCodeValueUid(selectedState.getCodeValueUid());
        address.setStateCodeValueName(selectedState.getCodeValueName());
        address.setStateCodeValue(selectedState.getCodeValue());
        return address;
    }

    @OnClick(R.id.fbState)
    public void showStates(){
        // The dialog opens only once states have loaded and the activity is not finishing, so
        // early taps and taps while closing are ignored.
        if(!activity.isFinishing() && states != null){
            OptionSelectDialog dialog = new OptionSelectDialog(activity);
            dialog.setItems(states.getStateStrings());
            // The dialog returns a position in the string list, which is then used to index
            // getStates(), so both lists must share one order; picking the third name selects
            // getStates().get(2).
            dialog.setAction1(integer -> setSelectedState(states.getStates().get(integer)));
            dialog.show();
        }
    }

    public void updateStates(States states){
        this.states = states;
        // A saved state is matched by uid through the map; a uid missing from the map gives null,
        // leaving no selection and the label unchanged.
        if(address != null && !TextUtils.isEmpty(address.getStateCodeValueUid())){
            setSelectedState(this.states.getStatesMap().get(address.getStateCodeValueUid()));
        }
    }

    private boolean hasReceiverName(){
        return !TextUtils.isEmpty(getReceiverName());
    }

    private boolean hasContactNumber(){
        return !TextUtils.isEmpty(getContactNumber());
    }

    private boolean isContactNumberValid(){
        return LocaleUtil.validPhoneNumber(ApiEnums.Country.US, getContactNumber());
    }

    private boolean hasAddress1(){
        return !TextUtils.isEmpty(getAddress1());
    }

    private boolean hasCity(){
        return !TextUtils.isEmpty(getCity());
    }

    /**
     * Passes once any state has been chosen or restored.
     */
    private boolean hasSelectedState(){
        return selectedState != null;
    }

    private boolean hasZipCode(){
        return !TextUtils.isEmpty(getZipCode());
    }

    private boolean isZipCodeValid(){
        return LocaleUtil.validZipCode(ApiEnums.Country.US, getZipCode());
    }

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

    private void setSelectedState(State selectedState) {
        this.selectedState = selectedState;
        // A null state clears the selection but leaves the label text and its selected look as
        // they were.
        if(this.selectedState != null){
            fbState.setText(this.selectedState.getCodeValueName());
            fbState.setSelected(true);
        }
    }
}
